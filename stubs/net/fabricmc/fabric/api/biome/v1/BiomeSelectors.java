// Stand-in for Fabric API's BiomeSelectors.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

import net.minecraft.class_1959;
import net.minecraft.class_6862;

public final class BiomeSelectors {
    /**
     * A stored flag here; the library checks the overworld's biome source.
     */
    public static Predicate<BiomeSelectionContext> foundInOverworld() { return BiomeSelectionContext::overworld; }

    public static Predicate<BiomeSelectionContext> tag(class_6862<class_1959> tag) { return context -> context.tags().contains(tag); }
}
