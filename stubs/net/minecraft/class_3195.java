// Stand-in for Minecraft's Structure.
package net.minecraft;

public class class_3195 {
}
