// Stand-in for Minecraft's Entity, with what the host keeps of living entities (health, effects, attributes).
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1297 {
    public float field_6017;
    final class_1299<?> type;
    class_1937 world;
    double x, y, z;
    float yaw, pitch, health = 20;
    private class_243 velocity = class_243.field_1353;
    private final UUID uuid = UUID.randomUUID();
    private boolean removed, invulnerable;
    private class_2561 customName;
    private final Set<String> tags = new HashSet<>();
    private final Map<class_6880<class_2960>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        type.attributes.forEach((attribute, value) -> attributes.put(attribute, new class_1324(value)));
    }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public float method_36454() { return yaw; }

    public float method_36455() { return pitch; }

    public void method_36456(float yaw) { this.yaw = yaw; }

    /**
     * Body and head yaw overwrite the one yaw here; Minecraft keeps them apart from the entity's
     * yaw.
     */
    public void method_5636(float bodyYaw) { this.yaw = bodyYaw; }

    public void method_5847(float headYaw) { this.yaw = headYaw; }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public class_2338 method_24515() { return new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z)); }

    /**
     * Ground contact is read from the block just below; Minecraft returns a flag that movement
     * sets.
     */
    public boolean method_24828() {
        return !world.method_8320(new class_2338(class_3532.method_15357(x), class_3532.method_15357(y - 0.001), class_3532.method_15357(z))).method_26215();
    }

    public class_243 method_18798() { return velocity; }

    public void method_18799(class_243 velocity) { this.velocity = velocity; }

    public UUID method_5667() { return uuid; }

    public boolean method_31481() { return removed; }

    public void method_31472() { removed = true; }

    public class_1937 method_37908() { return world; }

    public MinecraftServer method_5682() { return world.server; }

    public boolean method_5780(String tag) { return tags.add(tag); }

    public Set<String> method_5752() { return tags; }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float method_17681() { return type.width; }

    public float method_17682() { return type.height; }

    public class_243 method_33571() { return new class_243(x, y + type.eyeHeight, z); }

    /**
     * tickDelta is ignored; Minecraft interpolates rotation with it.
     */
    public class_243 method_5828(float tickDelta) {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    /**
     * Always true; Minecraft raycasts for blocks between the two.
     */
    public boolean method_6057(class_1297 other) { return true; }

    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }

    public void method_5803(boolean silent) {
    }

    public class_2561 method_5477() { return customName != null ? customName : class_2561.method_43470(type.name); }

    public void method_5665(class_2561 name) { customName = name; }

    public boolean method_16914() { return customName != null; }

    public boolean method_5679(class_1282 source) { return invulnerable && !source.method_5530(); }

    /**
     * Health drops by the full amount; Minecraft's living entities also apply armor, effects and a
     * hurt cooldown.
     */
    public boolean method_5643(class_1282 source, float amount) {
        if (method_5679(source)) return false;
        health -= amount;
        return true;
    }

    public float method_6032() { return health; }

    public boolean method_29504() { return health <= 0; }

    public boolean method_6092(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_6016(class_6880<class_2960> effect) { return effects.remove(effect) != null; }

    public class_1293 method_6112(class_6880<class_2960> effect) { return effects.get(effect); }

    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }

    public void method_6104(class_1268 hand) {
    }

    /**
     * The same object moves worlds here; Minecraft copies most entities into the new world.
     */
    public class_1297 method_5731(class_5454 target) {
        moveTo(target.world(), target.pos().field_1352, target.pos().field_1351, target.pos().field_1350);
        velocity = target.velocity();
        return this;
    }

    /** Moves within a world or into another one, which loads the entity there. */
    void moveTo(class_1937 to, double x, double y, double z) {
        method_5814(x, y, z);
        if (to != world) {
            world.entities.remove(this);
            to.method_8649(this);
        }
    }

    public void method_5773() {
        effects.values().removeIf(effect -> --effect.duration <= 0);
    }
}
