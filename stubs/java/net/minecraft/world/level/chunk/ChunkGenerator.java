// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.chunk.ChunkGenerator (Minecraft is not served by Maven Central).
package net.minecraft.world.level.chunk;

/** What shapes a level's terrain; the stand-in generates none. */
public abstract class ChunkGenerator {}
