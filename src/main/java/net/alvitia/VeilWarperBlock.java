/*
 * Defines the warper block, which carries the CHARGED property and creates a VeilWarperBlockEntity
 * that owns the energy. Using it with an energy item pulls charge from the item in repeated
 * transfers. Using it otherwise either reports the charge or calls WarpTravel.warp and then drains
 * the cell. Both paths act only on the server, and the block entity keeps CHARGED in step with the
 * cell.
 */
package net.alvitia;

import com.mojang.serialization.MapCodec;

import java.text.NumberFormat;
import java.util.Locale;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

import team.reborn.energy.api.EnergyStorage;
import team.reborn.energy.api.EnergyStorageUtil;

/** Veil Warper | teleporter that must be fully charged before it warps a player.
 *
 * <p>Charged from a held energy item or through cables; each warp by a non-creative player
 * empties its cell again. The {@code CHARGED} block property mirrors whether the cell is full. */
public class VeilWarperBlock extends class_2237 {

    public static final MapCodec<VeilWarperBlock> CODEC = method_54094(VeilWarperBlock::new);
    public static final class_2746 CHARGED = class_2746.method_11825("charged");

    /**
     * US integer grouping gives the same separators whatever the player's locale, so 4000000
     * formats as 4,000,000.
     */
    private static final NumberFormat FMT = NumberFormat.getIntegerInstance(Locale.US);

    public VeilWarperBlock(class_4970.class_2251 settings) {
        super(settings);
        // New blocks start uncharged, matching the empty cell that a fresh block entity holds.
        method_9590(method_9595().method_11664().method_11657(CHARGED, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(CHARGED);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new VeilWarperBlockEntity(pos, state);
    }

    /** Using an energy item on the warper moves as much of its charge as fits into the warper. */
    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
                                      class_1657 player, class_1268 hand, class_3965 hit) {
        if (stack.method_7960()) return class_9062.field_47731;
        // The client returns early with the same result as a handled server use, so energy only
        // ever moves on the server.
        if (world.field_9236) return class_9062.field_47728;
        if (world.method_8321(pos) instanceof VeilWarperBlockEntity warper) {
            EnergyStorage battery = EnergyStorage.ITEM.find(stack, ContainerItemContext.forPlayerInteraction(player, hand));
            if (battery == null) return class_9062.field_47731;
            long moved = 0;
            for (int i = 0; i < 100_000; i++) { // repeat until nothing more moves, with an upper bound
                // Each call opens and commits its own transaction, which fires the cell's
                // onFinalCommit, and moves at most what the item gives and the cell has room for.
                // One call may move less than is available, hence the loop: an item giving only
                // 512 per call needs 7813 calls to fill 4,000,000. The loop stops once a call
                // moves nothing, or after 100,000 calls at most.
                long step = EnergyStorageUtil.move(battery, warper.energy, Long.MAX_VALUE, null);
                if (step <= 0) break;
                moved += step;
            }
            if (moved > 0) {
                world.method_8396(null, pos, class_3417.field_14891,
                        class_3419.field_15245, 0.6f, 1.6f);
            }
            // Shown even when nothing moved, so the player still sees the current charge.
            showCharge(player, warper);
            return class_9062.field_47728;
        }
        return class_9062.field_47733;
    }

    /** Using the warper shows its charge while uncharged, otherwise warps the player. */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos,
                                      class_1657 player, class_3965 hit) {
        if (world.field_9236) return class_1269.field_5812;
        if (world.method_8321(pos) instanceof VeilWarperBlockEntity warper) {
            if (!(player instanceof class_3222 sp)) return class_1269.field_5811;
            // When sp.method_7337() is true the charge check is skipped, which matches the rule
            // that only non-creative warps empty the cell.
            if (!warper.isCharged() && !sp.method_7337()) {
                showCharge(player, warper);
                world.method_8396(null, pos, class_3417.field_19344, class_3419.field_15245, 0.5f, 0.6f);
                return class_1269.field_5812;
            }
            // warp always runs first, and drain follows only if warp returned true and
            // method_7337() is false, so a failed warp keeps the charge.
            if (WarpTravel.warp(sp, pos) && !sp.method_7337()) warper.drain();
            return class_1269.field_5812;
        }
        return class_1269.field_5814;
    }

    private static void showCharge(class_1657 player, VeilWarperBlockEntity warper) {
        long have = warper.energy.getAmount();
        long need = warper.getCost();
        // Same have >= need test as isCharged, so "1,024 / 4,000,000 E" appears in field_1080 and
        // a full cell shows in field_1076.
        class_124 color = have >= need ? class_124.field_1076 : class_124.field_1080;
        player.method_7353(class_2561.method_43470("Veil Warper: " + FMT.format(have) + " / " + FMT.format(need) + " E")
                .method_27692(color), true);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // More particles while charged
        int count = state.method_11654(CHARGED) ? 6 : 1;
        for (int i = 0; i < count; i++) {
            // Each particle starts above the block, with x and z adding a random fraction to the
            // block corner and y starting one block up plus half-scaled jitter; speeds subtract
            // 0.5 before scaling to centre sideways drift, and the vertical speed is the negated
            // fraction.
            double x = pos.method_10263() + random.method_43058();
            double y = pos.method_10264() + 1.0 + random.method_43058() * 0.5;
            double z = pos.method_10260() + random.method_43058();
            world.method_8406(class_2398.field_11214, x, y, z,
                    (random.method_43058() - 0.5) * 0.5, -random.method_43058(), (random.method_43058() - 0.5) * 0.5);
        }
    }
}
