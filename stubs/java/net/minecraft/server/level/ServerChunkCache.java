// Stand-in for Minecraft's ServerChunkCache.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;

/** A level's chunk source: its generator and the tickets that hold chunks loaded. */
public class ServerChunkCache {
    private final ChunkGenerator generator;
    private final Set<List<Object>> tickets = new HashSet<>();

    public ServerChunkCache(ChunkGenerator generator) {
        this.generator = generator;
    }

    public ChunkGenerator getGenerator() {
        return generator;
    }

    public <T> void addRegionTicket(TicketType<T> type, ChunkPos pos, int radius, T value) {
        // Only records the ticket; unlike Minecraft, this stub loads no chunks and holds none
        // loaded.
        tickets.add(List.of(type, pos, radius, value));
    }

    public <T> void removeRegionTicket(TicketType<T> type, ChunkPos pos, int radius, T value) {
        tickets.remove(List.of(type, pos, radius, value));
    }
}
