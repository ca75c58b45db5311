// Stand-in for Minecraft's MobSpawnerLogic: each tick spawns one zombie over the spawner.
package net.minecraft;

public class class_1917 {
    public void serverTick(class_3218 world, class_2338 pos) {
        class_1948.spawnAt(world, pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5);
    }
}
