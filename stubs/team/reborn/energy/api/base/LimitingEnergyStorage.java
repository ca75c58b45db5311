// Small working replacement for Team Reborn Energy's LimitingEnergyStorage.
package team.reborn.energy.api.base;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import team.reborn.energy.api.EnergyStorage;

/**
 * Unlike Team Reborn Energy, this stub never rejects negative limits or negative requested
 * amounts.
 */
public class LimitingEnergyStorage implements EnergyStorage {
    private final EnergyStorage backing;
    private final long maxInsert, maxExtract;

    public LimitingEnergyStorage(EnergyStorage backing, long maxInsert, long maxExtract) {
        this.backing = backing;
        this.maxInsert = maxInsert;
        this.maxExtract = maxExtract;
    }

    @Override public long insert(long maxAmount, TransactionContext transaction) { return backing.insert(Math.min(maxAmount, maxInsert), transaction); }

    @Override public long extract(long maxAmount, TransactionContext transaction) { return backing.extract(Math.min(maxAmount, maxExtract), transaction); }

    @Override public long getAmount() { return backing.getAmount(); }

    @Override public long getCapacity() { return backing.getCapacity(); }
}
