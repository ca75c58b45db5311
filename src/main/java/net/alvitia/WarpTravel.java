/*
 * Moves a player to the other of Aman and the overworld, keeping the block x/z and landing on top
 * of the heightmap there. It plays a sound at the warper before the move and another at the
 * destination after it, and applies a short effect. If Aman is not loaded, it shows an action-bar
 * message instead and returns false.
 */
package net.alvitia;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2806;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5454;
import net.minecraft.server.MinecraftServer;

/**
 * Warps a player between Aman and the Overworld, onto the surface at the
 * same block x/z in the other world.
 */
public final class WarpTravel {
    private WarpTravel() {
    }

    /** @return true if the player was warped */
    public static boolean warp(class_3222 player, class_2338 warperPos) {
        MinecraftServer server = player.method_5682();
        class_3218 from = player.method_51469();
        // From Aman the target is always the overworld; from any other dimension it is Aman.
        class_3218 to = Alvitia.isAman(from) ? server.method_30002() : server.method_3847(Alvitia.AMAN);
        if (to == null) {
            player.method_7353(class_2561.method_43470("The veil doesn't answer.").method_27692(class_124.field_1063),
                    true);
            return false;
        }

        int x = class_3532.method_15357(player.method_23317());
        int z = class_3532.method_15357(player.method_23321());
        // Loads the destination chunk first so the heightmap read reflects generated terrain.
        to.method_8402(x >> 4, z >> 4, class_2806.field_12803, true);
        int y = to.method_8624(class_2902.class_2903.field_13197, x, z);

        // Zero velocity, so no momentum carries over into the new world.
        class_5454 target = new class_5454(to, new class_243(x + 0.5, y, z + 0.5), class_243.field_1353,
                player.method_36454(), player.method_36455(), class_5454.field_52245);

        // Sound at the warper, then move the player.
        from.method_8396(null, warperPos, class_3417.field_14981, class_3419.field_15245, 0.7F, 1.4F);
        // Clears fall distance before the move so any fall in progress does no damage on landing.
        player.field_6017 = 0;
        player.method_5731(target);
        player.method_6092(new class_1293(class_1294.field_5916, 120, 0, false, false, false));
        // Played in the destination world at the player's new position, after the move.
        to.method_8396(null, player.method_24515(), class_3417.field_14879, class_3419.field_15248, 1.0F, 0.5F);
        Alvitia.LOGGER.info("{} warped to {} at {}, {}, {}",
                player.method_5477().getString(), to.method_27983().method_29177(), x, y, z);
        return true;
    }
}
