// Stand-in for Minecraft's LevelChunk.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/** A 16x16 column of sections from the bottom of the world to its top, with its block entities. */
public class LevelChunk {
    private final LevelChunkSection[] sections = new LevelChunkSection[Level.SECTIONS];
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public LevelChunk() {
        for (int i = 0; i < sections.length; i++) sections[i] = new LevelChunkSection();
    }

    public LevelChunkSection[] getSections() {
        return sections;
    }

    public int getSectionYFromSectionIndex(int index) {
        return Level.MIN_SECTION + index;
    }

    public Map<BlockPos, BlockEntity> getBlockEntities() {
        return blockEntities;
    }
}
