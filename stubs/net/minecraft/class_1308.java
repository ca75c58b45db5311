// Stand-in for Minecraft's MobEntity: look and move controls, attacks, leash flag.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1308 extends class_1297 {
    private final class_1333 lookControl = new class_1333();
    private final class_1335 moveControl = new class_1335();
    public boolean leashed;

    public class_1308(class_1299<? extends class_1308> type, class_1937 world) { super(type, world); }

    public static Map<class_6880<class_1320>, Double> method_26828() {
        return new HashMap<>(Map.of(class_5134.field_23716, 20.0, class_5134.field_23719, 0.25,
                class_5134.field_23717, 16.0, class_5134.field_47761, 0.6));
    }

    public class_1333 method_5988() { return lookControl; }

    public class_1335 method_5962() { return moveControl; }

    public boolean method_6121(class_1297 target) {
        class_1324 damage = method_5996(class_5134.field_23721);
        return target.method_5643(new class_1282(this), damage == null ? 0 : (float) damage.method_6194());
    }

    public void method_5971() {
    }

    public Object method_5943(class_5425 world, Object difficulty, class_3730 reason, Object data) { return data; }

    public boolean method_60953() { return leashed; }

    /**
     * Unlike vanilla's movement physics, steps straight at the move target on x and z: speed 0.25
     * times 1.0 moves 0.25 blocks a tick, never overshooting.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        class_1324 speed = method_5996(class_5134.field_23719);
        if (moveControl.target == null || speed == null) return;
        double dx = moveControl.target.field_1352 - x, dz = moveControl.target.field_1350 - z;
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = Math.min(distance, speed.method_6194() * moveControl.speed);
        if (distance > 0) method_5814(x + dx / distance * step, y, z + dz / distance * step);
    }
}
