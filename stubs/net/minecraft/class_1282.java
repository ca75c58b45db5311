// Stand-in for Minecraft's DamageSource: who dealt the damage.
package net.minecraft;

public class class_1282 {
    private final class_1297 attacker;

    public class_1282(class_1297 attacker) { this.attacker = attacker; }

    public boolean method_5530() { return attacker instanceof class_1657 player && player.method_7337(); }
}
