// Stand-in for Minecraft's RegistryEntry: a value with its key, if it has one.
package net.minecraft;

import java.util.Optional;

public class class_6880<T> {
    private final T value;
    private final class_5321<T> key;

    public class_6880(T value, class_5321<T> key) {
        this.value = value;
        this.key = key;
    }

    public T comp_349() { return value; }

    public Optional<class_5321<T>> method_40230() { return Optional.ofNullable(key); }
}
