// Stand-in for Fabric API's ContainerItemContext: the stack a player holds, for item API lookups.
package net.fabricmc.fabric.api.transfer.v1.context;

import net.minecraft.class_1268;
import net.minecraft.class_1657;

public final class ContainerItemContext {
    public static ContainerItemContext forPlayerInteraction(class_1657 player, class_1268 hand) { return new ContainerItemContext(); }
}
