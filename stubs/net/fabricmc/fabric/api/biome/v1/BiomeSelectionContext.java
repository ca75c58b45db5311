// Stand-in for Fabric API's BiomeSelectionContext: whether a biome is an overworld one, and its tags.
package net.fabricmc.fabric.api.biome.v1;

import java.util.Set;

import net.minecraft.class_1959;
import net.minecraft.class_6862;

public record BiomeSelectionContext(boolean overworld, Set<class_6862<class_1959>> tags) {
}
