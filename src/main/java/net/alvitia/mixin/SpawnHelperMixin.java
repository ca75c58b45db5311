/*
 * Blocks both mob spawn paths of class_1948 in worlds that Alvitia.isAman accepts. The first is
 * the periodic per-chunk spawn pass, and the second is the one-time population run on a chunk
 * during generation.
 */
package net.alvitia.mixin;

import net.minecraft.class_1923;
import net.minecraft.class_1948;
import net.minecraft.class_1959;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.alvitia.Alvitia;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1948.class)
public abstract class SpawnHelperMixin {
	@Inject(
		method = "spawn",
		at = @At("HEAD"),
		cancellable = true
	)
	private static void alvitia$noTickSpawns(class_3218 world, class_2818 chunk, class_1948.class_5262 info, boolean spawnAnimals, boolean spawnMonsters, boolean rareSpawn, CallbackInfo ci) {
		// The flags for animals, monsters and rare spawns are ignored; the whole pass is skipped
		// whatever their values.
		if (Alvitia.isAman(world)) {
			ci.cancel();
		}
	}

	@Inject(
		method = "populateEntities",
		at = @At("HEAD"),
		cancellable = true
	)
	private static void alvitia$noChunkGenSpawns(class_5425 world, class_6880<class_1959> biome, class_1923 chunkPos, class_5819 random, CallbackInfo ci) {
		// This hook receives a class_5425 rather than a server world, so method_8410 supplies the
		// class_3218 that isAman expects.
		if (Alvitia.isAman(world.method_8410())) {
			ci.cancel();
		}
	}
}
