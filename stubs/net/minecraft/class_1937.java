// Stand-in for Minecraft's World: sparse blocks, block entities, entities, and the sounds and particles it played.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1936 {
    public final boolean field_9236 = false;
    public final class_5819 field_9229 = new class_5819();
    public final MinecraftServer server;
    private final class_5321<class_1937> key;
    private final Map<Long, TreeMap<Integer, class_2680>> columns = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    public final List<class_2960> sounds = new ArrayList<>(), particles = new ArrayList<>();

    protected class_1937(MinecraftServer server, class_5321<class_1937> key) {
        this.server = server;
        this.key = key;
    }

    public class_5321<class_1937> method_27983() { return key; }

    /**
     * These are fixed here whatever the dimension; Minecraft reads the bottom from the dimension
     * type.
     */
    public int method_31607() { return -64; }

    public int method_31600() { return 320; }

    public int method_8615() { return 63; }

    /** One long for a pair of column or chunk coordinates. */
    static long pack(int x, int z) { return (long) x << 32 | (z & 0xFFFFFFFFL); }

    private TreeMap<Integer, class_2680> column(int x, int z) { return columns.computeIfAbsent(pack(x, z), k -> new TreeMap<>()); }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = column(pos.method_10263(), pos.method_10260()).get(pos.method_10264());
        return state == null ? class_2246.AIR.method_9564() : state;
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        TreeMap<Integer, class_2680> column = column(pos.method_10263(), pos.method_10260());
        if (state.method_26215()) column.remove(pos.method_10264());
        else column.put(pos.method_10264(), state);
        class_2586 entity = blockEntities.get(pos);
        if (entity != null && entity.cachedState.method_26204() == state.method_26204()) {
            entity.cachedState = state;
        } else if (state.method_26204() instanceof class_2237 provider) {
            entity = provider.method_10123(pos, state);
            entity.field_11863 = this;
            blockEntities.put(pos, entity);
        } else {
            blockEntities.remove(pos);
        }
        return true;
    }

    /**
     * The heightmap type is ignored: any non-air block counts, giving one above the highest, or
     * the bottom for an empty column.
     */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        TreeMap<Integer, class_2680> column = column(x, z);
        return column.isEmpty() ? method_31607() : column.lastKey() + 1;
    }

    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    public void method_8396(class_1657 except, class_2338 pos, class_2960 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }

    public void method_8406(class_2960 particle, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(particle);
    }

    /**
     * A negative maxDistance becomes a positive limit once squared, whereas Minecraft treats it as
     * no limit.
     */
    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        class_1657 closest = null;
        double best = maxDistance * maxDistance;
        for (class_1297 other : entities) {
            if (other instanceof class_1657 player && !player.method_7325() && entity.method_5858(player) <= best) {
                best = entity.method_5858(player);
                closest = player;
            }
        }
        return closest;
    }

    public boolean method_8649(class_1297 entity) {
        entity.world = this;
        entities.add(entity);
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, (class_3218) this);
        return true;
    }

    @Override
    public class_5455 method_30349() { return server.registries; }

    /** A player's use of the block at pos with the stack in his hand. */
    public void useBlock(class_3222 player, class_2338 pos) {
        class_2680 state = method_8320(pos);
        class_2248 block = state.method_26204();
        if (block.method_55765(player.held, state, this, pos, player, class_1268.field_5808, null) == class_9062.field_47731) {
            block.method_55766(state, this, pos, player, null);
        }
    }
}
