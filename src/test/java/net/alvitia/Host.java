package net.alvitia;

import java.nio.file.Path;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Starts the stand-in server in a fresh game directory; each test class runs in a JVM of its own. */
final class Host {
    static MinecraftServer server;
    static class_3218 overworld, aman;

    static MinecraftServer start(String name) {
        System.setProperty("fabric.gameDir", Path.of("target", "run", name + System.nanoTime()).toString());
        return restart();
    }

    /** A new server on the same game directory. */
    static MinecraftServer restart() {
        server = new MinecraftServer();
        overworld = server.method_30002();
        aman = server.method_3847(Alvitia.AMAN);
        return server;
    }

    static void tick(int count) {
        for (int i = 0; i < count; i++) server.tick();
    }

    /** Ticks until the server's tick count is a multiple of n. */
    static void tickTo(int n) {
        do server.tick(); while (server.method_3780() % n != 0);
    }

    static class_3222 join(String name, class_3218 world, double x, double y, double z) {
        class_3222 player = server.join(name);
        player.method_14251(world, x, y, z, 0, 0);
        return player;
    }
}
