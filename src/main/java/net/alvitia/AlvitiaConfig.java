/*
 * Holds every tunable value as a public field with a default and loads them from
 * alvitia_aman.json in the Fabric config directory. load() starts from a default instance and
 * replaces it with the parsed file when the file exists and parses to something non-null. It then
 * writes the chosen instance back as pretty-printed JSON, unless the file could not be read.
 */
package net.alvitia;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/** Alvitia config | GSON JSON in the config dir; created with defaults on first run. */
public class AlvitiaConfig {

    // ── Reactor exposure ──
    public boolean witherWithoutHazmat = true;
    public int witherAmplifier = 1;
    public List<String> hazmatItems = List.of(
            "reactorsreborn:hazmat_helmet", "reactorsreborn:hazmat_chestplate",
            "reactorsreborn:hazmat_leggings", "reactorsreborn:rubber_boots");

    // ── Aman ──
    public boolean leaflessTrees = true;
    public boolean noPlants = true;
    public boolean removeTaggedBlocks = true;
    public List<String> amanStructures = List.of(
            "minecraft:village_*", "minecraft:desert_pyramid", "minecraft:jungle_pyramid", "minecraft:swamp_hut");
    public List<String> amanOnlyNamespaces = List.of("yungsbridges", "philipsruins");
    public List<String> amanBlockedFeatures = List.of("reactorsreborn:ore_uranium");

    // ── Encounters ──
    public boolean herobrine = true;
    public double herobrineChancePerMinute = 0.1;
    public int herobrineLifetimeSeconds = 60;
    public int herobrineVanishDistance = 20;
    public int herobrineStareTicks = 15;

    public boolean giants = true;
    public double giantChancePerMinute = 0.2;
    public int giantLifetimeSeconds = 90;
    public double giantSpeed = 0.2;
    public double giantDamage = 8.0;
    public int giantDreadRadius = 24;

    // ── Surfacing gateways + warper ──
    public int returnLevitationAmplifier = 5;
    /**
     * Becomes the warper cell's capacity, read each time a VeilWarperBlockEntity is constructed; a
     * stored charge above it is cut down when the entity loads.
     */
    public long warperEnergyCost = 4_000_000L;
    /**
     * Per-transfer insertion limit for cables; at 2048, filling a 4,000,000 cell needs at least
     * 1954 transfers.
     */
    public long warperMaxInput = 2048L;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static AlvitiaConfig load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve("alvitia_aman.json");
        AlvitiaConfig config = new AlvitiaConfig();
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                AlvitiaConfig read = GSON.fromJson(reader, AlvitiaConfig.class);
                // An empty file parses to null, and this check keeps the defaults in that case
                // instead of returning null.
                if (read != null) config = read;
            } catch (Exception e) {
                Alvitia.LOGGER.error("Could not read {}, using defaults", path, e);
                // The unreadable file is kept as it is, so the user's settings can be mended.
                return config;
            }
        }
        try (Writer writer = Files.newBufferedWriter(path)) {
            GSON.toJson(config, writer); // write back so newly added fields appear
        } catch (IOException e) {
            Alvitia.LOGGER.error("Could not write {}", path, e);
        }
        return config;
    }
}
