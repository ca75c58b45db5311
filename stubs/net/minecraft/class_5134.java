// Stand-in for Minecraft's EntityAttributes.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23719 = attribute("movement_speed");
    public static final class_6880<class_1320> field_23721 = attribute("attack_damage");
    public static final class_6880<class_1320> field_47761 = attribute("step_height");
    public static final class_6880<class_1320> field_23717 = attribute("follow_range");
    public static final class_6880<class_1320> field_23716 = attribute("max_health");

    private static class_6880<class_1320> attribute(String name) { return new class_6880<>(new class_1320(), null); }
}
