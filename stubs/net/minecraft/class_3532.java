// Stand-in for Minecraft's MathHelper.
package net.minecraft;

public final class class_3532 {
    public static int method_15357(double value) { return (int) Math.floor(value); }

    /**
     * Exact Math.atan2 here, unlike Minecraft's faster approximation.
     */
    public static double method_15349(double y, double x) { return Math.atan2(y, x); }
}
