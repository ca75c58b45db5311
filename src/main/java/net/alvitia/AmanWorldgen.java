/*
 * Filters structure and feature generation by world, using the config. isStructureAllowed and
 * isFeatureAllowed give a yes or no for each id, and pruneStructureSets applies the structure rule
 * to a server world's placement calculator through a mixin accessor. Namespaces listed in
 * amanOnlyNamespaces are kept to Aman. In Aman, other structures need a pattern match in
 * amanStructures, while features pass unless they are listed in amanBlockedFeatures.
 */
package net.alvitia;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7059;
import net.minecraft.class_7869;
import net.alvitia.mixin.StructurePlacementCalculatorAccessor;

/**
 * Decides which structures and features may generate in Aman and in the other
 * worlds, driven by the config. Structure sets with no allowed structure are
 * pruned from a world's placement calculator when the world loads; feature
 * checks are a second layer for anything generated as a biome feature.
 */
public final class AmanWorldgen {
    private AmanWorldgen() {}

    public static boolean isStructureAllowed(class_1937 world, class_6880<class_3195> structure) {
        // A holder with no registry key yields a null id, which is let through rather than
        // blocked.
        class_2960 id = structure.method_40230().map(class_5321::method_29177).orElse(null);
        if (id == null) return true;
        boolean amanOnly = Alvitia.CONFIG.amanOnlyNamespaces.contains(id.method_12836());
        // In Aman this works as an allow-list: the structure needs an aman-only namespace or a
        // pattern match. Elsewhere, only aman-only namespaces are refused. Example: with
        // amanStructures = ["minecraft:village_*"], minecraft:village_plains passes in Aman and
        // minecraft:desert_pyramid does not.
        if (Alvitia.isAman(world)) return amanOnly || matchesAny(id, Alvitia.CONFIG.amanStructures);
        return !amanOnly;
    }

    public static boolean isFeatureAllowed(class_1937 world, class_2960 featureId) {
        if (featureId == null) return true;
        if (Alvitia.isAman(world)) return !Alvitia.CONFIG.amanBlockedFeatures.contains(featureId.toString());
        // Outside Aman, alvitia features whose path starts with aman_ are refused, such as
        // alvitia:aman_ancient_debris, which Alvitia adds to overworld biomes.
        if (featureId.method_12836().equals(Alvitia.NS) && featureId.method_12832().startsWith("aman_")) return false;
        return !Alvitia.CONFIG.amanOnlyNamespaces.contains(featureId.method_12836());
    }

    /**
     * Drops every structure set without a structure allowed in this world from
     * the world's placement calculator and resets its cached placements.
     */
    public static void pruneStructureSets(class_3218 world) {
        class_7869 calc = world.method_14178().method_46642();
        List<class_6880<class_7059>> before = calc.method_46697();
        // A set survives if at least one of its entries passes isStructureAllowed; a set whose
        // entries are all refused is dropped whole.
        List<class_6880<class_7059>> after = before.stream()
                .filter(set -> set.comp_349().comp_510().stream()
                        .anyMatch(entry -> isStructureAllowed(world, entry.comp_512())))
                .toList();
        // If nothing was pruned, the calculator is left untouched and its caches keep their
        // contents.
        if (after.size() == before.size()) return;

        StructurePlacementCalculatorAccessor acc = (StructurePlacementCalculatorAccessor) calc;
        acc.alvitia$setStructureSets(after);
        // These caches and the calculated flag derive from the set list, so they are cleared and
        // reset after the list is replaced.
        acc.alvitia$getStructuresToPlacements().clear();
        acc.alvitia$getConcentricPlacementsToPositions().clear();
        acc.alvitia$setCalculated(false);
        Alvitia.LOGGER.info("{}: kept {} of {} structure sets",
                world.method_27983().method_29177(), after.size(), before.size());
    }

    private static boolean matchesAny(class_2960 id, List<String> patterns) {
        String s = id.toString();
        for (String pattern : patterns) {
            // A pattern without '*' must equal the id string exactly. A pattern with '*' is
            // compiled by glob on every call and must match the whole id, not just part of it.
            if (pattern.indexOf('*') < 0 ? s.equals(pattern) : glob(pattern).matcher(s).matches()) return true;
        }
        return false;
    }

    /** Compiles a '*'-wildcard pattern to a regex. */
    private static Pattern glob(String pattern) {
        // The -1 limit keeps empty pieces, so a leading or trailing '*' still becomes '.*'. For
        // example, "minecraft:*" splits into ["minecraft:", ""] and compiles to the quoted prefix
        // followed by .*. Quoting each piece keeps characters such as ':' and '.' literal.
        List<String> parts = Arrays.stream(pattern.split("\\*", -1)).map(Pattern::quote).toList();
        return Pattern.compile(String.join(".*", parts));
    }
}
