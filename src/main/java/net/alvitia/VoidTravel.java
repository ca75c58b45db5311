/*
 * Runs once per server tick for every online player. It remembers where each player last stood on
 * solid ground outside Aman, and watches for a drop of more than 16 blocks under the world's
 * bottom. A fall out of another world first saves a FallRecord (dimension, column, exit height) in
 * AlvitiaState, then lifts the player high above Aman's surface. A fall out of Aman reads that
 * record and starts a return, which tickReturn advances each tick until finishReturn ends it.
 * LAST_GROUND and RETURNING are in-memory maps keyed by player UUID and shared by all these static
 * methods, unlike the fall records kept in AlvitiaState.
 */
package net.alvitia;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2806;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

/**
 * The fall: dropping 16 blocks below the bottom of any other dimension drops
 * the player into Aman; doing the same in Aman returns them below the column
 * they fell from, as remembered by AlvitiaState. On the way back,
 * levitation carries them up to the recorded exit height as long as they keep
 * climbing; stalling for 6 seconds (or taking 2 minutes in all) places them on
 * nearby solid ground instead, followed by 10 seconds of slow falling.
 */
public final class VoidTravel {
    /** Blocks below the world's bottom where the fall triggers. */
    private static final int TRIGGER_DEPTH = 16;
    /** Arrival height above the computed surface. */
    private static final int ARRIVAL_HEIGHT = 48;
    /**
     * Slow-falling duration given on arrival in Aman, in ticks: 400 ticks is 20 seconds at the
     * standard 20 ticks per second.
     */
    private static final int ARRIVAL_SLOW_FALL = 400;
    /**
     * Slow falling given when a return ends: 200 ticks, the 10 seconds mentioned above.
     */
    private static final int EXIT_SLOW_FALL = 200;
    /**
     * A return counts as stalled after more than 120 ticks (6 seconds) without rising more than a
     * quarter block above bestY.
     */
    private static final int STUCK_TICKS = 120;
    /**
     * Hard cap on a whole return: 2400 ticks (2 minutes) counted from startTick.
     */
    private static final int MAX_RETURN_TICKS = 2400;

    /**
     * The dimension is stored with the position so exitHeight can ignore ground remembered in a
     * different world.
     */
    private record Ground(class_5321<class_1937> dimension, class_2338 pos) {
    }

    /**
     * Per-player state of a return in progress. dimension and exitY are fixed at the start, while
     * tickReturn moves bestY and lastProgressTick forward to detect stalling.
     */
    private static final class Returning {
        final class_5321<class_1937> dimension;
        final int exitY;
        final long startTick;
        double bestY;
        long lastProgressTick;

        Returning(class_5321<class_1937> dimension, int exitY, long now, double y) {
            this.dimension = dimension;
            this.exitY = exitY;
            this.startTick = now;
            this.bestY = y;
            this.lastProgressTick = now;
        }
    }

    /**
     * Only written while the player is outside Aman, and cleared on disconnect.
     */
    private static final Map<UUID, Ground> LAST_GROUND = new HashMap<>();
    /**
     * An entry exists exactly while a return is in progress: startReturn adds it, and tickReturn,
     * finishReturn or the player's death remove it.
     */
    private static final Map<UUID, Returning> RETURNING = new HashMap<>();

    private VoidTravel() {
    }

    /** True while the player is being carried back out of Aman. */
    public static boolean isReturning(class_3222 player) {
        return RETURNING.containsKey(player.method_5667());
    }

    public static void tick(MinecraftServer server) {
        long now = server.method_3780();

        // Iterates over a copy, so the loop is not disturbed if the list changes while players are
        // being teleported.
        for (class_3222 player : List.copyOf(server.method_3760().method_14571())) {
            if (player.method_7325() || player.method_29504()) {
                // Death ends a return, so the respawned player is not carried on.
                if (player.method_29504()) RETURNING.remove(player.method_5667());
                continue;
            }
            class_3218 world = player.method_51469();

            // Remember solid ground anywhere off Aman.
            if (!Alvitia.isAman(world) && player.method_24828()) {
                LAST_GROUND.put(player.method_5667(), new Ground(world.method_27983(), player.method_24515()));
            }

            // A returning player is handled only by tickReturn, so the depth check below can never
            // start a second fall or return for them.
            Returning ret = RETURNING.get(player.method_5667());
            if (ret != null) {
                tickReturn(player, world, ret, now);
                continue;
            }

            // Not yet far enough below the bottom of the world.
            if (player.method_23318() >= world.method_31607() - TRIGGER_DEPTH) {
                continue;
            }
            if (Alvitia.isAman(world)) {
                startReturn(player);
            } else {
                fallIntoAman(player, world);
            }
        }
    }

    /**
     * The x/z column is kept across worlds: a fall at x=100.7, z=-3.2 floors to column 100, -4 in
     * Aman. If Aman is not loaded, it only logs a warning and the player keeps falling.
     */
    private static void fallIntoAman(class_3222 player, class_3218 from) {
        MinecraftServer server = player.method_5682();
        class_3218 aman = server.method_3847(Alvitia.AMAN);
        if (aman == null) {
            Alvitia.LOGGER.warn("Aman dimension is not loaded; is Moderner Beta installed?");
            return;
        }
        int x = class_3532.method_15357(player.method_23317());
        int z = class_3532.method_15357(player.method_23321());

        // Record where the player fell before the teleport, so exitHeight()
        // still sees their old world, then arrive high above the surface.
        AlvitiaState state = AlvitiaState.get(server);
        state.falls.put(player.method_5667(),
                new AlvitiaState.FallRecord(from.method_27983(), x, z, exitHeight(player, from, x, z)));
        state.method_80();
        int surface = surfaceY(aman, x, z);
        // Arrival is 48 blocks over the surface but capped two blocks under the world's top; for
        // example, a surface at 70 puts the player at y=118.
        double y = Math.min(surface + ARRIVAL_HEIGHT, aman.method_31600() - 2);
        teleport(player, aman, x + 0.5, y, z + 0.5);
        player.method_6092(new class_1293(class_1294.field_5906, ARRIVAL_SLOW_FALL, 0, false, false, true));
        Alvitia.LOGGER.info("{} fell into Aman from {} at {}, {}",
                player.method_5477().getString(), from.method_27983().method_29177(), x, z);
    }

    /**
     * The height the player returns to: the highest surface within a 3x3 of
     * their fall column (they may fall at an angle), raised to recent solid
     * ground in the same dimension within 32 blocks, and sea level if nothing
     * was found at all.
     */
    private static int exitHeight(class_3222 player, class_3218 world, int x, int z) {
        // Starting at the world's bottom means a column with no blocks leaves best unchanged,
        // which the sea-level check below relies on.
        int best = world.method_31607();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                best = Math.max(best, world.method_8624(class_2902.class_2903.field_13197, x + dx, z + dz));
            }
        }
        Ground ground = LAST_GROUND.get(player.method_5667());
        // The ground's own y is passed, so only horizontal distance counts. Ground 20 blocks east
        // and 25 north gives 400 + 625 = 1025, which is not under 1024 and is rejected.
        if (ground != null && ground.dimension() == world.method_27983()
                && ground.pos().method_40081(x, ground.pos().method_10264(), z) < 32 * 32) {
            best = Math.max(best, ground.pos().method_10264());
        }
        if (best <= world.method_31607()) {
            // The column is empty: fall back to sea level.
            best = world.method_8615();
        }
        return best;
    }

    /**
     * Begin the way back out of Aman: read the record of the dimension the
     * player fell from, the column and the exit height it recorded.
     */
    public static void startReturn(class_3222 player) {
        // Repeated calls are ignored, so an existing return keeps its start tick and its progress.
        if (isReturning(player)) {
            return;
        }
        MinecraftServer server = player.method_5682();
        AlvitiaState state = AlvitiaState.get(server);
        AlvitiaState.FallRecord record = state.falls.get(player.method_5667());

        class_3218 world;
        int x;
        int z;
        int exitY;
        // A record that points at Aman itself, or at a world not currently loaded, is treated as
        // if there were no record.
        if (record != null && server.method_3847(record.dimension()) != null
                && !record.dimension().equals(Alvitia.AMAN)) {
            world = server.method_3847(record.dimension());
            x = record.fallX();
            z = record.fallZ();
            exitY = record.exitY();
        } else {
            // No usable record: emerge at the overworld spawn.
            world = server.method_30002();
            class_2338 spawn = world.method_43126();
            x = spawn.method_10263();
            z = spawn.method_10260();
            exitY = surfaceY(world, x, z);
        }

        // The player starts 4 blocks under the bottom: for a bottom of -64 that is y=-68, from
        // where levitation carries them upward.
        double y = world.method_31607() - 4;
        teleport(player, world, x + 0.5, y, z + 0.5);
        // Clears any slow falling still left from the arrival before levitation is applied.
        player.method_6016(class_1294.field_5906);
        applyLevitation(player);
        // bestY starts at the starting depth, so the first progress is measured from there.
        RETURNING.put(player.method_5667(),
                new Returning(world.method_27983(), exitY, server.method_3780(), y));
        player.method_7353(class_2561.method_43470("You wake. Rise.").method_27692(class_124.field_1076), true);
    }

    /**
     * Steps run in a set order: leaving the dimension, reaching exitY, recording progress, timing
     * out, then topping up levitation.
     */
    private static void tickReturn(class_3222 player, class_3218 world, Returning ret, long now) {
        if (world.method_27983() != ret.dimension) {
            // Left the return dimension some other way: stop tracking.
            RETURNING.remove(player.method_5667());
            return;
        }
        double y = player.method_23318();
        // Half a block of margin: with exitY 70, the return finishes once y reaches 70.5.
        if (y >= ret.exitY + 0.5) {
            finishReturn(player, false);
            return;
        }
        // Only a rise of more than 0.25 counts as progress, so bobbing in place still times out
        // after STUCK_TICKS.
        if (y > ret.bestY + 0.25) {
            ret.bestY = y;
            ret.lastProgressTick = now;
        }
        // For example, a return started at tick 1000 whose last progress was at 1100 ends at tick
        // 1221, when the 121-tick gap exceeds 120.
        if (now - ret.lastProgressTick > STUCK_TICKS || now - ret.startTick > MAX_RETURN_TICKS) {
            // Stuck or taking too long: place them on ground.
            finishReturn(player, true);
            return;
        }
        class_1293 lev = player.method_6112(class_1294.field_5902);
        // Renewed to a full 600 ticks when missing or under 40 ticks, so levitation does not lapse
        // during a long climb.
        if (lev == null || lev.method_5584() < 40) {
            applyLevitation(player);
        }
    }

    /**
     * emergency is false when the player reached exitY, and true for a stall, a timeout or a
     * disconnect; only then is the player moved.
     */
    private static void finishReturn(class_3222 player, boolean emergency) {
        RETURNING.remove(player.method_5667());
        player.method_6016(class_1294.field_5902);
        if (emergency) {
            class_3218 world = player.method_51469();
            // Searches around the player's current column in the return world.
            class_2338 safe = findSafeGround(world, class_3532.method_15357(player.method_23317()),
                    class_3532.method_15357(player.method_23321()));
            if (safe == null) {
                // No ground near the player's column: use the overworld spawn.
                world = player.method_5682().method_30002();
                class_2338 spawn = world.method_43126();
                safe = new class_2338(spawn.method_10263(), surfaceY(world, spawn.method_10263(), spawn.method_10260()),
                        spawn.method_10260());
            }
            teleport(player, world, safe.method_10263() + 0.5, safe.method_10264(), safe.method_10260() + 0.5);
        }
        // Fall distance is also cleared on the non-emergency path, where no teleport does it.
        player.field_6017 = 0;
        // Slow falling for a soft landing.
        player.method_6092(new class_1293(class_1294.field_5906, EXIT_SLOW_FALL, 0, false, false, true));
    }

    /**
     * A player leaving in the middle of a return is first set on ground, so they are not left
     * under the world's bottom with a stale RETURNING entry.
     */
    public static void onDisconnect(class_3222 player) {
        if (isReturning(player)) {
            // Place them on ground before they leave.
            finishReturn(player, true);
        }
        LAST_GROUND.remove(player.method_5667());
    }

    /**
     * Lasts 600 ticks at the configured amplifier; tickReturn renews it before it runs out.
     */
    private static void applyLevitation(class_3222 player) {
        player.method_6092(new class_1293(class_1294.field_5902, 600,
                Alvitia.CONFIG.returnLevitationAmplifier, false, false, true));
    }

    /** Teleport, shedding fall distance and momentum. */
    private static void teleport(class_3222 player, class_3218 to, double x, double y, double z) {
        // Velocity is zeroed before the move, and fall distance is cleared both before and after
        // it, so nothing built up at either end carries over.
        player.method_18799(class_243.field_1353);
        player.field_6017 = 0;
        player.method_14251(to, x, y, z, player.method_36454(), player.method_36455());
        player.field_6017 = 0;
    }

    /**
     * x >> 4 turns a block coordinate into a chunk coordinate (-1 gives -1, 31 gives 1). The chunk
     * is loaded before the heightmap is read, so the height comes from generated terrain.
     */
    private static int surfaceY(class_3218 world, int x, int z) {
        world.method_8402(x >> 4, z >> 4, class_2806.field_12803, true);
        return world.method_8624(class_2902.class_2903.field_13197, x, z);
    }

    /** Search square rings up to 16 blocks out for a solid block to stand on. */
    private static class_2338 findSafeGround(class_3218 world, int x, int z) {
        // Ring r holds the columns exactly r away in the larger of |dx| and |dz|. r=0 is the
        // column itself and r=1 the 8 around it, so nearer columns win, up to 33x33 in all.
        for (int r = 0; r <= 16; r++) {
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != r) {
                        continue;
                    }
                    int top = surfaceY(world, x + dx, z + dz);
                    // A top at or just above the bottom means the column has nothing to stand on.
                    if (top <= world.method_31607() + 1) {
                        continue; // no ground in this column
                    }
                    class_2680 below = world.method_8320(new class_2338(x + dx, top - 1, z + dz));
                    // The player is placed at top, directly on the block below it, and only if
                    // that block passes this check.
                    if (below.method_26212(world, new class_2338(x + dx, top - 1, z + dz))) {
                        return new class_2338(x + dx, top, z + dz);
                    }
                }
            }
        }
        return null;
    }
}
