/*
 * Server-side behaviour of Herobrine. Each tick it ages, finds the nearest player within 160
 * blocks and turns its body and head to face him. It discards itself when its lifetime ends, when
 * no non-spectator player is found, when the player comes within herobrineVanishDistance, or when
 * the player looks at it with line of sight for herobrineStareTicks ticks in a row.
 * HerobrineSightings spawns it, and Alvitia exempts it from Aman's mob purge.
 */
package net.alvitia;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

/**
 * Herobrine: always faces the nearest player and disappears once that player
 * comes within the vanish distance, stares at him long enough, or when his
 * lifetime runs out.
 */
public class HerobrineEntity extends class_1314 {
    /**
     * Counts server ticks lived and is compared against herobrineLifetimeSeconds * 20.
     */
    private int lifeTicks;
    /**
     * Counts ticks in a row that the player has been staring; any tick without a stare resets it
     * to 0.
     */
    private int stareTicks;

    public HerobrineEntity(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
        method_5684(true);  // invulnerable
        method_5803(true);  // silent
        method_5971();      // persistent
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Everything below runs only on the server, after the inherited tick has run.
        if (method_37908().field_9236) return;

        AlvitiaConfig cfg = Alvitia.CONFIG;
        // The pre-increment counts this tick first, so with a 30-second lifetime it vanishes on
        // tick 601.
        if (++lifeTicks > cfg.herobrineLifetimeSeconds * 20) {
            method_31472(); // time's up: gone for good
            return;
        }

        class_1657 target = method_37908().method_18460(this, 160.0);
        // If the nearest player found is a spectator, or no player is found, it vanishes at once
        // instead of looking for another player.
        if (!(target instanceof class_3222 player) || player.method_7325()) {
            method_31472(); // no player in range
            return;
        }

        // It always faces the chosen player.
        double dx = player.method_23317() - method_23317();
        double dz = player.method_23321() - method_23321();
        // atan2(dz, dx) gives the angle from +X toward +Z, and subtracting 90 degrees turns it
        // into a yaw where 0 faces +Z. Example: a player due +Z gives dz = 1 and dx = 0, so atan2
        // is 90 degrees and the yaw is 0.
        float yaw = (float) (class_3532.method_15349(dz, dx) * (180.0 / Math.PI)) - 90.0f;
        method_36456(yaw);
        method_5636(yaw);
        method_5847(yaw);
        method_5988().method_6226(player, 180.0f, 180.0f);

        // Coming within the vanish distance makes it disappear.
        if (method_5858(player) < (double) cfg.herobrineVanishDistance * cfg.herobrineVanishDistance) {
            method_31472();
            return;
        }

        // Staring straight at him with a clear sightline for long enough
        // makes him disappear.
        class_243 look = player.method_5828(1.0f).method_1029();
        class_243 toHim = method_33571().method_1020(player.method_33571()).method_1029();
        // The dot product of two unit vectors is the cosine of the angle between them, so 0.985
        // allows about 10 degrees off dead centre. The player's sightline check must also pass.
        boolean staring = look.method_1026(toHim) > 0.985 && player.method_6057(this);
        stareTicks = staring ? stareTicks + 1 : 0;
        if (stareTicks >= cfg.herobrineStareTicks) {
            method_31472();
        }
    }

    /** Only creative-mode players can damage him. */
    @Override
    public boolean method_5679(class_1282 source) {
        return !source.method_5530() || super.method_5679(source);
    }

    public boolean method_5810() {
        return false;
    }

    protected void method_6087(class_1297 entity) {}

    public boolean method_5931() {
        return false;
    }

    public boolean method_17326() {
        return true;
    }
}
