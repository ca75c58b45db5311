// Stand-in for Minecraft's ServerChunkManager.
package net.minecraft;

public class class_3215 {
    private final class_7869 calculator;

    public class_3215(class_7869 calculator) { this.calculator = calculator; }

    public class_7869 method_46642() { return calculator; }
}
