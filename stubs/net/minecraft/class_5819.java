// Stand-in for Minecraft's Random: plain java.util.Random.
package net.minecraft;

public class class_5819 extends java.util.Random {
    public double method_43058() { return nextDouble(); }

    public float method_43057() { return nextFloat(); }
}
