// Stand-in for Minecraft's TeleportTarget.
package net.minecraft;

public record class_5454(class_3218 world, class_243 pos, class_243 velocity, float yaw, float pitch, Object transition) {
    /**
     * Null here; Minecraft's is a no-op callback.
     */
    public static final Object field_52245 = null;
}
