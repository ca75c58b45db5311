// Stand-in for Minecraft's DynamicRegistryManager: placed features from data/<ns>/worldgen/placed_feature.
package net.minecraft;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    public class_5455() {
        class_2378<class_6796> placed = new class_2378<>();
        Map<class_2960, JsonObject> configured = MinecraftServer.dataFiles("worldgen/configured_feature");
        MinecraftServer.dataFiles("worldgen/placed_feature").forEach((id, json) -> class_2378.method_10230(placed, id,
                new class_6796(configured.get(class_2960.method_12829(json.get("feature").getAsString())))));
        registries.put(class_7924.field_41245, placed);
    }

    /**
     * A registry that is not present gives null here, while Minecraft throws.
     */
    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) { return (class_2378<E>) registries.get(key); }
}
