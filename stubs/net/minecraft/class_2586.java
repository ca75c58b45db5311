// Stand-in for Minecraft's BlockEntity.
package net.minecraft;

public class class_2586 {
    private final class_2591<?> type;
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    class_2680 cachedState;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
        this.cachedState = state;
    }

    public class_2591<?> method_11017() { return type; }

    public class_2680 method_11010() { return cachedState; }

    /**
     * Empty here; Minecraft flags the containing chunk for saving.
     */
    public void method_5431() {
    }

    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
    }

    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
    }

    /** The host's save of a block entity. */
    public class_2487 saveNbt() {
        class_2487 nbt = new class_2487();
        method_11007(nbt, null);
        return nbt;
    }

    /** The host's load of a block entity. */
    public void loadNbt(class_2487 nbt) { method_11014(nbt, null); }
}
