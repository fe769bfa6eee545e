// Stand-in for Minecraft's StructurePlaceSettings.
package net.minecraft.world.level.levelgen.structure.templatesystem;

/** How a template is placed; the stand-in places without rotation, mirroring or processors. */
public class StructurePlaceSettings {}
