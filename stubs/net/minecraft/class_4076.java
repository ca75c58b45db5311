// Stand-in for Minecraft's ChunkSectionPos.
package net.minecraft;

public class class_4076 {
}
