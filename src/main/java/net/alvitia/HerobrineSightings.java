/*
 * Spawns Herobrine near players in Aman from the server tick. Once every 20 ticks, if the feature
 * is on and no earlier Herobrine is still present, each non-spectator player gets a roll in turn,
 * and the first spawn that succeeds ends the pass. The static current field holds the single live
 * instance and is cleared once that instance has been removed.
 */
package net.alvitia;

import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.server.MinecraftServer;

/**
 * Once a second, rolls for each non-spectator player in Aman whether Herobrine
 * appears in front of him. There is never more than one Herobrine at a time.
 */
public final class HerobrineSightings {
    private static HerobrineEntity current;

    private HerobrineSightings() {}

    public static void tick(MinecraftServer server) {
        AlvitiaConfig cfg = Alvitia.CONFIG;
        if (!cfg.herobrine || server.method_3780() % 20 != 0) return;

        class_3218 aman = server.method_3847(Alvitia.AMAN);
        if (aman == null) return;
        if (current != null && !current.method_31481()) return; // never more than one
        // Reaching this line means any previous instance was removed, so the old reference is
        // dropped.
        current = null;

        for (class_3222 player : aman.method_18456()) {
            if (player.method_7325()) continue;
            // The per-minute chance is split over 60 once-a-second rolls, as for giants:
            // herobrineChancePerMinute = 0.3 gives 0.005 per player per second. If a placement
            // fails, the next player still gets a roll.
            if (aman.field_9229.method_43058() >= cfg.herobrineChancePerMinute / 60.0) continue;
            if (spawnFor(aman, player)) return;
        }
    }

    /** Tries to place Herobrine in front of the player. */
    public static boolean spawnFor(class_3218 aman, class_3222 player) {
        // Within 70 degrees of the player's facing, 40 to 56 blocks away.
        double yaw = Math.toRadians(player.method_36454() + 90.0f
                + (aman.field_9229.method_43058() - 0.5) * 140.0);
        double dist = 40 + aman.field_9229.method_43058() * 16;
        // Adding 90 degrees to the player's yaw makes cos and sin step along the direction he
        // faces. The random offset (r - 0.5) * 140 spans -70 to +70 degrees.
        int x = class_3532.method_15357(player.method_23317() + Math.cos(yaw) * dist);
        int z = class_3532.method_15357(player.method_23321() + Math.sin(yaw) * dist);

        if (!aman.method_8393(x >> 4, z >> 4)) return false;
        int y = aman.method_8624(class_2902.class_2903.field_13197, x, z);
        // A height no more than one above the world's bottom Y, from method_31607, means there is
        // no ground to stand on, so the spot is rejected.
        if (y <= aman.method_31607() + 1) return false;

        HerobrineEntity herobrine = AlvitiaEntities.HEROBRINE.method_5883(aman);
        if (herobrine == null) return false;
        herobrine.method_5808(x + 0.5, y, z + 0.5, 0.0f, 0.0f);
        herobrine.method_5943(aman, aman.method_8404(herobrine.method_24515()),
                class_3730.field_16467, null);
        // current is set only after a successful add, so a failed spawn leaves the slot free for
        // the next roll.
        boolean ok = aman.method_8649(herobrine);
        if (ok) {
            current = herobrine;
            Alvitia.LOGGER.info("Herobrine is watching {} from {}, {}, {}",
                    player.method_5477().getString(), x, y, z);
        }
        return ok;
    }
}
