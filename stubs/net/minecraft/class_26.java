// Stand-in for Minecraft's PersistentStateManager: states under <game dir>/world/data, written on save.
package net.minecraft;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Path directory;
    private final Map<String, class_18> states = new HashMap<>();

    public class_26(Path directory) { this.directory = directory; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) states.computeIfAbsent(id, key -> {
            Path file = directory.resolve(id + ".dat");
            if (!Files.exists(file)) return type.constructor().get();
            // Reads a Java-serialized compound rather than Minecraft's compressed NBT, with null
            // registries.
            try (var in = new ObjectInputStream(Files.newInputStream(file))) {
                return type.reader().apply((class_2487) in.readObject(), null);
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Could not read " + file, e);
            }
        });
    }

    public void save() {
        try {
            Files.createDirectories(directory);
            for (var entry : states.entrySet()) {
                if (!entry.getValue().dirty) continue;
                try (var out = new ObjectOutputStream(Files.newOutputStream(directory.resolve(entry.getKey() + ".dat")))) {
                    out.writeObject(entry.getValue().method_75(new class_2487(), null));
                }
                entry.getValue().dirty = false;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
