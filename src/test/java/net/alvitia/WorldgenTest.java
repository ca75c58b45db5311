/*
 * Checks the per-world worldgen rules on one shared server, with a player joined in each world. It
 * covers which structure sets each world's placement calculator keeps, which structure starts may
 * be made and which placed features run. It also covers which blocks a generation region keeps,
 * and that aman spawns no mobs. CONFIG changes last across tests; the leaf and plant flags are set
 * back at the end of their own test.
 */
package net.alvitia;

import static net.alvitia.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.alvitia.mixin.StructurePlacementCalculatorAccessor;
import net.minecraft.class_1917;
import net.minecraft.class_1923;
import net.minecraft.class_1948;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2818;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3233;
import net.minecraft.class_5138;
import net.minecraft.class_7059;
import net.minecraft.class_7869;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WorldgenTest {
    @BeforeAll
    static void startServer() {
        start("worldgen");
        join("Walker", overworld, 0.5, -60, 0.5);
        join("Diver", aman, 0.5, -60, 0.5);
        tick(1);
    }

    /**
     * Flattens every structure set into its entries' structure ids in placement order, so the
     * equality on aman checks order as well as contents.
     */
    private static List<String> structures(class_3218 world) {
        return world.method_14178().method_46642().method_46697().stream()
                .flatMap(set -> set.comp_349().comp_510().stream())
                .map(entry -> entry.comp_512().method_40230().get().method_29177().toString()).toList();
    }

    /**
     * Looks an entry up in the overworld calculator, because aman's lacks the shipwreck;
     * findFirst().get() throws if no entry has the id.
     */
    private static class_7059.class_7060 entry(String id) {
        return overworld.method_14178().method_46642().method_46697().stream().flatMap(set -> set.comp_349().comp_510().stream())
                .filter(entry -> entry.comp_512().method_40230().get().method_29177().toString().equals(id)).findFirst().get();
    }

    @Test
    void structureSetsArePrunedPerWorldAndRefusedStartsNotMade() {
        // Aman keeps exactly these four sets, in this order, including the yungsbridges bridge
        // that the overworld lacks, while the overworld keeps the shipwreck.
        assertEquals(List.of("minecraft:desert_pyramid", "minecraft:village_plains", "minecraft:village_desert", "yungsbridges:bridge"),
                structures(aman));
        assertFalse(structures(overworld).contains("yungsbridges:bridge"));
        assertTrue(structures(overworld).contains("minecraft:shipwreck"));
        class_7869 calculator = aman.method_14178().method_46642();
        // The aman calculator is expected to be uncalculated still, with an empty
        // structure-to-placement map read through the accessor.
        assertFalse(calculator.isCalculated());
        assertTrue(((StructurePlacementCalculatorAccessor) calculator).alvitia$getStructuresToPlacements().isEmpty());

        class_2818 chunk = new class_2818(new class_1923(0, 0));
        class_5138 accessor = new class_5138(new class_3233(aman));
        // A shipwreck start is refused in aman, while a village_plains start is made and is the
        // one start stored in the chunk.
        assertFalse(aman.generator.trySetStructureStart(entry("minecraft:shipwreck"), accessor, null, null, null, 0, chunk, chunk.pos, null));
        assertTrue(aman.generator.trySetStructureStart(entry("minecraft:village_plains"), accessor, null, null, null, 0, chunk, chunk.pos, null));
        assertEquals(1, chunk.structureStarts.size());
    }

    @Test
    void amanFeaturesGenerateOnlyInAmanUnlessBlocked() {
        class_2338 middle = new class_2338(8, -63, 8);
        // The debris feature has placed ANCIENT_DEBRIS at 8, -63, 8 in aman, while the same
        // position in the overworld is DIRT.
        assertSame(class_2246.ANCIENT_DEBRIS, aman.method_8320(middle).method_26204());
        assertSame(class_2246.DIRT, overworld.method_8320(middle).method_26204());
        // After the debris id is blocked, a chunk made at 100, 100 holds DIRT at block 1608, -63,
        // 1608 (100 × 16 + 8), so the block list applies to chunks generated after the change.
        Alvitia.CONFIG.amanBlockedFeatures = List.of("alvitia:aman_ancient_debris");
        aman.method_8402(100, 100, null, true);
        assertSame(class_2246.DIRT, aman.method_8320(new class_2338(1608, -63, 1608)).method_26204());
        // isFeatureAllowed refuses the philipsruins ruin in the overworld too, yet allows
        // alvitia:veil there.
        assertFalse(AmanWorldgen.isFeatureAllowed(overworld, class_2960.method_60655("philipsruins", "ruin")));
        assertTrue(AmanWorldgen.isFeatureAllowed(overworld, class_2960.method_60655("alvitia", "veil")));
    }

    @Test
    void amanGenerationDropsLeavesAndPlantsUnlessFlagsOff() {
        // Each block is set at y 10 through a generation region. setBlockState returns true in
        // both worlds, but only the overworld keeps the block, so aman drops these blocks without
        // reporting failure.
        List<class_2248> stripped = List.of(class_2246.OAK_LEAVES, class_2246.SHORT_GRASS, class_2246.VINE);
        for (class_3218 world : List.of(aman, overworld)) {
            class_3233 region = new class_3233(world);
            for (int i = 0; i < stripped.size(); i++) {
                class_2338 pos = new class_2338(i, 10, 0);
                assertTrue(region.setBlockState(pos, stripped.get(i).method_9564(), 3, 512));
                assertEquals(world == overworld, world.method_8320(pos).method_26204() == stripped.get(i));
            }
        }
        // With both flags off, aman keeps the blocks as well; the flags are turned back on
        // afterwards because later tests share the CONFIG.
        Alvitia.CONFIG.leaflessTrees = Alvitia.CONFIG.noPlants = false;
        for (int i = 0; i < stripped.size(); i++) {
            new class_3233(aman).setBlockState(new class_2338(i, 20, 0), stripped.get(i).method_9564(), 3, 512);
            assertSame(stripped.get(i), aman.method_8320(new class_2338(i, 20, 0)).method_26204());
        }
        Alvitia.CONFIG.leaflessTrees = Alvitia.CONFIG.noPlants = true;
    }

    @Test
    void nothingSpawnsInAman() {
        // After startup, aman holds only players.
        assertEquals(0, aman.entities.stream().filter(e -> !(e instanceof net.minecraft.class_3222)).count());
        for (class_3218 world : List.of(aman, overworld)) {
            long before = world.entities.size();
            class_2818 chunk = new class_2818(new class_1923(1, 1));
            // Runs three spawn paths per world: chunk spawning, population at generation, and
            // serverTick of class_1917. The overworld gains 3 entities and aman none.
            class_1948.spawn(world, chunk, new class_1948.class_5262(), true, true, false);
            class_1948.populateEntities(new class_3233(world), null, chunk.pos, world.field_9229);
            new class_1917().serverTick(world, new class_2338(3, -60, 3));
            assertEquals(world == overworld ? 3 : 0, world.entities.size() - before);
        }
        assertTrue(overworld.entities.stream().anyMatch(e -> e instanceof net.minecraft.class_1308));
    }
}
