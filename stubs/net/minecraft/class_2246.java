// Stand-in for Minecraft's Blocks: the few vanilla blocks the host uses.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 AIR = block("air", settings().notSolid());
    public static final class_2248 STONE = block("stone", settings());
    public static final class_2248 DIRT = block("dirt", settings());
    public static final class_2248 GRASS_BLOCK = block("grass_block", settings());
    public static final class_2248 BEDROCK = block("bedrock", settings());
    public static final class_2248 ANCIENT_DEBRIS = block("ancient_debris", settings());
    /**
     * Plain blocks here, where vanilla uses leaves and vine block classes with their own
     * behaviour.
     */
    public static final class_2248 OAK_LEAVES = block("oak_leaves", settings().notSolid());
    public static final class_2248 VINE = block("vine", settings().notSolid());
    public static final class_2248 SHORT_GRASS = class_2378.method_10230(class_7923.field_41175,
            class_2960.method_60656("short_grass"), new class_2261(settings().notSolid()));

    private static class_4970.class_2251 settings() { return class_4970.class_2251.method_9637(); }

    private static class_2248 block(String id, class_4970.class_2251 settings) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), new class_2248(settings));
    }
}
