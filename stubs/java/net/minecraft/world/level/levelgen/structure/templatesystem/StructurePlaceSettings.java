// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings (Minecraft is not served by Maven Central).
package net.minecraft.world.level.levelgen.structure.templatesystem;

/** How a template is placed; the stand-in places without rotation, mirroring or processors. */
public class StructurePlaceSettings {}
