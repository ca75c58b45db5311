// Stand-in for Minecraft's SpawnHelper: each pass spawns one zombie on the surface.
package net.minecraft;

public final class class_1948 {
    public static class class_5262 {
    }

    /**
     * Ignores all flags and spawns one zombie at the chunk centre, unlike Minecraft's biome-based
     * spawning.
     */
    public static void spawn(class_3218 world, class_2818 chunk, class_5262 info, boolean spawnAnimals, boolean spawnMonsters, boolean rareSpawn) {
        spawnOnSurface(world, chunk.pos);
    }

    public static void populateEntities(class_5425 world, class_6880<class_1959> biome, class_1923 chunkPos, class_5819 random) {
        spawnOnSurface(world.method_8410(), chunkPos);
    }

    private static void spawnOnSurface(class_3218 world, class_1923 chunk) {
        int x = chunk.field_9181 * 16 + 8, z = chunk.field_9180 * 16 + 8;
        spawnAt(world, x + 0.5, world.method_8624(class_2902.class_2903.field_13197, x, z), z + 0.5);
    }

    static void spawnAt(class_3218 world, double x, double y, double z) {
        class_1308 mob = class_1299.ZOMBIE.method_5883(world);
        mob.method_5814(x, y, z);
        world.method_8649(mob);
    }
}
