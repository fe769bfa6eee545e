package com.example.datacenter.skyblock;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.SectionPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * The islands of this world by owner - the wallet owner, a player or an FTB Teams party - and
 * the version of the spawn campus placed, kept with the overworld.
 */
public class IslandData extends SavedData {
    /**
     * The overworld's data storage keeps this under that name. Renaming it loses every island and
     * the campus version.
     */
    private static final String ID = "datacenter_islands";

    /** An island: its centre, how far its zone reaches (whole chunks, in blocks) and who created it. */
    public record Island(BlockPos centre, int zoneBlocks, UUID builder) {
        /** The zone is the square of chunks within zoneBlocks / 16 chunks of the centre's chunk. */
        boolean holds(BlockPos pos) {
            // Example: zoneBlocks 112 gives reach 7, a square 15 chunks wide.
            int reach = zoneBlocks / 16;
            return Math.abs(SectionPos.blockToSectionCoord(pos.getX()) - SectionPos.blockToSectionCoord(centre.getX())) <= reach
                    && Math.abs(SectionPos.blockToSectionCoord(pos.getZ()) - SectionPos.blockToSectionCoord(centre.getZ())) <= reach;
        }
    }

    /**
     * Insertion order survives save and load, so where zones overlap, at() returns the island
     * created first.
     */
    private final Map<UUID, Island> islands = new LinkedHashMap<>();
    private int campusVersion;

    public static IslandData get(MinecraftServer server) {
        // This loads the storage's saved entry, or makes an empty one when there is none.
        return server.overworld().getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(IslandData::new, IslandData::load), ID);
    }

    public Optional<Island> byOwner(UUID owner) {
        return Optional.ofNullable(islands.get(owner));
    }

    /** The owner and island whose zone holds the position, if any. */
    public Optional<Map.Entry<UUID, Island>> at(BlockPos pos) {
        return islands.entrySet().stream().filter(e -> e.getValue().holds(pos)).findFirst();
    }

    Collection<Island> islands() {
        return islands.values();
    }

    void add(UUID owner, Island island) {
        // An owner's existing island is replaced. setDirty makes the next world save write the
        // file.
        islands.put(owner, island);
        setDirty();
    }

    public int campusVersion() {
        return campusVersion;
    }

    public boolean hubCampusPlaced() {
        // 0 means never placed, which is also what a save without the key reads as.
        return campusVersion > 0;
    }

    public void setHubCampusPlaced() {
        // This stores the current VERSION rather than a bare flag, so a later VERSION can be told
        // apart from the one placed.
        campusVersion = HubCampus.VERSION;
        setDirty();
    }

    private static IslandData load(CompoundTag tag, HolderLookup.Provider registries) {
        IslandData data = new IslandData();
        // A save without this key reads as 0, meaning not placed.
        data.campusVersion = tag.getInt("CampusVersion");
        for (Tag t : tag.getList("Islands", Tag.TAG_COMPOUND)) {
            CompoundTag entry = (CompoundTag) t;
            data.islands.put(entry.getUUID("Owner"), new Island(BlockPos.of(entry.getLong("Centre")),
                    entry.getInt("ZoneBlocks"), entry.getUUID("Builder")));
        }
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putInt("CampusVersion", campusVersion);
        ListTag list = new ListTag();
        islands.forEach((owner, island) -> {
            CompoundTag entry = new CompoundTag();
            entry.putUUID("Owner", owner);
            // asLong packs the position into one long; BlockPos.of in load unpacks it.
            entry.putLong("Centre", island.centre().asLong());
            entry.putInt("ZoneBlocks", island.zoneBlocks());
            entry.putUUID("Builder", island.builder());
            list.add(entry);
        });
        tag.put("Islands", list);
        return tag;
    }
}
