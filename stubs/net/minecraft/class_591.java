// Stand-in for Minecraft's PlayerEntityModel: keeps its model part and whether its arms are slim.
package net.minecraft;

public class class_591<T extends class_1297> {
    public final Object root;
    public final boolean thinArms;

    public class_591(Object root, boolean thinArms) {
        this.root = root;
        this.thinArms = thinArms;
    }
}
