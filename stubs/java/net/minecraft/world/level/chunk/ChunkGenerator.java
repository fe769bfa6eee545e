// Stand-in for Minecraft's ChunkGenerator.
package net.minecraft.world.level.chunk;

/** What shapes a level's terrain; the stand-in generates none. */
public abstract class ChunkGenerator {}
