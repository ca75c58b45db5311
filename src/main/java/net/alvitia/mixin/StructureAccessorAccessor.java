/*
 * Exposes the private world field of class_5138 so that ChunkGeneratorMixin can read it.
 */
package net.alvitia.mixin;

import net.minecraft.class_1936;
import net.minecraft.class_5138;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5138.class)
public interface StructureAccessorAccessor {
    @Accessor("world")
    class_1936 alvitia$getWorld();
}
