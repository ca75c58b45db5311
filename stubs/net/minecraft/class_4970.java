// Stand-in for Minecraft's AbstractBlock, holding the block Settings.
package net.minecraft;

import java.util.function.ToIntFunction;

public abstract class class_4970 {
    public static class class_2251 {
        ToIntFunction<class_2680> luminance = state -> 0;
        boolean solid = true;
        float hardness;

        public static class_2251 method_9637() { return new class_2251(); }

        public class_2251 method_31710(class_3620 color) { return this; }

        /**
         * Resistance is ignored, unlike Minecraft, which keeps it.
         */
        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            return this;
        }

        /**
         * Tool requirement is not kept, unlike Minecraft.
         */
        public class_2251 method_29292() { return this; }

        public class_2251 method_9626(class_2498 sounds) { return this; }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        /** Not a full solid block (air, leaves, plants). */
        public class_2251 notSolid() {
            solid = false;
            return this;
        }
    }
}
