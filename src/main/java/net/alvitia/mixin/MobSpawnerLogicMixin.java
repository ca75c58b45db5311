/*
 * Stops every mob spawner tick in worlds that Alvitia.isAman accepts.
 */
package net.alvitia.mixin;

import net.minecraft.class_1917;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.alvitia.Alvitia;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1917.class) // MobSpawnerLogic
public abstract class MobSpawnerLogicMixin {
	@Inject(method = "serverTick", at = @At("HEAD"), cancellable = true)
	private void alvitia$inertSpawners(class_3218 world, class_2338 pos, CallbackInfo info) {
		if (Alvitia.isAman(world)) {
			// Cancelling at the head skips the whole tick, so these spawners never spawn anything.
			info.cancel();
		}
	}

}
