// Stand-in for Fabric API's SnapshotParticipant: a snapshot per open transaction, read back on abort.
package net.fabricmc.fabric.api.transfer.v1.transaction.base;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public abstract class SnapshotParticipant<T> implements TransactionContext.CloseCallback, TransactionContext.OuterCloseCallback {
    private final List<T> snapshots = new ArrayList<>();

    protected abstract T createSnapshot();

    protected abstract void readSnapshot(T snapshot);

    protected void onFinalCommit() {
    }

    public void updateSnapshots(TransactionContext transaction) {
        while (snapshots.size() <= transaction.nestingDepth()) snapshots.add(null);
        if (snapshots.get(transaction.nestingDepth()) == null) {
            snapshots.set(transaction.nestingDepth(), createSnapshot());
            transaction.addCloseCallback(this);
        }
    }

    @Override
    public void onClose(TransactionContext transaction, TransactionContext.Result result) {
        int depth = transaction.nestingDepth();
        // Snapshots are simply dropped here once read or superseded; Fabric API also hands each
        // one to a releaseSnapshot hook, which this stub lacks.
        T snapshot = snapshots.set(depth, null);
        if (result == TransactionContext.Result.ABORTED) {
            readSnapshot(snapshot);
        } else if (depth > 0) {
            if (snapshots.get(depth - 1) == null) {
                snapshots.set(depth - 1, snapshot);
                transaction.getOpenTransaction(depth - 1).addCloseCallback(this);
            }
        } else {
            transaction.addOuterCloseCallback(this);
        }
    }

    @Override
    public void afterOuterClose(TransactionContext.Result result) { onFinalCommit(); }
}
