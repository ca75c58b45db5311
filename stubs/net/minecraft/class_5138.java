// Stand-in for Minecraft's StructureAccessor.
package net.minecraft;

public class class_5138 {
    private final class_1936 world;

    public class_5138(class_1936 world) { this.world = world; }
}
