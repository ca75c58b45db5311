/*
 * Draws HerobrineEntity with the vanilla player model and the default Steve texture. A feature
 * layer adds the herobrine_eyes texture through an eyes render layer, which is drawn over the
 * skin.
 */
package net.alvitia.client;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_909;
import net.alvitia.Alvitia;
import net.alvitia.HerobrineEntity;

/** Renders Herobrine with the player model, the Steve skin and glowing eyes. */
public class HerobrineRenderer extends class_909<HerobrineEntity, class_591<HerobrineEntity>> {
    private static final class_2960 SKIN = class_2960.method_60656("textures/entity/player/wide/steve.png");
    private static final class_1921 EYES = class_1921.method_23026(
            class_2960.method_60655(Alvitia.NS, "textures/entity/herobrine_eyes.png"));

    public HerobrineRenderer(class_5617.class_5618 context) {
        // Builds the player model from the context's baked layer; the second argument selects the
        // non-slim arms to match the wide Steve skin, and 0.5 is the shadow radius.
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5F);
        // The added layer only needs to supply its render layer, here the EYES layer built from
        // the eyes texture.
        method_4046(new class_4606<HerobrineEntity, class_591<HerobrineEntity>>(this) {
            @Override
            public class_1921 method_23193() {
                return EYES;
            }
        });
    }

    @Override
    public class_2960 method_3931(HerobrineEntity entity) {
        return SKIN;
    }
}
