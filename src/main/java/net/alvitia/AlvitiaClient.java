/*
 * Client entry point that registers the Herobrine renderer and, only when Tech Reborn is loaded,
 * empties Tech Reborn's static UNOBTAINABLE_ORES list through reflection once the client has
 * started.
 */
package net.alvitia;

import java.lang.reflect.Field;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.alvitia.client.HerobrineRenderer;

/** Alvitia client: entity renderers and tooltip cleanup. */
public class AlvitiaClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(AlvitiaEntities.HEROBRINE, HerobrineRenderer::new);

        // Tech Reborn marks some ores as unobtainable in their tooltip; clear its list
        // reflectively so Tech Reborn itself needs no changes.
        if (!FabricLoader.getInstance().isModLoaded("techreborn")) return;
        // The clearing runs once, on the started event, so entries added to that list later are
        // not removed.
        ClientLifecycleEvents.CLIENT_STARTED.register(client -> {
            try {
                Class<?> tooltips = Class.forName("techreborn.client.events.StackToolTipHandler");
                Field field = tooltips.getDeclaredField("UNOBTAINABLE_ORES");
                field.setAccessible(true);
                ((List<?>) field.get(null)).clear();
            } catch (ReflectiveOperationException | RuntimeException e) {
                Alvitia.LOGGER.warn("Could not remove Tech Reborn's 'unobtainable' ore tooltip", e);
            }
        });
    }
}
