/*
 * Creates the Herobrine entity type as a static constant with id alvitia:herobrine. register()
 * pairs it with the attribute set from HerobrineEntity.method_26828(), and because it is a static
 * call it makes sure the constant is initialized first.
 */
package net.alvitia;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Alvitia entities. */
public final class AlvitiaEntities {

    public static final class_1299<HerobrineEntity> HEROBRINE = class_2378.method_10230(class_7923.field_41177,
            class_2960.method_60655(Alvitia.NS, "herobrine"),
            class_1299.class_1300.method_5903(HerobrineEntity::new, class_1311.field_17715)
                    .method_17687(0.6f, 1.8f).method_55687(1.62f)
                    .method_27299(10).method_5904().method_5901()
                    .method_5905("herobrine"));

    private AlvitiaEntities() {}

    public static void register() {
        FabricDefaultAttributeRegistry.register(HEROBRINE, HerobrineEntity.method_26828());
    }
}
