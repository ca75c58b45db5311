/*
 * Creates the Veil Warper block, its block item and its block-entity type as static constants that
 * share the id alvitia:veil_warper, then wires cable energy access and an item-group entry in
 * register(). The item and the block-entity type are both built from VEIL_WARPER, so it must stay
 * declared first, because Java runs these initializers in textual order. Calling register() also
 * makes the class load, and loading is what runs these initializers.
 */
package net.alvitia;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import team.reborn.energy.api.EnergyStorage;

/** Alvitia blocks registry. */
public final class AlvitiaBlocks {

    public static final VeilWarperBlock VEIL_WARPER = class_2378.method_10230(class_7923.field_41175,
            class_2960.method_60655(Alvitia.NS, "veil_warper"),
            new VeilWarperBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16014)
                    .method_9629(5f, 1200f)
                    .method_29292()
                    .method_9626(class_2498.field_22150)
                    // Glows brighter once fully charged
                    .method_9631(state -> state.method_11654(VeilWarperBlock.CHARGED) ? 12 : 3)));

    public static final class_1792 VEIL_WARPER_ITEM = class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655(Alvitia.NS, "veil_warper"),
            new class_1747(VEIL_WARPER, new class_1792.class_1793().method_24359()));

    public static final class_2591<VeilWarperBlockEntity> VEIL_WARPER_BE = class_2378.method_10230(class_7923.field_41181,
            class_2960.method_60655(Alvitia.NS, "veil_warper"),
            class_2591.class_2592.method_20528(VeilWarperBlockEntity::new, VEIL_WARPER).method_11034(null));

    private AlvitiaBlocks() {}

    /**
     * Every side gets the same cableInput(), since the side argument is ignored, so all faces
     * share one per-transfer insertion limit.
     */
    public static void register() {
        // Cables feed the warper through its rate-limited input
        EnergyStorage.SIDED.registerForBlockEntity((be, side) -> be.cableInput(), VEIL_WARPER_BE);
        // Appends the item to the entries of the group given by class_7706.field_40197.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> entries.method_45421(VEIL_WARPER_ITEM));
    }
}
