// Stand-in for Minecraft's EntityRendererFactory and its Context.
package net.minecraft;

public interface class_5617<T extends class_1297> {
    Object create(class_5618 context);

    class class_5618 {
        /** The model part baked for a layer; here the layer's name. */
        public Object method_32167(String layer) { return layer; }
    }
}
