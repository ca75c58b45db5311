/*
 * Owns the warper's energy cell and keeps the block's CHARGED property in step with it, both after
 * committed transfers and after drain().
 */
package net.alvitia;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

import team.reborn.energy.api.EnergyStorage;
import team.reborn.energy.api.base.LimitingEnergyStorage;
import team.reborn.energy.api.base.SimpleEnergyStorage;

/** Holds the charge for the {@link VeilWarperBlock}.
 *
 * <p>The cell's capacity is the warp cost and nothing can extract from it. Cables reach it
 * through {@link #cableInput()}, which limits insertion per transfer; a warp empties it via
 * {@link #drain()}. The {@code CHARGED} block property follows whether the cell is full. */
public class VeilWarperBlockEntity extends class_2586 {

    public final SimpleEnergyStorage energy = new SimpleEnergyStorage(Alvitia.CONFIG.warperEnergyCost, Long.MAX_VALUE, 0) {
        @Override
        protected void onFinalCommit() {
            // Runs after every committed transaction, whether it comes from cables or from the
            // item loop in VeilWarperBlock, so each transfer both saves the entity and may flip
            // CHARGED.
            method_5431();
            updateChargedState();
        }
    };

    private final EnergyStorage cableInput =
            new LimitingEnergyStorage(energy, Alvitia.CONFIG.warperMaxInput, 0);

    public VeilWarperBlockEntity(class_2338 pos, class_2680 state) {
        super(AlvitiaBlocks.VEIL_WARPER_BE, pos, state);
    }

    public EnergyStorage cableInput() {
        return cableInput;
    }

    public long getCost() {
        return energy.getCapacity();
    }

    public boolean isCharged() {
        return energy.getAmount() >= getCost();
    }

    public void drain() {
        // Setting amount directly skips transactions, so onFinalCommit never fires, and the next
        // two calls do its work by hand.
        energy.amount = 0;
        method_5431();
        updateChargedState();
    }

    public void updateChargedState() {
        // There is nothing to update without a world, and only the server writes the block state.
        if (field_11863 == null || field_11863.field_9236) return;
        class_2680 state = method_11010();
        boolean charged = isCharged();
        if (state.method_28498(VeilWarperBlock.CHARGED) && state.method_11654(VeilWarperBlock.CHARGED) != charged) {
            field_11863.method_8652(field_11867, state.method_11657(VeilWarperBlock.CHARGED, charged), 3);
        }
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        // Clamped to the current capacity, so 5,000,000 saved under a cost later lowered to
        // 4,000,000 loads as 4,000,000.
        energy.amount = Math.min(nbt.method_10537("energy"), energy.getCapacity());
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        nbt.method_10544("energy", energy.amount);
    }
}
