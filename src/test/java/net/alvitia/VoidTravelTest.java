/*
 * Covers falls into the void. A player dropped below the world's bottom in the overworld is moved
 * to aman, and a FallRecord is kept. Falling again from aman starts a return to the recorded
 * world. The return ends when the player reaches the exit height, stalls, climbs too slowly or
 * changes world. One server serves all tests through BeforeAll, so each test uses its own player
 * and spot. The last test saves AlvitiaState and reads it back after a restart.
 */
package net.alvitia;

import static net.alvitia.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1294;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VoidTravelTest {
    @BeforeAll
    static void startServer() {
        start("void");
        // Turns off giants, Herobrine and withering, so effects and positions change only through
        // void travel.
        Alvitia.CONFIG.giants = Alvitia.CONFIG.herobrine = Alvitia.CONFIG.witherWithoutHazmat = false;
    }

    /** Puts the player under the world's bottom and lets VoidTravel see it. */
    private static void fall(class_3222... players) {
        for (class_3222 player : players) {
            // Drops each player 17 blocks below method_31607 of their own world; one shared tick
            // afterwards lets all of them be handled together.
            player.method_5814(player.method_23317(), player.method_37908().method_31607() - 17, player.method_23321());
        }
        tick(1);
    }

    @Test
    void fallIntoAmanIsRecordedAndSpectatorsStay() {
        class_3222 player = join("Faller", overworld, 5.5, -60, 5.5);
        class_3222 spectator = join("Watcher", overworld, 9.5, -60, 9.5);
        spectator.gameMode = "spectator";
        tick(1);
        // A fall distance of 30 and a downward speed of 3 are set first, so the test can check
        // that both are cleared on arrival.
        player.field_6017 = 30;
        player.method_18799(new class_243(0, -3, 0));
        fall(player, spectator);

        assertSame(aman, player.method_37908());
        assertEquals(List.of(5.5, -12.0, 5.5), List.of(player.method_23317(), player.method_23318(), player.method_23321()));
        assertEquals(0, player.field_6017);
        assertSame(class_243.field_1353, player.method_18798());
        assertEquals(400, player.method_6112(class_1294.field_5906).method_5584());
        // The record keeps the source world, the block x and z floored from 5.5 to 5, and -60, the
        // height the player stood at, as the exit height.
        assertEquals(new AlvitiaState.FallRecord(overworld.method_27983(), 5, 5, -60),
                AlvitiaState.get(server).falls.get(player.method_5667()));
        // The spectator is also dropped but stays in the overworld.
        assertSame(overworld, spectator.method_37908());
    }

    @Test
    void exitHeightRisesToGroundStoodOnNearby() {
        class_3222 player = join("Climber", overworld, 20.5, -60, 20.5);
        tick(1);
        // Builds a stone column at x 40 from y -60 to -51 and stands the player on top, at -50,
        // for one tick before moving back. The saved exitY of -50 shows that the exit height takes
        // the higher ground stood on nearby, not the height of the fall spot.
        for (int y = -60; y < -50; y++) overworld.method_8652(new class_2338(40, y, 20), class_2246.STONE.method_9564(), 3);
        player.method_5814(40.5, -50, 20.5);
        tick(1);
        player.method_5814(20.5, -60, 20.5);
        fall(player);
        assertEquals(-50, AlvitiaState.get(server).falls.get(player.method_5667()).exitY());
    }

    @Test
    void returnRisesToTheExitHeightOrEndsOnGround() {
        class_3222 player = join("Riser", overworld, -30.5, -60, 12.5);
        tick(1);
        // The first fall takes the player to aman, and the second, from aman, starts the return.
        fall(player);
        fall(player);
        assertSame(overworld, player.method_37908());
        // The return comes out at the same x and z, 8 below -60, with field_5902 at amplifier 5
        // and no field_5906.
        assertEquals(List.of(-30.5, -68.0, 12.5), List.of(player.method_23317(), player.method_23318(), player.method_23321()));
        assertNull(player.method_6112(class_1294.field_5906));
        assertEquals(5, player.method_6112(class_1294.field_5902).method_5578());
        assertEquals("You wake. Rise.", player.actionBar.get(player.actionBar.size() - 1));
        // Reaching -59.5, above the exit height of -60, ends the return: field_5902 is removed and
        // field_5906 is given for 200 ticks.
        player.method_5814(-30.5, -59.5, 12.5);
        tick(1);
        assertNull(player.method_6112(class_1294.field_5902));
        assertEquals(200, player.method_6112(class_1294.field_5906).method_5584());
        assertFalse(VoidTravel.isReturning(player));

        // A return that stops rising is ended on ground after 120 ticks.
        fall(player);
        fall(player);
        // Without movement the return is still active after 120 ticks and ends on the 121st, with
        // the player at -60, the exit height.
        tick(120);
        assertTrue(VoidTravel.isReturning(player));
        tick(1);
        assertFalse(VoidTravel.isReturning(player));
        assertEquals(-60, player.method_23318());

        // A slow climb is ended after 2400 ticks in all.
        fall(player);
        fall(player);
        // Rising 0.26 every 100 ticks keeps the return alive: over 24 steps the player goes from
        // -68 to -61.76, still below -60. The return lasts through 2400 ticks and ends on the next
        // one.
        for (int i = 1; i <= 2400; i++) {
            if (i % 100 == 0) player.method_5814(-30.5, player.method_23318() + 0.26, 12.5);
            tick(1);
        }
        assertTrue(VoidTravel.isReturning(player));
        tick(1);
        assertFalse(VoidTravel.isReturning(player));

        // Leaving the world of the return stops it.
        fall(player);
        fall(player);
        // Moving the player to aman takes them out of the world of the return, and one tick is
        // enough to stop it.
        player.method_14251(aman, 0.5, -60, 0.5, 0, 0);
        tick(1);
        assertFalse(VoidTravel.isReturning(player));
    }

    @Test
    void withoutRecordTheReturnComesOutAtSpawnAndLeavingSetsOnGround() {
        // Falling from aman with no FallRecord comes out in the overworld at 0.5, -68, 0.5;
        // server.leave during that return puts the player at -60 and ends the return.
        class_3222 player = join("Stranger", aman, 70.5, -60, 70.5);
        tick(1);
        fall(player);
        assertSame(overworld, player.method_37908());
        assertEquals(List.of(0.5, -68.0, 0.5), List.of(player.method_23317(), player.method_23318(), player.method_23321()));
        server.leave(player);
        assertEquals(-60, player.method_23318());
        assertFalse(VoidTravel.isReturning(player));
    }

    @Test
    void savedStateIsReadBackInOrder() {
        // Fills falls, warps and gateways, with negative coordinates among them, calls method_80
        // and saves. After restart, AlvitiaState.get returns a different instance whose three
        // collections equal the originals.
        AlvitiaState state = AlvitiaState.get(server);
        UUID id = UUID.randomUUID();
        state.falls.put(id, new AlvitiaState.FallRecord(overworld.method_27983(), -3, 7, 64));
        state.warps.put(id, new AlvitiaState.WarpOrigin(Alvitia.AMAN, new class_2338(-100, -20, 300)));
        state.gateways.addAll(List.of(new class_2338(5, 70, -5), new class_2338(-1, -64, 1)));
        state.method_80();
        server.save();

        AlvitiaState read = AlvitiaState.get(restart());
        assertNotSame(state, read);
        assertEquals(state.falls, read.falls);
        assertEquals(state.warps, read.warps);
        assertEquals(state.gateways, read.gateways);
    }
}
