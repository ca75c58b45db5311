// Stand-in for Minecraft's BooleanProperty.
package net.minecraft;

public final class class_2746 {
    final String name;

    private class_2746(String name) { this.name = name; }

    /**
     * Properties compare by identity here; Minecraft's compare by name and values.
     */
    public static class_2746 method_11825(String name) { return new class_2746(name); }
}
