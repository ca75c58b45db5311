// Stand-in for Minecraft's MobEntityRenderer: keeps its model, shadow and feature layers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_909<T extends class_1308, M> {
    public final M model;
    public final float shadowRadius;
    public final List<class_4606<?, M>> features = new ArrayList<>();

    protected class_909(class_5617.class_5618 context, M model, float shadowRadius) {
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    protected boolean method_4046(class_4606<?, M> feature) { return features.add(feature); }

    public abstract class_2960 method_3931(T entity);
}
