/*
 * Loads Tech Reborn and Reactors Reborn through fabric.extraMods and starts a server and a client,
 * expecting the reverse of ClientTest: the tooltip ore list emptied and 14 biome features added.
 * Every added feature must accept a biome tagged moderner_beta:is_modern_beta, and a plain
 * overworld context is accepted by all of them except the techreborn ones. Two alvitia placed
 * features must also be present in the server's registry.
 */
package net.alvitia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import org.junit.jupiter.api.Test;

/** Server and client start with Tech Reborn and Reactors Reborn loaded. */
class ModsLoadedTest {
    @Test
    void techRebornAndReactorsRebornOresAreAddedAndTooltipCleared() throws Exception {
        // Set before Host.start, so the extra mods are requested before the server and the client
        // are built.
        System.setProperty("fabric.extraMods", "techreborn,reactorsreborn");
        var server = Host.start("mods");
        new class_310();
        assertTrue(ClientTest.unobtainableOres().isEmpty());

        var features = ClientTest.addedFeatures();
        assertEquals(14, features.size());
        assertTrue(features.containsAll(java.util.List.of("alvitia:aman_ancient_debris", "alvitia:aman_uranium_ore",
                "techreborn:galena_ore", "alvitia:aman_deepslate_tungsten_ore")));
        var modernBeta = new BiomeSelectionContext(false, Set.of(class_6862.method_40092(class_7924.field_41236,
                class_2960.method_60655("moderner_beta", "is_modern_beta"))));
        var overworld = new BiomeSelectionContext(true, Set.of());
        for (var added : BiomeModifications.ADDED) {
            assertTrue(added.selector().test(modernBeta));
            // The test expects true exactly when the namespace is not techreborn: alvitia features
            // accept the overworld context, and techreborn features reject it.
            assertEquals(!added.key().method_29177().method_12836().equals("techreborn"), added.selector().test(overworld));
        }
        var placed = server.registries.method_30530(class_7924.field_41245);
        for (String id : new String[] {"aman_uranium_ore", "aman_deepslate_peridot_ore"}) {
            assertNotNull(placed.method_10223(class_2960.method_60655("alvitia", id)));
        }
    }
}
