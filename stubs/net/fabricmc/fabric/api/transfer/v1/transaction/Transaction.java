// Stand-in for Fabric API's Transaction: nested transactions whose close callbacks restore or keep changes.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements TransactionContext, AutoCloseable {
    /**
     * One open transaction for the whole JVM here; Fabric API tracks open transactions per thread.
     */
    private static Transaction current;
    private final Transaction parent;
    private final int depth;
    private final List<CloseCallback> callbacks = new ArrayList<>();
    private final List<OuterCloseCallback> outerCallbacks = new ArrayList<>();
    private boolean closed;

    private Transaction(Transaction parent) {
        this.parent = parent;
        this.depth = parent == null ? 0 : parent.depth + 1;
    }

    public static Transaction openOuter() {
        if (current != null) throw new IllegalStateException("A transaction is already open");
        return current = new Transaction(null);
    }

    @Override
    public Transaction openNested() {
        if (current != this) throw new IllegalStateException("Not the innermost open transaction");
        return current = new Transaction(this);
    }

    @Override public int nestingDepth() { return depth; }

    /**
     * A depth that is not open here ends in a NullPointerException; Fabric API throws
     * IndexOutOfBoundsException.
     */
    @Override public Transaction getOpenTransaction(int nestingDepth) { return nestingDepth == depth ? this : parent.getOpenTransaction(nestingDepth); }

    @Override public void addCloseCallback(CloseCallback callback) { callbacks.add(callback); }

    @Override public void addOuterCloseCallback(OuterCloseCallback callback) { getOpenTransaction(0).outerCallbacks.add(callback); }

    public void commit() { close(Result.COMMITTED); }

    public void abort() { close(Result.ABORTED); }

    @Override
    public void close() {
        if (!closed) abort();
    }

    private void close(Result result) {
        if (closed || current != this) throw new IllegalStateException("Not the innermost open transaction");
        for (int i = callbacks.size() - 1; i >= 0; i--) callbacks.get(i).onClose(this, result);
        closed = true;
        current = parent;
        if (parent == null) outerCallbacks.forEach(callback -> callback.afterOuterClose(result));
    }
}
