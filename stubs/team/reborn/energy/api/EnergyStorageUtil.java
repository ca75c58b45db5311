// Small working replacement for Team Reborn Energy's EnergyStorageUtil.
package team.reborn.energy.api;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public final class EnergyStorageUtil {
    /** Moves what from gives and to takes, at most maxAmount; without a transaction it opens and commits its own. */
    public static long move(EnergyStorage from, EnergyStorage to, long maxAmount, TransactionContext transaction) {
        try (Transaction move = transaction == null ? Transaction.openOuter() : transaction.openNested()) {
            long available;
            try (Transaction simulation = move.openNested()) {
                available = from.extract(maxAmount, simulation);
            }
            long inserted = to.insert(available, move);
            if (from.extract(inserted, move) != inserted) return 0;
            move.commit();
            return inserted;
        }
    }
}
