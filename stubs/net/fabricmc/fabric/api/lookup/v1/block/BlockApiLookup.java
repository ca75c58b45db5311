// Stand-in for Fabric API's BlockApiLookup: providers registered by block-entity type.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;

public class BlockApiLookup<A, C> {
    private final Map<class_2591<?>, BiFunction<class_2586, C, A>> providers = new HashMap<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends class_2586> void registerForBlockEntity(BiFunction<? super T, C, A> provider, class_2591<T> type) {
        providers.put(type, (BiFunction) provider);
    }

    /**
     * Consults only block-entity providers; the library also tries block providers and fallback
     * providers.
     */
    public A find(class_1937 world, class_2338 pos, C context) {
        class_2586 entity = world.method_8321(pos);
        BiFunction<class_2586, C, A> provider = entity == null ? null : providers.get(entity.method_11017());
        return provider == null ? null : provider.apply(entity, context);
    }
}
