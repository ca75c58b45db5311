/*
 * Cancels a placed feature's generation at its head when AmanWorldgen.isFeatureAllowed refuses the
 * feature's id for the server world, so the feature rules of the config take effect.
 */
package net.alvitia.mixin;

import net.minecraft.class_2338;
import net.minecraft.class_2794;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6796;
import net.minecraft.class_7924;
import net.alvitia.AmanWorldgen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_6796.class) // PlacedFeature
public abstract class PlacedFeatureMixin {
	@Inject(method = "generate", at = @At("HEAD"), cancellable = true)
	private void alvitia$filterFeatures(class_5281 world, class_2794 generator, class_5819 random, class_2338 pos,
			CallbackInfoReturnable<Boolean> cir) {
		class_6796 self = (class_6796) (Object) this;
		if (!AmanWorldgen.isFeatureAllowed(world.method_8410(),
				world.method_30349().method_30530(class_7924.field_41245).method_10221(self))) {
			cir.setReturnValue(false);
		}
	}
}
