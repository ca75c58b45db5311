// Stand-in for Minecraft's StructurePlacement.
package net.minecraft;

public class class_6874 {
}
