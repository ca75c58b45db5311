// Stand-in for Minecraft's StatusEffects: effects are named by their ids.
package net.minecraft;

/**
 * Only six effects exist here; Minecraft defines many more.
 */
public final class class_1294 {
    public static final class_6880<class_2960> field_5920 = effect("wither");
    public static final class_6880<class_2960> field_5906 = effect("slow_falling");
    public static final class_6880<class_2960> field_5902 = effect("levitation");
    public static final class_6880<class_2960> field_5919 = effect("blindness");
    public static final class_6880<class_2960> field_5909 = effect("slowness");
    public static final class_6880<class_2960> field_5916 = effect("nausea");

    private static class_6880<class_2960> effect(String name) { return new class_6880<>(class_2960.method_60656(name), null); }
}
