// Stand-in for Minecraft's ParticleTypes: particles are named by their ids.
package net.minecraft;

public final class class_2398 {
    public static final class_2960 field_11237 = class_2960.method_60656("large_smoke");
    public static final class_2960 field_11214 = class_2960.method_60656("portal");
}
