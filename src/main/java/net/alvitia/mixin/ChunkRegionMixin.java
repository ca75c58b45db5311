/*
 * Intercepts setBlockState on class_3233 in worlds that Alvitia.isAman accepts, and drops block
 * placements chosen by config flags and block tags. Each dropped call still reports success.
 */
package net.alvitia.mixin;

import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3233;
import net.minecraft.class_3481;
import net.alvitia.Alvitia;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3233.class)
public abstract class ChunkRegionMixin {
	/**
	 * The owning server world, shadowed so each placement can be checked against
	 * Alvitia.isAman.
	 */
	@Shadow @Final
	private class_3218 field_14093;
	
	@Inject(
		method = "setBlockState",
		at = @At("HEAD"),
		cancellable = true
	)
	private void alvitia$stripAman(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth, CallbackInfoReturnable<Boolean> cir) {
		// Outside such worlds every placement goes ahead unchanged.
		if (!Alvitia.isAman(this.field_14093)) {
			return;
		}

		// Each flag is tested before its tag, so a disabled option never filters anything; the
		// first matching branch wins, and every branch gives the same result.
		if (Alvitia.CONFIG.removeTaggedBlocks && state.method_26164(Alvitia.AMAN_REMOVED_BLOCKS)) {
			// Returning true from the head cancels the write while callers see a successful
			// placement.
			cir.setReturnValue(true);
		} else if (Alvitia.CONFIG.leaflessTrees && state.method_26164(class_3481.field_15503)) {
			cir.setReturnValue(true);
		} else if (Alvitia.CONFIG.noPlants && (
				state.method_26204() instanceof class_2261
				|| state.method_26164(Alvitia.AMAN_PLANTS))) {
			// Any state whose block is a class_2261 instance, or that carries the AMAN_PLANTS tag,
			// is dropped.
			cir.setReturnValue(true);
		}
	}
}
