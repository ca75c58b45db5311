// Stand-in for Minecraft's SoundEvents: sounds are named by their ids.
package net.minecraft;

public final class class_3417 {
    public static final class_6880<class_2960> field_14564 = new class_6880<>(class_2960.method_60656("entity.ravager.roar"), null);
    public static final class_2960 field_14891 = class_2960.method_60656("block.beacon.power_select");
    public static final class_2960 field_19344 = class_2960.method_60656("block.beacon.deactivate");
    public static final class_2960 field_14981 = class_2960.method_60656("block.portal.travel");
    public static final class_2960 field_14879 = class_2960.method_60656("entity.enderman.teleport");
}
