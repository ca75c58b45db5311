// Stand-in for Minecraft's Chunk: its position and the structure starts made in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2791 {
    public final class_1923 pos;
    public final List<class_3195> structureStarts = new ArrayList<>();

    public class_2791(class_1923 pos) { this.pos = pos; }
}
