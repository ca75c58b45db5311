/*
 * Runs giant encounters in Aman from the server tick. Every tick, each tracked giant is dropped if
 * gone, despawned with a particle burst when its lifetime ends, or otherwise steered at the
 * nearest eligible player and swung at. Every 20 ticks, players near a giant get blindness and
 * slowness, and players with no giant within 96 blocks may get one spawned. Tracked giants live in
 * the static ACTIVE map keyed by entity UUID, which Alvitia's entity-load hook queries through
 * isTracked.
 */
package net.alvitia;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1570;
import net.minecraft.class_2398;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.server.MinecraftServer;

/**
 * Giant encounters in Aman. A giant stalks the nearest player and swings at it
 * on a cooldown, makes nearby players blind and slow, and vanishes once its
 * configured lifetime runs out.
 */
public final class Giants {
    /**
     * Applied to each giant in spawnNear.
     */
    public static final String TAG = Alvitia.NS + "_giant";

    /**
     * Holds each giant's timers. despawnTick is fixed at spawn. nextAttackTick starts at 0, so the
     * first swing in reach happens at once, and each swing then pushes it ATTACK_COOLDOWN ticks
     * ahead.
     */
    private static final class Active {
        final class_1570 giant;
        final long despawnTick;
        long nextAttackTick;

        Active(class_1570 giant, long despawnTick) {
            this.giant = giant;
            this.despawnTick = despawnTick;
        }
    }

    private static final Map<UUID, Active> ACTIVE = new HashMap<>();
    /**
     * In ticks: 30 ticks is 1.5 seconds between swings at 20 ticks per second.
     */
    private static final int ATTACK_COOLDOWN = 30;

    private Giants() {}

    public static boolean isTracked(class_1308 mob) {
        return ACTIVE.containsKey(mob.method_5667());
    }

    public static void tick(MinecraftServer server) {
        class_3218 aman = server.method_3847(Alvitia.AMAN);
        if (aman == null) return;
        long now = server.method_3780();
        AlvitiaConfig cfg = Alvitia.CONFIG;

        // An explicit iterator lets entries be removed during the loop without a
        // ConcurrentModificationException.
        var it = ACTIVE.values().iterator();
        while (it.hasNext()) {
            Active a = it.next();
            class_1570 g = a.giant;
            if (g.method_31481() || g.method_29504()) {
                it.remove();
                continue;
            }
            // Expiry uses server tick time. With giantLifetimeSeconds = 120, a giant spawned at
            // tick 1000 is removed at tick 3400 or later.
            if (now >= a.despawnTick) {
                aman.method_14199(class_2398.field_11237, g.method_23317(), g.method_23318() + 6.0,
                        g.method_23321(), 80, 1.5, 5.0, 1.5, 0.02);
                g.method_31472();
                it.remove();
                continue;
            }
            stalk(aman, a, now);
        }

        // Everything below runs only on ticks divisible by 20, so the 60-tick effects are
        // refreshed twice before they would run out.
        if (now % 20 != 0) return;
        // Once a second, for every non-spectator player:
        //  1. Players within a giant's dread radius get blindness and slowness
        //     (creative players excepted).
        //  2. Players with no giant within 96 blocks may get one spawned nearby.
        for (class_3222 p : aman.method_18456()) {
            if (p.method_7325()) continue;
            boolean dreadful = false, giantNear = false;
            for (Active a : ACTIVE.values()) {
                double d2 = a.giant.method_5858(p);
                // Squared distances avoid a square root. The radius is cast to double before
                // multiplying, so its square cannot overflow int.
                if (d2 < (double) cfg.giantDreadRadius * cfg.giantDreadRadius) dreadful = true;
                if (d2 < 96.0 * 96.0) giantNear = true;
            }
            // The effects last 60 ticks, three times the refresh period, so they stay on while the
            // player remains in range. Amplifier 1 gives slowness level II.
            if (dreadful && !p.method_7337()) {
                p.method_6092(new class_1293(class_1294.field_5919, 60, 0, false, false, true));
                p.method_6092(new class_1293(class_1294.field_5909, 60, 1, false, false, true));
            }
            if (cfg.giants && !giantNear && !p.method_7337()
                    && aman.field_9229.method_43058() < cfg.giantChancePerMinute / 60.0) {
                spawnNear(aman, p, now);
            }
        }
    }

    private static void stalk(class_3218 aman, Active a, long now) {
        class_1570 g = a.giant;
        // Pick the nearest survival player within 128 blocks and close in.
        class_3222 target = null;
        double best = 128.0 * 128.0;
        for (class_3222 p : aman.method_18456()) {
            if (p.method_7325() || p.method_7337() || p.method_29504()) continue;
            double d2 = g.method_5858(p);
            // The strict < means the first player found wins a tie, and anyone exactly 128 blocks
            // away is never chosen.
            if (d2 < best) {
                best = d2;
                target = p;
            }
        }
        if (target == null) return;
        g.method_5988().method_6226(target, 30.0f, 30.0f);
        g.method_5962().method_6239(target.method_23317(), target.method_23318(), target.method_23321(), 1.0);

        double dx = target.method_23317() - g.method_23317();
        double dz = target.method_23321() - g.method_23321();
        // Horizontal reach is half of method_17681 plus 2.5; a value of 3.6 gives 4.3 blocks.
        // Vertically, the target must be no more than 2 blocks below the giant's feet and at most
        // method_17682 above them.
        double reach = g.method_17681() * 0.5 + 2.5;
        boolean inReach = dx * dx + dz * dz <= reach * reach
                && target.method_23318() >= g.method_23318() - 2.0
                && target.method_23318() <= g.method_23318() + g.method_17682();
        if (inReach && now >= a.nextAttackTick) {
            g.method_6104(class_1268.field_5808);
            g.method_6121(target);
            // The cooldown is set only after a swing, so time spent out of reach never builds up
            // extra attacks.
            a.nextAttackTick = now + ATTACK_COOLDOWN;
        }
    }

    /**
     * Picks a random point on a ring 28 to 40 blocks from the player, in any direction. If that
     * chunk isn't loaded the attempt is abandoned, and the player can only roll again a second
     * later.
     */
    private static void spawnNear(class_3218 aman, class_3222 player, long now) {
        AlvitiaConfig cfg = Alvitia.CONFIG;
        double angle = aman.field_9229.method_43058() * Math.PI * 2;
        double dist = 28 + aman.field_9229.method_43058() * 12;
        int x = class_3532.method_15357(player.method_23317() + Math.cos(angle) * dist);
        int z = class_3532.method_15357(player.method_23321() + Math.sin(angle) * dist);
        // Shifting by 4 gives chunk coordinates and floors negative values: x = -5 lands in chunk
        // -1.
        if (!aman.method_8393(x >> 4, z >> 4)) return;
        int y = aman.method_8624(class_2902.class_2903.field_13197, x, z);

        class_1570 g = class_1299.field_6095.method_5883(aman);
        // A null from creation abandons this spawn without tracking anything.
        if (g == null) return;
        g.method_5808(x + 0.5, y, z + 0.5, aman.field_9229.method_43057() * 360.0f, 0.0f);
        g.method_5780(TAG);
        setBase(g, class_5134.field_23719, cfg.giantSpeed);
        setBase(g, class_5134.field_23721, cfg.giantDamage);
        setBase(g, class_5134.field_47761, 4.0);
        setBase(g, class_5134.field_23717, 128.0); // follow range
        g.method_5943(aman, aman.method_8404(g.method_24515()), class_3730.field_16467, null);
        // The giant is tracked before it is added to the world, so Alvitia's entity-load hook
        // sees it through isTracked and doesn't queue it for the purge. A failed add removes the
        // entry again. The 20L keeps the lifetime in ticks as a long: 120 seconds becomes 2400.
        ACTIVE.put(g.method_5667(), new Active(g, now + cfg.giantLifetimeSeconds * 20L));
        if (!aman.method_8649(g)) {
            ACTIVE.remove(g.method_5667());
            return;
        }
        aman.method_8396(null, g.method_24515(), class_3417.field_14564.comp_349(), class_3419.field_15251, 6.0f, 0.5f);
        Alvitia.LOGGER.info("A giant appeared near {} at {}, {}, {}",
                player.method_5477().getString(), x, y, z);
    }

    /**
     * Attributes the giant lacks are skipped without error.
     */
    private static void setBase(class_1570 g, class_6880<class_1320> attr, double value) {
        class_1324 inst = g.method_5996(attr);
        if (inst != null) inst.method_6192(value);
    }
}
