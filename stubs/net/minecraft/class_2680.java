// Stand-in for Minecraft's BlockState: a block with its property values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2746, Boolean> values;

    class_2680(class_2248 block, Map<class_2746, Boolean> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() { return block; }

    public Boolean method_11654(class_2746 property) {
        Boolean value = values.get(property);
        if (value == null) throw new IllegalArgumentException("No property " + property.name + " on " + block);
        return value;
    }

    /**
     * Builds a new state each call, so states must be compared with equals here, while Minecraft
     * returns shared instances.
     */
    public class_2680 method_11657(class_2746 property, boolean value) {
        method_11654(property);
        Map<class_2746, Boolean> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, changed);
    }

    public boolean method_28498(class_2746 property) { return values.containsKey(property); }

    public boolean method_26164(class_6862<class_2248> tag) {
        return class_6862.blocks(tag.id()).contains(class_7923.field_41175.method_10221(block));
    }

    public boolean method_26212(class_1937 world, class_2338 pos) { return block.settings.solid; }

    public boolean method_26215() { return block == class_2246.AIR; }

    public int method_26213() { return block.settings.luminance.applyAsInt(this); }

    @Override public boolean equals(Object o) { return o instanceof class_2680 s && s.block == block && s.values.equals(values); }

    @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
}
