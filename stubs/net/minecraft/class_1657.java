// Stand-in for Minecraft's PlayerEntity: game mode, armour, held stack and the messages it was sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class class_1657 extends class_1297 {
    public String gameMode = "survival";
    public class_1799 held = class_1799.EMPTY;
    public final List<class_1799> armor = new ArrayList<>(Collections.nCopies(4, class_1799.EMPTY));
    public final List<String> actionBar = new ArrayList<>(), chat = new ArrayList<>();

    protected class_1657(class_1937 world) { super(class_1299.PLAYER, world); }

    public boolean method_7337() { return gameMode.equals("creative"); }

    public boolean method_7325() { return gameMode.equals("spectator"); }

    public Iterable<class_1799> method_5661() { return armor; }

    /**
     * Only records the plain text, formatting dropped, instead of sending it to the client.
     */
    public void method_7353(class_2561 message, boolean actionBar) { (actionBar ? this.actionBar : chat).add(message.getString()); }
}
