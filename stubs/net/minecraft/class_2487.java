// Stand-in for Minecraft's NbtCompound, kept as a plain serializable map.
package net.minecraft;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements Serializable {
    private final Map<String, Object> values = new HashMap<>();

    public class_2487 method_10562(String key) { return values.get(key) instanceof class_2487 c ? c : new class_2487(); }

    /**
     * The element type is ignored here; Minecraft returns an empty list when the stored list's
     * type differs.
     */
    public class_2499 method_10554(String key, int type) { return values.get(key) instanceof class_2499 l ? l : new class_2499(); }

    public Set<String> method_10541() { return values.keySet(); }

    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }

    public int method_10550(String key) { return values.get(key) instanceof Integer i ? i : 0; }

    public long method_10537(String key) { return values.get(key) instanceof Long l ? l : 0L; }

    public void method_10566(String key, Object element) { values.put(key, element); }

    public void method_10582(String key, String value) { values.put(key, value); }

    public void method_10569(String key, int value) { values.put(key, value); }

    public void method_10544(String key, long value) { values.put(key, value); }
}
