// Stand-in for Minecraft's LookControl: records what the mob looks at.
package net.minecraft;

public class class_1333 {
    public class_1297 target;

    public void method_6226(class_1297 entity, float maxYaw, float maxPitch) { target = entity; }
}
