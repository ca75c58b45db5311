// Stand-in for Minecraft's ItemGroups.
package net.minecraft;

public final class class_7706 {
    public static final class_5321<Object> field_40197 = class_5321.method_29179(class_5321.ofRegistry("item_group"),
            class_2960.method_60656("functional"));
}
