// Stand-in for Minecraft's dedicated server and its start: loads the mods, creates the worlds, ticks 20 times a second, saves.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7924;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    public class_5455 registries;
    private int ticks;
    private volatile boolean stopped;

    public MinecraftServer() {
        FabricLoader.getInstance().runEntrypoints("main");
        registries = new class_5455();
        addWorld(class_2960.method_60656("overworld"));
        dataFiles("dimension").keySet().forEach(this::addWorld);
        worlds.values().forEach(world -> ServerWorldEvents.LOAD.invoker().onWorldLoad(this, world));
    }

    private void addWorld(class_2960 id) {
        Path directory = FabricLoader.getInstance().getGameDir().resolve("world").resolve(id.method_12836()).resolve(id.method_12832());
        class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, id);
        worlds.put(key, new class_3218(this, key, directory));
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer();
        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
                }
            } catch (IOException ignored) {
            }
            server.stopped = true;
        });
        console.setDaemon(true);
        console.start();
        while (!server.stopped) {
            server.tick();
            // Sleeps a fixed 50 ms after each tick, while Minecraft schedules each tick 50 ms
            // after the previous one's start, so this loop runs slower.
            Thread.sleep(50);
        }
        server.save();
        System.exit(0);
    }

    public void tick() {
        ticks++;
        for (class_3218 world : worlds.values()) world.tick(ticks);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public class_3222 join(String name) {
        class_3218 overworld = method_30002();
        class_3222 player = new class_3222(overworld, name);
        overworld.method_8402(0, 0, null, true);
        player.method_5814(0.5, overworld.method_8624(null, 0, 0), 0.5);
        overworld.method_8649(player);
        playerManager.method_14571().add(player);
        return player;
    }

    public void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), this);
        playerManager.method_14571().remove(player);
        player.method_31472();
    }

    /**
     * Only saved state is written here; Minecraft also saves chunks and players.
     */
    public void save() { worlds.values().forEach(world -> world.method_17983().save()); }

    public int method_3780() { return ticks; }

    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }

    public class_3218 method_30002() { return worlds.values().iterator().next(); }

    public class_3324 method_3760() { return playerManager; }

    /** Every data/<ns>/<kind>/<path>.json on the classpath whose fabric:load_conditions hold, by id. */
    public static Map<class_2960, JsonObject> dataFiles(String kind) {
        Map<class_2960, JsonObject> files = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
        dataFiles().forEach((path, json) -> {
            String[] parts = path.split("/", 2);
            if (parts[1].startsWith(kind + "/") && conditionsHold(json)) {
                files.put(class_2960.method_60655(parts[0], parts[1].substring(kind.length() + 1, parts[1].length() - 5)), json);
            }
        });
        return files;
    }

    private static Map<String, JsonObject> data;

    /** The JSON files under data/ on the classpath, by their path below it, read once. */
    private static synchronized Map<String, JsonObject> dataFiles() {
        if (data != null) return data;
        data = new LinkedHashMap<>();
        for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
            Path root = Path.of(entry);
            if (!Files.exists(root)) continue;
            try (FileSystem jar = Files.isDirectory(root) ? null : FileSystems.newFileSystem(root)) {
                Path dir = (jar == null ? root : jar.getPath("/")).resolve("data");
                if (!Files.isDirectory(dir)) continue;
                try (Stream<Path> paths = Files.walk(dir)) {
                    for (Path file : paths.filter(p -> p.toString().endsWith(".json")).toList()) {
                        try (Reader reader = Files.newBufferedReader(file)) {
                            data.put(dir.relativize(file).toString().replace('\\', '/'), JsonParser.parseReader(reader).getAsJsonObject());
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return data;
    }

    private static boolean conditionsHold(JsonObject json) {
        if (!json.has("fabric:load_conditions")) return true;
        // Every condition is read as a list of mod ids that must all be loaded; Fabric also has
        // other condition types, such as negation and any-of, chosen by a condition field.
        for (JsonElement condition : json.getAsJsonArray("fabric:load_conditions")) {
            for (JsonElement mod : condition.getAsJsonObject().getAsJsonArray("values")) {
                if (!FabricLoader.getInstance().isModLoaded(mod.getAsString())) return false;
            }
        }
        return true;
    }
}
