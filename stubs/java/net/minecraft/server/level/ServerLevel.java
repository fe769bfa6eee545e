// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** A level on the server, with its saved data and spawn point. */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final ServerChunkCache chunkSource;
    private BlockPos spawnPos = new BlockPos(0, 64, 0);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path worldFolder, ChunkGenerator generator) {
        super(dimension);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(worldFolder.resolve("data"));
        this.chunkSource = new ServerChunkCache(generator);
    }

    public MinecraftServer getServer() { return server; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public ServerChunkCache getChunkSource() { return chunkSource; }
    public BlockPos getSharedSpawnPos() { return spawnPos; }

    public void setDefaultSpawnPos(BlockPos pos, float angle) {
        // The angle is dropped; Minecraft keeps it as the spawn angle.
        spawnPos = pos;
    }

    /** The stand-in's level clock, restored from level.dat. */
    public void setGameTime(long time) {
        gameTime = time;
    }

    /** Entities stay in memory with their level, so every chunk's entities are loaded. */
    public boolean areEntitiesLoaded(long chunkPos) {
        return true;
    }
}
