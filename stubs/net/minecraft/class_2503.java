// Stand-in for Minecraft's NbtLong.
package net.minecraft;

import java.io.Serializable;

public class class_2503 implements Serializable {
    private final long value;

    private class_2503(long value) { this.value = value; }

    /**
     * Always a new object; vanilla reuses cached instances for small values.
     */
    public static class_2503 method_23251(long value) { return new class_2503(value); }

    public long method_10699() { return value; }
}
