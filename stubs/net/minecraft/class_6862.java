// Stand-in for Minecraft's TagKey; block tags are read from data/<ns>/tags/block/<path>.json on the classpath.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public record class_6862<T>(class_5321<? extends class_2378<T>> registry, class_2960 id) {
    private static final Map<class_2960, Set<class_2960>> BLOCK_TAGS = new HashMap<>();

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    /** The block ids in a block tag, nested tags included. */
    static synchronized Set<class_2960> blocks(class_2960 tag) {
        Set<class_2960> known = BLOCK_TAGS.get(tag);
        if (known != null) return known;
        Set<class_2960> ids = new HashSet<>();
        BLOCK_TAGS.put(tag, Collections.emptySet());
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources(
                    "data/" + tag.method_12836() + "/tags/block/" + tag.method_12832() + ".json"))) {
                try (var reader = new InputStreamReader(url.openStream())) {
                    // Every matching file is merged and "replace" is ignored, whereas in Minecraft
                    // a file with "replace": true discards earlier entries.
                    for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        // Optional object entries are added whether or not that block exists;
                        // Minecraft drops missing optional ones.
                        String s = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                        if (s.startsWith("#")) ids.addAll(blocks(class_2960.method_12829(s.substring(1))));
                        else ids.add(class_2960.method_12829(s));
                    }
                }
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        BLOCK_TAGS.put(tag, ids);
        return ids;
    }
}
