/*
 * Cancels the structure-start step of the class_2794 mixin target at its head, so that any
 * structure set entry whose comp_512 value AmanWorldgen.isStructureAllowed rejects for the server
 * world never gets a start. It reads the world through StructureAccessorAccessor, because the
 * accessor exposes no public getter for it.
 */
package net.alvitia.mixin;

import net.minecraft.class_1923;
import net.minecraft.class_1936;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_3485;
import net.minecraft.class_4076;
import net.minecraft.class_5138;
import net.minecraft.class_5425;
import net.minecraft.class_5455;
import net.minecraft.class_7059;
import net.minecraft.class_7138;
import net.alvitia.AmanWorldgen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2794.class)
public abstract class ChunkGeneratorMixin {
	/**
	 * Filter out disabled structures before any work is done while using
	 * the world's structure accessor directly.
	 */
    @Inject(
        method = "trySetStructureStart",
        at = @At("HEAD"),
		cancellable = true
    )
    private void alvitia$filterStructures(
		class_7059.class_7060 entry,
        class_5138 accessor,
        class_5455 registries,
        class_7138 noiseConfig,
        class_3485 templates,
        long seed,
        class_2791 chunk,
        class_1923 pos,
        class_4076 sectionPos,
        CallbackInfoReturnable<Boolean> cir
    ) {
        // The cast works only because StructureAccessorAccessor is mixed into class_5138, which
        // gives every accessor instance this getter.
        class_1936 access = ((StructureAccessorAccessor)accessor).alvitia$getWorld();
        // When the world is not a class_5425, no filtering happens and the original method runs
        // unchanged.
        if (access instanceof class_5425 serverAccess) {
            if (!AmanWorldgen.isStructureAllowed(serverAccess.method_8410(), entry.comp_512())) {
                // Setting a return value on this cancellable head injection ends the method at
                // once with false, so no start is recorded; allowed entries fall through
                // untouched.
                cir.setReturnValue(false);
            }
        }
    }
}
