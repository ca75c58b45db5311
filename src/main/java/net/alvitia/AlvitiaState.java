/*
 * Persists three collections shared server-wide: fall records by UUID, warp origins by UUID and an
 * ordered list of gateway positions. get() gives every caller the same instance, built through
 * TYPE either empty or by fromNbt. method_75 writes the same shapes back, so the two methods must
 * stay in step: UUID strings as compound keys, dimensions as identifier strings and positions as
 * longs.
 */
package net.alvitia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2503;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/** Alvitia saved state | one instance per server, in the Overworld's saved data:
 * recorded falls · warp origins · the surfacing gateways. */
public class AlvitiaState extends class_18 {

    /** Dimension and column of a fall, plus the height to exit at. */
    public record FallRecord(class_5321<class_1937> dimension, int fallX, int fallZ, int exitY) {}

    /**
     * Where a warp started, as a dimension and a block position.
     */
    public record WarpOrigin(class_5321<class_1937> dimension, class_2338 pos) {}

    public final Map<UUID, FallRecord> falls = new HashMap<>();
    public final Map<UUID, WarpOrigin> warps = new HashMap<>();
    /**
     * A list, so insertion order is kept across saves, and nothing here stops the same position
     * from appearing twice.
     */
    public final List<class_2338> gateways = new ArrayList<>();

    private static final class_18.class_8645<AlvitiaState> TYPE = new class_18.class_8645<>(
            AlvitiaState::new, AlvitiaState::fromNbt, null);

    public static AlvitiaState get(MinecraftServer server) {
        // Lookups by the name alvitia return the shared instance; renaming it would leave data
        // saved under the old name unread.
        return server.method_30002().method_17983().method_17924(TYPE, "alvitia");
    }

    private static AlvitiaState fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        AlvitiaState state = new AlvitiaState();
        class_2487 falls = nbt.method_10562("falls");
        for (String key : falls.method_10541()) {
            class_2487 f = falls.method_10562(key);
            class_2960 dim = class_2960.method_12829(f.method_10558("dim"));
            // An unparsable dimension id drops only that entry, but a key that is not a UUID
            // string makes UUID.fromString throw and abandons the whole load.
            if (dim == null) continue;
            state.falls.put(UUID.fromString(key), new FallRecord(
                    class_5321.method_29179(class_7924.field_41223, dim),
                    f.method_10550("x"), f.method_10550("z"), f.method_10550("exitY")));
        }
        class_2487 warps = nbt.method_10562("warps");
        for (String key : warps.method_10541()) {
            class_2487 w = warps.method_10562(key);
            class_2960 dim = class_2960.method_12829(w.method_10558("dim"));
            if (dim == null) continue;
            // Rebuilds the position from the long that method_75 stored from method_10063.
            state.warps.put(UUID.fromString(key),
                    new WarpOrigin(class_5321.method_29179(class_7924.field_41223, dim),
                            class_2338.method_10092(w.method_10537("pos"))));
        }
        // 4 = long tag type
        class_2499 gateways = nbt.method_10554("gateways", 4);
        for (int i = 0; i < gateways.size(); i++) {
            // Each element is unpacked the same way and in list order, so gateway indices survive
            // a save.
            state.gateways.add(class_2338.method_10092(((class_2503) gateways.method_10534(i)).method_10699()));
        }
        return state;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2487 falls = new class_2487();
        this.falls.forEach((uuid, f) -> {
            class_2487 c = new class_2487();
            // The dimension key's identifier string, which fromNbt parses back with method_12829.
            c.method_10582("dim", f.dimension().method_29177().toString());
            c.method_10569("x", f.fallX());
            c.method_10569("z", f.fallZ());
            c.method_10569("exitY", f.exitY());
            falls.method_10566(uuid.toString(), c);
        });
        nbt.method_10566("falls", falls);

        class_2487 warps = new class_2487();
        this.warps.forEach((uuid, w) -> {
            class_2487 c = new class_2487();
            c.method_10582("dim", w.dimension().method_29177().toString());
            c.method_10544("pos", w.pos().method_10063());
            warps.method_10566(uuid.toString(), c);
        });
        nbt.method_10566("warps", warps);

        class_2499 gateways = new class_2499();
        // Written in list order, mirroring the read loop in fromNbt.
        for (class_2338 pos : this.gateways) gateways.add(class_2503.method_23251(pos.method_10063()));
        nbt.method_10566("gateways", gateways);
        return nbt;
    }
}
