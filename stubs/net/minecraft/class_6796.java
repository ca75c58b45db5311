// Stand-in for Minecraft's PlacedFeature: places the ore block of its configured feature, if the host knows it.
package net.minecraft;

import com.google.gson.JsonObject;

public class class_6796 {
    private final class_2960 ore;

    public class_6796(JsonObject configured) {
        ore = configured == null ? null : class_2960.method_12829(configured.getAsJsonObject("config")
                .getAsJsonArray("targets").get(0).getAsJsonObject().getAsJsonObject("state").get("Name").getAsString());
    }

    public boolean generate(class_5281 world, class_2794 generator, class_5819 random, class_2338 pos) {
        class_2248 block = ore == null ? null : class_7923.field_41175.method_10223(ore);
        if (block != null) world.method_8652(pos, block.method_9564(), 2);
        return true;
    }
}
