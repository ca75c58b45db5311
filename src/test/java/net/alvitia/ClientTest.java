/*
 * Starts a client through class_310 in its own game directory, without Tech Reborn or Reactors
 * Reborn, and checks what HerobrineRenderer draws and that two outside registries are left as the
 * test expects: four ores in the tooltip list and one added biome feature. unobtainableOres and
 * addedFeatures are also called from ModsLoadedTest, which expects the opposite outcome when those
 * mods are loaded.
 */
package net.alvitia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.alvitia.client.HerobrineRenderer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4606;
import net.minecraft.class_5602;
import org.junit.jupiter.api.Test;

/** Client start without Tech Reborn or Reactors Reborn. */
class ClientTest {
    /**
     * Reads the private static list by reflection and copies it, so later changes to the field
     * cannot alter the result; Class.forName throws if the class cannot be found.
     */
    static List<String> unobtainableOres() throws Exception {
        var field = Class.forName("techreborn.client.events.StackToolTipHandler").getDeclaredField("UNOBTAINABLE_ORES");
        field.setAccessible(true);
        return List.copyOf((List<String>) field.get(null));
    }

    /**
     * Keeps the order of BiomeModifications.ADDED, so comparing with a one-element list checks
     * count and content together.
     */
    static List<String> addedFeatures() {
        return BiomeModifications.ADDED.stream().map(added -> added.key().method_29177().toString()).toList();
    }

    @Test
    void herobrineIsDrawnAsSteveWithEyesAndOtherModsAreLeftAlone() throws Exception {
        System.setProperty("fabric.gameDir", "target/run/client");
        class_310 client = new class_310();
        HerobrineRenderer renderer = (HerobrineRenderer) client.renderers.get(AlvitiaEntities.HEROBRINE);
        assertEquals(class_2960.method_60656("textures/entity/player/wide/steve.png"), renderer.method_3931(null));
        assertEquals(class_5602.field_27577, renderer.model.root);
        assertFalse(renderer.model.thinArms);
        assertEquals(1, renderer.features.size());
        class_1921 eyes = ((class_4606<?, ?>) renderer.features.get(0)).method_23193();
        assertEquals("alvitia:textures/entity/herobrine_eyes.png", eyes.texture.toString());
        assertNotNull(ClassLoader.getSystemResource("assets/alvitia/textures/entity/herobrine_eyes.png"));

        // Four entries remain here, while ModsLoadedTest expects the list emptied once Tech Reborn
        // is loaded.
        assertEquals(4, unobtainableOres().size());
        assertEquals(List.of("alvitia:aman_ancient_debris"), addedFeatures());
    }
}
