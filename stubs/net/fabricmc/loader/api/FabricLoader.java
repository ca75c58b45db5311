// Stand-in for Fabric Loader's FabricLoader: the mods are the fabric.mod.json files on the classpath.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	private final Set<String> ran = new HashSet<>();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public boolean isModLoaded(String id) {
		// Counts only ids from the fabric.extraMods property and classpath fabric.mod.json files;
		// Fabric Loader also reports built-in mods such as minecraft.
		if (Arrays.asList(System.getProperty("fabric.extraMods", "").split(",")).contains(id)) return true;
		for (JsonObject mod : mods()) if (id.equals(mod.get("id").getAsString())) return true;
		return false;
	}

	public Path getGameDir() {
		return Path.of(System.getProperty("fabric.gameDir", ".")).toAbsolutePath().normalize();
	}

	public Path getConfigDir() {
		try {
			return Files.createDirectories(getGameDir().resolve("config"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Runs each mod's entrypoints of this key ("main" or "client"), at most once per JVM. */
	public synchronized void runEntrypoints(String key) {
		if (!ran.add(key)) return;
		for (JsonObject mod : mods()) {
			JsonObject points = mod.getAsJsonObject("entrypoints");
			if (points == null || !points.has(key)) continue;
			for (JsonElement name : points.getAsJsonArray(key)) {
				try {
					// Entries must be plain class names with a no-argument constructor; Fabric
					// Loader also accepts object entries and field or method references.
					Object entry = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
					if (key.equals("client")) ((ClientModInitializer) entry).onInitializeClient();
					else ((ModInitializer) entry).onInitialize();
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	private static List<JsonObject> mods;

	/** The fabric.mod.json files on the classpath, read once; the agent reads their mixin configs. */
	public static synchronized List<JsonObject> mods() {
		if (mods != null) return mods;
		mods = new ArrayList<>();
		try {
			for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
				try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					mods.add(JsonParser.parseReader(in).getAsJsonObject());
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return mods;
	}
}
