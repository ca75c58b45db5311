/*
 * Gives outside code direct access to internal state of class_7869, meaning its structure sets,
 * placement maps and calculated flag.
 */
package net.alvitia.mixin;

import java.util.List;
import java.util.Map;

import net.minecraft.class_3195;
import net.minecraft.class_6874;
import net.minecraft.class_6880;
import net.minecraft.class_7059;
import net.minecraft.class_7869;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_7869.class)
public interface StructurePlacementCalculatorAccessor {
    @Accessor("structureSets")
    @Mutable
    void alvitia$setStructureSets(List<class_6880<class_7059>> sets);

    @Accessor("structuresToPlacements")
    Map<class_3195,List<class_6874>> alvitia$getStructuresToPlacements();

    /**
     * The wildcard types let callers use this map without naming its key and value classes.
     */
    @Accessor("concentricPlacementsToPositions")
    Map<?, ?> alvitia$getConcentricPlacementsToPositions();

    /**
     * Writes the calculated flag directly and skips any logic the class normally runs when it sets
     * this flag.
     */
    @Accessor("calculated")
    void alvitia$setCalculated(boolean calculated);
}
