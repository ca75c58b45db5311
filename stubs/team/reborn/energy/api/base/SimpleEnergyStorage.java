// Small working replacement for Team Reborn Energy's SimpleEnergyStorage.
package team.reborn.energy.api.base;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import team.reborn.energy.api.EnergyStorage;

/**
 * Unlike Team Reborn Energy, which throws on negative arguments, this stub checks none, and a
 * negative request gives 0 because the computed amount is not positive.
 */
public class SimpleEnergyStorage extends SnapshotParticipant<Long> implements EnergyStorage {
    public long amount;
    public final long capacity, maxInsert, maxExtract;

    public SimpleEnergyStorage(long capacity, long maxInsert, long maxExtract) {
        this.capacity = capacity;
        this.maxInsert = maxInsert;
        this.maxExtract = maxExtract;
    }

    @Override protected Long createSnapshot() { return amount; }

    @Override protected void readSnapshot(Long snapshot) { amount = snapshot; }

    @Override
    public long insert(long maxAmount, TransactionContext transaction) {
        long inserted = Math.min(maxInsert, Math.min(maxAmount, capacity - amount));
        if (inserted <= 0) return 0;
        updateSnapshots(transaction);
        amount += inserted;
        return inserted;
    }

    @Override
    public long extract(long maxAmount, TransactionContext transaction) {
        long extracted = Math.min(maxExtract, Math.min(maxAmount, amount));
        if (extracted <= 0) return 0;
        updateSnapshots(transaction);
        amount -= extracted;
        return extracted;
    }

    @Override public long getAmount() { return amount; }

    @Override public long getCapacity() { return capacity; }
}
