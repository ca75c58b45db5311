// Stand-in for Minecraft's ChunkRegion: the world as chunk generation writes to it.
package net.minecraft;

public class class_3233 implements class_5281 {
    private final class_3218 field_14093;

    public class_3233(class_3218 world) { field_14093 = world; }

    /**
     * Writes straight to the world without vanilla's in-region position check.
     */
    public boolean setBlockState(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
        return field_14093.method_8652(pos, state, flags);
    }

    @Override public boolean method_8652(class_2338 pos, class_2680 state, int flags) { return setBlockState(pos, state, flags, 512); }

    @Override public class_3218 method_8410() { return field_14093; }

    @Override public class_5455 method_30349() { return field_14093.method_30349(); }
}
