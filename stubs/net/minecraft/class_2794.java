// Stand-in for Minecraft's ChunkGenerator.
package net.minecraft;

public class class_2794 {
    public boolean trySetStructureStart(class_7059.class_7060 entry, class_5138 accessor, class_5455 registries,
            class_7138 noiseConfig, class_3485 templates, long seed, class_2791 chunk, class_1923 pos, class_4076 sectionPos) {
        // Always adds the start, with no placement checks.
        chunk.structureStarts.add(entry.comp_512().comp_349());
        return true;
    }
}
