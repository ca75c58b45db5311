/*
 * Tests the Veil Warper on one shared server. It checks the registration and item group, charging
 * the cell from a held battery or through any side, and the cap applied when NBT is loaded. It
 * also checks the warp between the overworld and aman that empties the cell, the refusal when aman
 * is missing, and the extra particles shown when charged. Every stack of the test battery item
 * resolves to the single BATTERY storage, so tests set its amount directly before they use it.
 */
package net.alvitia;

import static net.alvitia.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import team.reborn.energy.api.EnergyStorage;
import team.reborn.energy.api.base.SimpleEnergyStorage;

class WarperTest {
    /**
     * Holds 10,000,000, accepts nothing (maxInsert 0) and gives at most 500,000 per extract call,
     * yet the test below expects one use to draw 4,000,000.
     */
    static final SimpleEnergyStorage BATTERY = new SimpleEnergyStorage(10_000_000, 0, 500_000);
    static class_1792 battery;

    @BeforeAll
    static void startServer() {
        start("warper");
        Alvitia.CONFIG.giants = Alvitia.CONFIG.herobrine = Alvitia.CONFIG.witherWithoutHazmat = false;
        battery = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("test", "battery"),
                new class_1792(new class_1792.class_1793()));
        // Every stack of the test item returns the same BATTERY, so its amount is shared across
        // tests.
        EnergyStorage.ITEM.registerForItems((stack, context) -> BATTERY, battery);
    }

    /**
     * Places the block and returns the block entity found at that position afterwards.
     */
    private static VeilWarperBlockEntity place(class_2338 pos) {
        overworld.method_8652(pos, AlvitiaBlocks.VEIL_WARPER.method_9564(), 3);
        return (VeilWarperBlockEntity) overworld.method_8321(pos);
    }

    private static class_2680 state(class_2338 pos) { return overworld.method_8320(pos); }

    private static String last(class_3222 player) { return player.actionBar.get(player.actionBar.size() - 1); }

    @Test
    void warperIsRegisteredGroupedAndStartsUncharged() {
        class_2960 id = class_2960.method_60655("alvitia", "veil_warper");
        assertEquals(id, class_7923.field_41175.method_10221(AlvitiaBlocks.VEIL_WARPER));
        assertEquals(id, class_7923.field_41178.method_10221(AlvitiaBlocks.VEIL_WARPER_ITEM));
        assertEquals(id, class_7923.field_41181.method_10221(AlvitiaBlocks.VEIL_WARPER_BE));
        assertTrue(ItemGroupEvents.buildGroup(class_7706.field_40197).contains(AlvitiaBlocks.VEIL_WARPER_ITEM));
        class_2338 pos = new class_2338(1, -60, 1);
        // A fresh warper starts empty, with CHARGED false and method_26213 giving 3.
        assertFalse(place(pos).isCharged());
        assertFalse(state(pos).method_11654(VeilWarperBlock.CHARGED));
        assertEquals(3, state(pos).method_26213());
    }

    @Test
    void batteryAndCablesChargeTheCell() {
        class_3222 player = join("Charger", overworld, 0.5, -60, 0.5);
        class_2338 pos = new class_2338(2, -60, 2);
        VeilWarperBlockEntity warper = place(pos);
        // Refills the shared battery first, so the numbers below do not depend on earlier tests.
        BATTERY.amount = 10_000_000;
        player.held = new class_1799(battery);
        overworld.useBlock(player, pos);
        // One use fills the cell to its 4,000,000 limit, taking exactly that from the 10,000,000
        // battery and leaving 6,000,000. CHARGED turns true, and method_26213 rises from 3 to 12.
        assertEquals(4_000_000, warper.energy.amount);
        assertEquals(6_000_000, BATTERY.amount);
        assertEquals("Veil Warper: 4,000,000 / 4,000,000 E", last(player));
        assertTrue(state(pos).method_11654(VeilWarperBlock.CHARGED));
        assertEquals(12, state(pos).method_26213());

        class_2338 cabled = new class_2338(4, -60, 2);
        VeilWarperBlockEntity fed = place(cabled);
        // Each of the six sides accepts 2,048 of a 10,000 offer and gives nothing back on extract,
        // so the cell ends at 6 × 2,048 = 12,288.
        for (class_2350 side : class_2350.values()) {
            EnergyStorage input = EnergyStorage.SIDED.find(overworld, cabled, side);
            try (Transaction transaction = Transaction.openOuter()) {
                assertEquals(2048, input.insert(10_000, transaction));
                assertEquals(0, input.extract(10_000, transaction));
                transaction.commit();
            }
        }
        assertEquals(6 * 2048, fed.energy.amount);

        // Saving the full cell and putting 5,000,000 under energy in the NBT still loads back as
        // 4,000,000, so the stored amount is capped at the cell size.
        var nbt = warper.saveNbt();
        nbt.method_10544("energy", 5_000_000);
        VeilWarperBlockEntity loaded = new VeilWarperBlockEntity(pos, state(pos));
        loaded.loadNbt(nbt);
        assertEquals(4_000_000, loaded.energy.amount);
    }

    @Test
    void chargedWarperWarpsBetweenWorldsAndEmpties() {
        class_3222 player = join("Traveller", overworld, 6.5, -60, 6.5);
        class_2338 pos = new class_2338(6, -60, 7);
        VeilWarperBlockEntity warper = place(pos);
        player.held = new class_1799(AlvitiaBlocks.VEIL_WARPER_ITEM);
        // Using the warper with its own item in hand only reports the 0 charge and does not warp.
        overworld.useBlock(player, pos);
        assertEquals("Veil Warper: 0 / 4,000,000 E", last(player));
        player.held = class_1799.EMPTY;
        assertSame(overworld, player.method_37908());

        // With a full cell and an empty hand, the use warps the player to aman at the same
        // coordinates and gives field_5916 for 120 ticks. It also drains the cell to 0 and clears
        // CHARGED.
        warper.energy.amount = 4_000_000;
        overworld.useBlock(player, pos);
        assertSame(aman, player.method_37908());
        assertEquals(List.of(6.5, -60.0, 6.5), List.of(player.method_23317(), player.method_23318(), player.method_23321()));
        assertEquals(120, player.method_6112(class_1294.field_5916).method_5584());
        assertEquals(0, warper.energy.amount);
        assertFalse(state(pos).method_11654(VeilWarperBlock.CHARGED));

        // A creative player warps with an empty cell, here from Aman back to the overworld.
        player.gameMode = "creative";
        // A fresh block is placed at the same position in aman, and the creative player warps back
        // to the overworld although its cell is empty.
        aman.method_8652(pos, AlvitiaBlocks.VEIL_WARPER.method_9564(), 3);
        aman.useBlock(player, pos);
        assertSame(overworld, player.method_37908());
    }

    @Test
    void withoutAmanTheVeilDoesNotAnswer() throws Exception {
        // Takes aman out of the server's private worlds map by reflection; the finally block puts
        // it back, so later tests on this shared server still have it.
        var field = MinecraftServer.class.getDeclaredField("worlds");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<Object, Object> worlds = (Map<Object, Object>) field.get(server);
        worlds.remove(Alvitia.AMAN);
        try {
            class_3222 player = join("Lost", overworld, 10.5, -60, 10.5);
            class_2338 pos = new class_2338(10, -60, 11);
            place(pos).energy.amount = 4_000_000;
            // The use is refused with a message and the 4,000,000 charge is kept; dropping the
            // player to -81 also leaves them in the overworld.
            overworld.useBlock(player, pos);
            assertEquals("The veil doesn't answer.", last(player));
            assertEquals(4_000_000, ((VeilWarperBlockEntity) overworld.method_8321(pos)).energy.amount);

            player.method_5814(10.5, -81, 10.5);
            tick(1);
            assertSame(overworld, player.method_37908());
        } finally {
            worlds.put(Alvitia.AMAN, aman);
        }
    }

    @Test
    void chargedWarperShowsMoreParticles() {
        class_2338 pos = new class_2338(12, -60, 12);
        place(pos);
        // Counts particles added by one display call: one while uncharged, and seven field_11214
        // particles once CHARGED is set.
        int before = overworld.particles.size();
        AlvitiaBlocks.VEIL_WARPER.method_9496(state(pos), overworld, pos, overworld.field_9229);
        assertEquals(1, overworld.particles.size() - before);
        overworld.method_8652(pos, state(pos).method_11657(VeilWarperBlock.CHARGED, true), 3);
        AlvitiaBlocks.VEIL_WARPER.method_9496(state(pos), overworld, pos, overworld.field_9229);
        assertEquals(Collections.nCopies(7, class_2398.field_11214), overworld.particles.subList(before, overworld.particles.size()));
    }
}
