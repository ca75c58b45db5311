// Stand-in for Minecraft's EntityAttributes.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23719 = attribute();
    public static final class_6880<class_1320> field_23721 = attribute();
    public static final class_6880<class_1320> field_47761 = attribute();
    public static final class_6880<class_1320> field_23717 = attribute();
    public static final class_6880<class_1320> field_23716 = attribute();

    /**
     * These entries carry no registry key, unlike Minecraft's registered attributes.
     */
    private static class_6880<class_1320> attribute() { return new class_6880<>(new class_1320(), null); }
}
