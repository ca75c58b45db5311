// Stand-in for Minecraft's client and its start: runs the entrypoints, fires client-started, builds the entity renderers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    public final Map<class_1299<?>, Object> renderers = new LinkedHashMap<>();

    public class_310() {
        FabricLoader.getInstance().runEntrypoints("main");
        FabricLoader.getInstance().runEntrypoints("client");
        // All renderers are made here once, at start, rather than on each resource reload as in
        // the game.
        EntityRendererRegistry.FACTORIES.forEach((type, factory) -> renderers.put(type, factory.create(new class_5617.class_5618())));
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(this);
    }

    public static void main(String[] args) {
        class_310 client = new class_310();
        client.renderers.forEach((type, renderer) -> System.out.println("Renderer for " + class_7923.field_41177.method_10221(type) + ": " + renderer.getClass().getName()));
        System.out.println("Client started");
    }
}
