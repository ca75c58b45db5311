// Stand-in for Minecraft's Item.
package net.minecraft;

public class class_1792 {
    /**
     * Settings are ignored.
     */
    public class_1792(class_1793 settings) {
    }

    public static class class_1793 {
        public class_1793 method_24359() { return this; }
    }
}
