// Stand-in for Minecraft's EntityType: factory, size and default attributes.
package net.minecraft;

import java.util.Map;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1570> field_6095 = vanilla("giant",
            class_1300.method_5903(class_1570::new, class_1311.field_17715).method_17687(3.6f, 12f));
    public static final class_1299<class_1308> ZOMBIE = vanilla("zombie",
            class_1300.method_5903(class_1308::new, class_1311.field_17715).method_17687(0.6f, 1.95f));
    public static final class_1299<class_1321> WOLF = vanilla("wolf",
            class_1300.method_5903(class_1321::new, class_1311.field_17715).method_17687(0.6f, 0.85f));
    public static final class_1299<class_3222> PLAYER = vanilla("player",
            new class_1300<class_3222>(null).method_17687(0.6f, 1.8f).method_55687(1.62f));

    static {
        field_6095.attributes = class_1308.method_26828();
        field_6095.attributes.putAll(Map.of(class_5134.field_23716, 100.0, class_5134.field_23719, 0.5, class_5134.field_23721, 50.0));
        ZOMBIE.attributes = class_1308.method_26828();
        WOLF.attributes = class_1308.method_26828();
    }

    private final class_4049<T> factory;
    final String name;
    final float width, height, eyeHeight;
    public Map<class_6880<class_1320>, Double> attributes = Map.of();

    private class_1299(class_4049<T> factory, String name, float width, float height, float eyeHeight) {
        this.factory = factory;
        this.name = name;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String id, class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(id), builder.method_5905(id));
    }

    public T method_5883(class_1937 world) { return factory.create(this, world); }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6f, height = 1.8f, eyeHeight = -1;

        private class_1300(class_4049<T> factory) { this.factory = factory; }

        /**
         * The spawn group is ignored in this stub, while Minecraft's builder keeps it for the
         * type.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1300<T> method_55687(float eyeHeight) {
            this.eyeHeight = eyeHeight;
            return this;
        }

        /**
         * The range is ignored in this stub; Minecraft's builder stores it as the tracking range.
         */
        public class_1300<T> method_27299(int range) { return this; }

        public class_1300<T> method_5904() { return this; }

        public class_1300<T> method_5901() { return this; }

        public class_1299<T> method_5905(String id) {
            return new class_1299<>(factory, id, width, height, eyeHeight < 0 ? height * 0.85f : eyeHeight);
        }
    }
}
