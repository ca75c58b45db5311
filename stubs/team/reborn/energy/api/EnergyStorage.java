// Small working replacement for Team Reborn Energy's EnergyStorage.
package team.reborn.energy.api;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_2350;

/**
 * Unlike Team Reborn Energy, this stub's interface has no supportsInsertion or supportsExtraction
 * defaults.
 */
public interface EnergyStorage {
    BlockApiLookup<EnergyStorage, class_2350> SIDED = new BlockApiLookup<>();
    ItemApiLookup<EnergyStorage, ContainerItemContext> ITEM = new ItemApiLookup<>();

    long insert(long maxAmount, TransactionContext transaction);

    long extract(long maxAmount, TransactionContext transaction);

    long getAmount();

    long getCapacity();
}
