/*
 * Entry point of the mod. onInitialize loads the config into CONFIG, then registers tick handlers,
 * structure pruning on world load, the disconnect hook, Aman's mob purge, ore biome modifications,
 * and the entity and block registries. Other classes read the static CONFIG, the AMAN key and
 * isAman at runtime. Any mob that loads in Aman is queued and discarded at the end of Aman's world
 * tick unless it is exempt or a tracked giant. Players without every configured hazmat item are
 * given a wither effect each second.
 */
package net.alvitia;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1321;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Alvitia implements ModInitializer {
    public static final String MOD_ID = "alvitia_aman";
    public static final String NS = "alvitia";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static final class_5321<class_1937> AMAN = class_5321.method_29179(
            class_7924.field_41223, class_2960.method_60655(NS, "aman"));

    public static final class_6862<class_2248> AMAN_PLANTS = class_6862.method_40092(
            class_7924.field_41254, class_2960.method_60655(NS, "aman_plants"));

    public static final class_6862<class_2248> AMAN_REMOVED_BLOCKS = class_6862.method_40092(
            class_7924.field_41254, class_2960.method_60655(NS, "aman_removed_blocks"));

    /**
     * Starts as a default config so readers see non-null values until onInitialize replaces it
     * with the loaded one.
     */
    public static AlvitiaConfig CONFIG = new AlvitiaConfig();

    public static boolean isAman(class_1937 world) {
        // A null world returns false, so callers may pass a world without checking it for null.
        return world != null && world.method_27983() == AMAN;
    }

    @Override
    public void onInitialize() {
        CONFIG = AlvitiaConfig.load();

        // END_SERVER_TICK handlers run in registration order each server tick: void travel,
        // wither, giants, then the Herobrine sightings registered further down.
        ServerTickEvents.END_SERVER_TICK.register(VoidTravel::tick);
        ServerTickEvents.END_SERVER_TICK.register(Alvitia::tickWither);
        // Giant stalking, dread aura and spawning.
        ServerTickEvents.END_SERVER_TICK.register(Giants::tick);

        // --- keep Aman's structures configuration-driven ---
        ServerWorldEvents.LOAD.register((server, world) -> AmanWorldgen.pruneStructureSets(world));

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                VoidTravel.onDisconnect(handler.method_32311()));

        // --- every mob loading in Aman that is neither exempt nor a tracked
        // giant is queued and discarded at the end of Aman's world tick. ---
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // Only mob entities in Aman are considered; other kinds of entity and other worlds are
            // ignored.
            if (!isAman(world) || !(entity instanceof class_1308 mob)) return;
            if (isExempt(mob) || Giants.isTracked(mob)) return;
            // Discarding is deferred to the end of the world tick instead of happening inside the
            // load callback. A mob loaded twice before then is queued twice, which the removal
            // check below tolerates.
            PURGE_QUEUE.add(mob);
        });
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // The queue is filled only for Aman, so only Aman's world tick drains it.
            if (!isAman(world) || PURGE_QUEUE.isEmpty()) return;
            for (class_1308 mob : PURGE_QUEUE) {
                // Mobs that were already removed by other means are skipped.
                if (!mob.method_31481()) mob.method_31472();
            }
            PURGE_QUEUE.clear();
        });

        // --- Tech Reborn ores, only when Tech Reborn is present ---
        if (FabricLoader.getInstance().isModLoaded("techreborn")) {
            addTechRebornOres();
        }

        // --- Aman ore features; uranium only with Reactors Reborn ---
        addAmanFeature("aman_ancient_debris");
        if (FabricLoader.getInstance().isModLoaded("reactorsreborn")) {
            addAmanFeature("aman_uranium_ore");
        }

        // HerobrineSightings spawns from the AlvitiaEntities.HEROBRINE type registered here.
        AlvitiaEntities.register();
        // Herobrine sightings.
        ServerTickEvents.END_SERVER_TICK.register(HerobrineSightings::tick);

        AlvitiaBlocks.register();
        LOGGER.info("Alvitia loaded: Aman is {}", AMAN.method_29177());
    }

    /** Adds a alvitia placed feature to overworld and Modern Beta biomes. */
    private static void addAmanFeature(String name) {
        // If no biome carries this moderner_beta tag, only overworld biomes get the feature.
        class_6862<class_1959> modernBeta = class_6862.method_40092(class_7924.field_41236,
                class_2960.method_60655("moderner_beta", "is_modern_beta"));
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld().or(BiomeSelectors.tag(modernBeta)),
                class_2893.class_2895.field_13176,
                class_5321.method_29179(class_7924.field_41245,
                        class_2960.method_60655(NS, name)));
    }

    /** Mobs that are never purged from Aman: Herobrine, mobs passing the two
     *  vanilla checks below, and tamed mobs. */
    private static boolean isExempt(class_1308 mob) {
        if (mob instanceof HerobrineEntity) return true;
        if (mob.method_16914() || mob.method_60953()) return true;
        // Tameable mobs are exempt only once tamed; a wild tameable mob is purged like any other.
        return mob instanceof class_1321 tameable && tameable.method_6181();
    }

    /** Mobs queued for removal at the end of Aman's world tick. */
    private static final List<class_1308> PURGE_QUEUE = new ArrayList<>();

    /** Whether the player wears every item listed as hazmat in the config. */
    public static boolean hasFullHazmat(class_3222 player) {
        // Items are compared by registry id string, so config entries must be full ids such as
        // minecraft:leather_helmet. Extra worn items are ignored, and an empty hazmat list is
        // satisfied by every player.
        Set<String> worn = new HashSet<>();
        for (class_1799 stack : player.method_5661()) {
            if (!stack.method_7960()) {
                worn.add(class_7923.field_41178.method_10221(stack.method_7909()).toString());
            }
        }
        return worn.containsAll(CONFIG.hazmatItems);
    }

    /** Once a second, players in Aman outside creative and spectator mode
     *  without a full hazmat suit get withered, with an action-bar warning
     *  every five seconds. */
    private static void tickWither(MinecraftServer server) {
        // Runs only on ticks divisible by 20, so the 60-tick effect is renewed before it expires.
        if (!CONFIG.witherWithoutHazmat || server.method_3780() % 20 != 0) return;
        class_3218 aman = server.method_3847(AMAN);
        if (aman == null) return;
        for (class_3222 player : aman.method_18456()) {
            if (player.method_7337() || player.method_7325() || player.method_29504()
                    || hasFullHazmat(player)) {
                continue;
            }
            // witherAmplifier is zero-based, so 0 gives Wither I.
            player.method_6092(new class_1293(class_1294.field_5920, 60,
                    CONFIG.witherAmplifier, false, true, true));
            // The warning shows on every fifth wither pulse, on ticks divisible by 100; the true
            // argument sends it to the action bar, as the method's comment says.
            if (server.method_3780() % 100 == 0) {
                player.method_7353(class_2561.method_43470("The air of Aman withers you. "
                        + "Only a full hazmat suit keeps it out.")
                        .method_27692(class_124.field_1063), true);
            }
        }
    }

    /** Adds Tech Reborn's ores to Modern Beta biomes, and alvitia's Aman
     *  deepslate ore variants to overworld and Modern Beta biomes. */
    private static void addTechRebornOres() {
        class_6862<class_1959> modernBeta = class_6862.method_40092(class_7924.field_41236,
                class_2960.method_60655("moderner_beta", "is_modern_beta"));

        // These are added only to Modern Beta biomes, under ids of the form techreborn:<name>_ore,
        // such as techreborn:tin_ore.
        String[] tech = {"tin", "lead", "silver", "galena", "bauxite",
                "ruby", "sapphire", "iridium"};
        for (String ore : tech) {
            BiomeModifications.addFeature(BiomeSelectors.tag(modernBeta), class_2893.class_2895.field_13176,
                    class_5321.method_29179(class_7924.field_41245,
                            class_2960.method_60655("techreborn", ore + "_ore")));
        }
        String[] variants = {"peridot", "sheldonite", "sodalite", "tungsten"};
        // These alvitia variants, such as alvitia:aman_deepslate_peridot_ore, go to
        // overworld and Modern Beta biomes. Outside Aman, AmanWorldgen.isFeatureAllowed refuses
        // them because of their aman_ prefix.
        for (String ore : variants) {
            BiomeModifications.addFeature(
                    BiomeSelectors.foundInOverworld().or(BiomeSelectors.tag(modernBeta)),
                    class_2893.class_2895.field_13176,
                    class_5321.method_29179(class_7924.field_41245,
                            class_2960.method_60655(NS, "aman_deepslate_" + ore + "_ore")));
        }
        LOGGER.info("Alvitia: added Tech Reborn ores to Aman");
    }
}
