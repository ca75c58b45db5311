// Stand-in for Minecraft's StructurePlacementCalculator, its sets read from data/<ns>/worldgen/structure_set.
package net.minecraft;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_7869 {
    private final List<class_6880<class_7059>> structureSets;
    private final Map<class_3195, List<class_6874>> structuresToPlacements = new HashMap<>();
    private final Map<class_6874, List<class_1923>> concentricPlacementsToPositions = new HashMap<>();
    private boolean calculated;

    public class_7869(List<class_6880<class_7059>> structureSets) { this.structureSets = structureSets; }

    static class_7869 fromData() {
        List<class_6880<class_7059>> sets = new ArrayList<>();
        MinecraftServer.dataFiles("worldgen/structure_set").forEach((id, json) -> {
            List<class_7059.class_7060> entries = new ArrayList<>();
            for (JsonElement entry : json.getAsJsonArray("structures")) {
                class_2960 structure = class_2960.method_12829(entry.getAsJsonObject().get("structure").getAsString());
                entries.add(new class_7059.class_7060(new class_6880<>(new class_3195(),
                        class_5321.method_29179(class_7924.field_41246, structure)), entry.getAsJsonObject().get("weight").getAsInt()));
            }
            sets.add(new class_6880<>(new class_7059(entries, new class_6874()), null));
        });
        class_7869 calculator = new class_7869(sets);
        calculator.calculate();
        return calculator;
    }

    public List<class_6880<class_7059>> method_46697() { return structureSets; }

    /** Maps each structure to the placements of its sets. */
    public void calculate() {
        // Concentric positions are never filled here, unlike Minecraft, which computes ring
        // placements.
        for (class_6880<class_7059> set : structureSets) {
            for (class_7059.class_7060 entry : set.comp_349().comp_510()) {
                structuresToPlacements.computeIfAbsent(entry.comp_512().comp_349(), k -> new ArrayList<>()).add(set.comp_349().comp_511());
            }
        }
        calculated = true;
    }

    public boolean isCalculated() { return calculated; }
}
