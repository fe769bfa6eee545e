// Stand-in for Minecraft's ConfiguredFeature.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.chunk.ChunkGenerator;

/** A placeable worldgen feature such as a tree. The stand-in has no worldgen, so none is registered. */
public interface ConfiguredFeature<FC, F> {
    boolean place(ServerLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin);
}
