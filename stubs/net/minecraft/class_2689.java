// Stand-in for Minecraft's StateManager.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2689<O, S> {
    private final class_2680 defaultState;

    class_2689(class_2680 defaultState) { this.defaultState = defaultState; }

    public class_2680 method_11664() { return defaultState; }

    public static class class_2690<O, S> {
        final Map<class_2746, Boolean> properties = new LinkedHashMap<>();

        /**
         * Each property is stored as false only; vanilla makes a state per value combination.
         */
        public class_2690<O, S> method_11667(class_2746... added) {
            for (class_2746 property : added) properties.put(property, false);
            return this;
        }
    }
}
