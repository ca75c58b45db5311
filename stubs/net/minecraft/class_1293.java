// Stand-in for Minecraft's StatusEffectInstance.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_2960> effect;
    private final int amplifier;
    int duration;

    /**
     * ambient, particles and icon are dropped; Minecraft stores them.
     */
    public class_1293(class_6880<class_2960> effect, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_6880<class_2960> method_5579() { return effect; }

    public int method_5584() { return duration; }

    public int method_5578() { return amplifier; }
}
