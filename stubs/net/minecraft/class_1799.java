// Stand-in for Minecraft's ItemStack.
package net.minecraft;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);
    private final class_1792 item;

    public class_1799(class_1792 item) { this.item = item; }

    /**
     * Only a null item is empty; vanilla also treats air or a non-positive count as empty.
     */
    public boolean method_7960() { return item == null; }

    public class_1792 method_7909() { return item; }
}
