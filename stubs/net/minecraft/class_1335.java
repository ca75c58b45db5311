// Stand-in for Minecraft's MoveControl: records where the mob walks; the mob steps toward it each tick.
package net.minecraft;

public class class_1335 {
    public class_243 target;
    public double speed;

    public void method_6239(double x, double y, double z, double speed) {
        target = new class_243(x, y, z);
        this.speed = speed;
    }
}
