// Stand-in for Tech Reborn's StackToolTipHandler: only its list of ores shown as unobtainable.
package techreborn.client.events;

import java.util.ArrayList;
import java.util.List;

public class StackToolTipHandler {
    private static final List<String> UNOBTAINABLE_ORES = new ArrayList<>(List.of("techreborn:deepslate_peridot_ore",
            "techreborn:deepslate_sheldonite_ore", "techreborn:deepslate_sodalite_ore", "techreborn:deepslate_tungsten_ore"));
}
