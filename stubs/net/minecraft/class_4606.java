// Stand-in for Minecraft's EyesFeatureRenderer.
package net.minecraft;

public abstract class class_4606<T extends class_1297, M> {
    /**
     * Context is ignored and no eyes layer is ever drawn.
     */
    public class_4606(class_909<?, M> context) {
    }

    public abstract class_1921 method_23193();
}
