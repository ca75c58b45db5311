// Stand-in for Minecraft's StructureTemplateManager.
package net.minecraft;

public class class_3485 {
}
