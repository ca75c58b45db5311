/*
 * Exercises the hazards of the aman world, each test on a fresh server: withering air, giants,
 * Herobrine sightings and the purge of mobs. startServer turns giants and Herobrine off, so each
 * test switches on only the hazard it checks and sets its chance per minute to 60, after which a
 * spawn is expected within the next tickTo(20). Time advances only through Host.tick and tickTo,
 * so every assertion is tied to an exact tick count.
 */
package net.alvitia;

import static net.alvitia.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1321;
import net.minecraft.class_1570;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HazardsTest {
    /**
     * Runs before each test, so every test gets a new server in a new game directory, and both
     * spawn flags are forced off again whatever an earlier test set.
     */
    @BeforeEach
    void startServer() {
        start("hazards");
        Alvitia.CONFIG.giants = Alvitia.CONFIG.herobrine = false;
    }

    /**
     * Filters by runtime type, so subclasses match too, and keeps the world's entity order, which
     * matters where a test takes get(0).
     */
    private static <T> List<T> all(class_3218 world, Class<T> type) {
        return world.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void witheringAirSparesHazmatAndCreative() {
        // Four players: one bare in aman, one to wear the hazmat items, one in creative mode, and
        // one in the overworld as the control.
        class_3222 plain = join("Plain", aman, 0.5, -60, 0.5);
        class_3222 suited = join("Suited", aman, 2.5, -60, 0.5);
        class_3222 creative = join("Builder", aman, 4.5, -60, 0.5);
        class_3222 away = join("Away", overworld, 0.5, -60, 0.5);
        creative.gameMode = "creative";
        // Creates an item under each of the first four hazmatItems ids and puts one in each of
        // armor slots 0 to 3, giving the suited player a full set.
        for (int i = 0; i < 4; i++) {
            class_1792 item = class_2378.method_10230(class_7923.field_41178,
                    class_2960.method_12829(Alvitia.CONFIG.hazmatItems.get(i)), new class_1792(new class_1792.class_1793()));
            suited.armor.set(i, new class_1799(item));
        }
        // tickTo always runs at least one tick and stops at the next multiple, so from a count of
        // 0 this is exactly 100 ticks.
        tickTo(100);
        assertEquals(Alvitia.CONFIG.witherAmplifier, plain.method_6112(class_1294.field_5920).method_5578());
        assertTrue(plain.actionBar.get(0).startsWith("The air of Aman withers you."));
        for (class_3222 spared : List.of(suited, creative, away)) assertNull(spared.method_6112(class_1294.field_5920));
    }

    @Test
    void giantsStalkAttackDreadAndGo() {
        Alvitia.CONFIG.giants = true;
        Alvitia.CONFIG.giantChancePerMinute = 60;
        // A five-second lifetime means the giant is expected gone by the tick(100) at the end.
        Alvitia.CONFIG.giantLifetimeSeconds = 5;
        class_3222 player = join("Prey", aman, 0.5, -60, 0.5);
        tickTo(20);
        class_1570 giant = all(aman, class_1570.class).get(0);
        double distance = Math.sqrt(giant.method_5858(player));
        // Expects the giant to be placed between 27 and 41 blocks from the player.
        assertTrue(distance >= 27 && distance <= 41, "distance " + distance);
        assertTrue(giant.method_5752().contains("alvitia_giant"));
        assertEquals(0.2, giant.method_5996(class_5134.field_23719).method_6194());
        assertEquals(4.0, giant.method_5996(class_5134.field_47761).method_6194());
        // Moves the giant to two blocks from the player, so the next tick makes the player its
        // target.
        giant.method_5814(2.5, -60, 0.5);
        tick(1);
        assertSame(player, giant.method_5988().target);
        assertEquals(12, player.method_6032());
        // Health stays 12 for the 30 ticks after the target is set and drops by 8, to 4, on the
        // 31st, so the blow is expected after a 30-tick delay.
        tick(29);
        assertEquals(12, player.method_6032());
        tick(1);
        assertEquals(4, player.method_6032());
        // Running to the next multiple of 20 lets the after-effects show: field_5909 at amplifier
        // 1, and field_5919 present.
        tickTo(20);
        assertEquals(1, player.method_6112(class_1294.field_5909).method_5578());
        assertNotNull(player.method_6112(class_1294.field_5919));

        // tick(100) goes past the 5-second lifetime, 100 ticks at 20 ticks per second, after which
        // the giant is removed and field_11237 particles have been shown in aman.
        tick(100);
        assertTrue(giant.method_31481());
        assertTrue(aman.particles.contains(class_2398.field_11237));
    }

    @Test
    void herobrineAppearsAheadAloneAndVanishes() {
        Alvitia.CONFIG.herobrine = true;
        Alvitia.CONFIG.herobrineChancePerMinute = 60;
        class_3222 player = join("Seer", aman, 0.5, -60, 0.5);
        tickTo(20);
        player.method_36456(180);
        tickTo(20);
        List<HerobrineEntity> seen = all(aman, HerobrineEntity.class);
        assertEquals(1, seen.size());
        HerobrineEntity herobrine = seen.get(0);
        double dx = herobrine.method_23317() - 0.5, dz = herobrine.method_23321() - 0.5;
        double distance = Math.sqrt(dx * dx + dz * dz);
        // Expects him 39 to 58 blocks away horizontally and within 71 degrees of the +z axis;
        // using the absolute x offset lets either side count.
        assertTrue(distance >= 39 && distance <= 58 && Math.toDegrees(Math.atan2(Math.abs(dx), dz)) <= 71, dx + ", " + dz);
        // His yaw must equal the heading back to the player, atan2(-dz, -dx) in degrees minus 90,
        // within 0.01; for example dx 0 and dz 50 give atan2(-50, 0) = -90, then -90 - 90 = -180.
        assertEquals(Math.toDegrees(Math.atan2(-dz, -dx)) - 90, herobrine.method_36454(), 0.01);
        assertNotNull(herobrine.method_5996(class_5134.field_23719));

        // Damage from a survival player is refused and damage from a creative one accepted; the
        // mode is then set back, so the stare check below runs in survival.
        assertFalse(herobrine.method_5643(new class_1282(player), 5));
        player.gameMode = "creative";
        assertTrue(herobrine.method_5643(new class_1282(player), 5));
        player.gameMode = "survival";

        // Staring at him for herobrineStareTicks ticks makes him go.
        player.method_5808(0.5, -60, 0.5, (float) Math.toDegrees(Math.atan2(-dx, dz)), 0);
        // A yaw of atan2(-dx, dz) in degrees points the player straight at him and pitch 0 keeps
        // the view level; one tick short of herobrineStareTicks he is still there, and the final
        // tick removes him.
        tick(Alvitia.CONFIG.herobrineStareTicks - 1);
        assertFalse(herobrine.method_31481());
        tick(1);
        assertTrue(herobrine.method_31481());

        // Coming close makes the next one go.
        tickTo(20);
        HerobrineEntity next = all(aman, HerobrineEntity.class).get(0);
        // Puts the player 10 blocks along x from the next sighting, facing yaw -90; a single tick
        // at that range removes him.
        player.method_5808(next.method_23317() + 10, -60, next.method_23321(), -90, 0);
        tick(1);
        assertTrue(next.method_31481());
    }

    @Test
    void amanPurgesPlainMobsOnly() {
        // Two zombies and two wolves go into aman, one of them named and one tamed, plus a zombie
        // in the overworld as the control. One tick later only the plain zombie and the wild wolf
        // are removed, so a name or tameness exempts a mob, and other worlds are untouched.
        class_1308 plain = class_1299.ZOMBIE.method_5883(aman);
        class_1308 named = class_1299.ZOMBIE.method_5883(aman);
        named.method_5665(class_2561.method_43470("Bob"));
        class_1321 tamed = class_1299.WOLF.method_5883(aman);
        tamed.tamed = true;
        class_1321 wild = class_1299.WOLF.method_5883(aman);
        class_1308 elsewhere = class_1299.ZOMBIE.method_5883(overworld);
        for (class_1308 mob : List.of(plain, named, tamed, wild)) aman.method_8649(mob);
        overworld.method_8649(elsewhere);
        tick(1);
        assertTrue(plain.method_31481());
        assertTrue(wild.method_31481());
        for (class_1308 kept : List.of(named, tamed, elsewhere)) assertFalse(kept.method_31481());
    }
}
