// Stand-in for Fabric API's FabricDefaultAttributeRegistry: gives an entity type its default attributes.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1320;
import net.minecraft.class_6880;

public final class FabricDefaultAttributeRegistry {
    public static void register(class_1299<?> type, Map<class_6880<class_1320>, Double> attributes) { type.attributes = attributes; }
}
