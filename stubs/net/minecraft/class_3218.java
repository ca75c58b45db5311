// Stand-in for Minecraft's ServerWorld: flat chunks generated on demand, players, ticking and saved data.
package net.minecraft;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5281 {
    private static final class_2248[] LAYERS = {class_2246.BEDROCK, class_2246.DIRT, class_2246.DIRT, class_2246.GRASS_BLOCK};
    private final Map<Long, class_2818> chunks = new HashMap<>();
    private final class_3215 chunkManager = new class_3215(class_7869.fromData());
    private final class_26 stateManager;
    public final class_2794 generator = new class_2794();

    public class_3218(MinecraftServer server, class_5321<class_1937> key, Path directory) {
        super(server, key);
        stateManager = new class_26(directory.resolve("data"));
    }

    @Override public class_3218 method_8410() { return this; }

    public class_3215 method_14178() { return chunkManager; }

    public class_26 method_17983() { return stateManager; }

    public List<class_3222> method_18456() {
        return entities.stream().filter(e -> e instanceof class_3222).map(e -> (class_3222) e).toList();
    }

    /**
     * Spawn is fixed at the origin column here, while Minecraft reads the spawn position from the
     * world properties.
     */
    public class_2338 method_43126() { return new class_2338(0, method_8615(), 0); }

    /**
     * Always null in this stub, unlike Minecraft, which returns the block entity at that position.
     */
    public Object method_8404(class_2338 pos) { return null; }

    public boolean method_8393(int chunkX, int chunkZ) { return chunks.containsKey(pack(chunkX, chunkZ)); }

    /**
     * Only records the particle count times and returns count, while Minecraft sends it to nearby
     * players and returns how many got it.
     */
    public int method_14199(class_2960 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        for (int i = 0; i < count; i++) particles.add(particle);
        return count;
    }

    /**
     * The status argument is ignored here, and each chunk is built in full at once.
     */
    public class_2791 method_8402(int chunkX, int chunkZ, class_2806 status, boolean create) {
        long key = pack(chunkX, chunkZ);
        class_2818 chunk = chunks.get(key);
        if (chunk != null || !create) return chunk;
        chunk = new class_2818(new class_1923(chunkX, chunkZ));
        chunks.put(key, chunk);
        class_3233 region = new class_3233(this);
        for (int x = chunkX * 16; x < chunkX * 16 + 16; x++) {
            for (int z = chunkZ * 16; z < chunkZ * 16 + 16; z++) {
                for (int layer = 0; layer < LAYERS.length; layer++) {
                    region.method_8652(new class_2338(x, method_31607() + layer, z), LAYERS[layer].method_9564(), 2);
                }
            }
        }
        // Features of the overworld biomes that Aman and the overworld both use, placed at the chunk's middle.
        BiomeSelectionContext biome = new BiomeSelectionContext(true, Set.of());
        class_2338 middle = new class_2338(chunkX * 16 + 8, method_31607() + 1, chunkZ * 16 + 8);
        for (BiomeModifications.Addition addition : BiomeModifications.ADDED) {
            class_6796 feature = method_30349().method_30530(class_7924.field_41245).method_10223(addition.key().method_29177());
            if (feature != null && addition.selector().test(biome)) feature.generate(region, generator, field_9229, middle);
        }
        class_1948.populateEntities(region, null, chunk.pos, field_9229);
        return chunk;
    }

    /** One tick: chunks within 4 of each player load, mobs spawn every 400 ticks, entities tick. */
    public void tick(int ticks) {
        for (class_3222 player : method_18456()) {
            int chunkX = player.method_24515().method_10263() >> 4, chunkZ = player.method_24515().method_10260() >> 4;
            for (int dx = -4; dx <= 4; dx++) {
                for (int dz = -4; dz <= 4; dz++) method_8402(chunkX + dx, chunkZ + dz, class_2806.field_12803, true);
            }
            if (ticks % 400 == 0) {
                class_1948.spawn(this, (class_2818) method_8402(chunkX, chunkZ, class_2806.field_12803, true),
                        new class_1948.class_5262(), true, true, false);
            }
        }
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.method_31481() && entity.world == this) entity.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }
}
