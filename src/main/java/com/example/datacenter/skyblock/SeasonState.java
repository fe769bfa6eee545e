/*
 * Keeps the season's persistent data as saved data on the overworld, so it survives restarts. get
 * returns the one cached instance from the overworld's data storage, building it from NBT through
 * load or starting empty. save writes back the same keys that load reads. The fields are
 * package-private and are changed directly by other classes in the package; as with any SavedData,
 * changes reach disk only after the instance is marked dirty.
 */
package com.example.datacenter.skyblock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * The season itself - what {@link Season} and {@link SeasonReset} both need to remember:
 * the current number, whether this one has been closed out, whether the champions museum
 * has been placed, each owner's best showing and the exhibits on display.
 */
public class SeasonState extends SavedData {
    /**
     * Key under which the overworld's data storage files this state; renaming it would start every
     * world from an empty season.
     */
    private static final String ID = "datacenter_season";

    /** An owner's best showing this season. */
    public static final class Best {
        double compute;
        double usdPerDay;
        boolean team;
        String name = "";

        public double compute() { return compute; }
        public double usdPerDay() { return usdPerDay; }
        public boolean team() { return team; }
        public String name() { return name; }
    }

    /** One past champion put on display, with the box its exhibit occupies. */
    public record Exhibit(String kind, String name, int season, BlockPos centre, BlockPos min, BlockPos max) {
        /**
         * Bounds are inclusive on every axis and assume min is not greater than max; with min
         * (0,60,0) and max (10,70,10), the point (10,65,5) counts as inside.
         */
        public boolean contains(BlockPos p) {
            return p.getX() >= min.getX() && p.getX() <= max.getX()
                    && p.getY() >= min.getY() && p.getY() <= max.getY()
                    && p.getZ() >= min.getZ() && p.getZ() <= max.getZ();
        }
    }

    /**
     * Zero in a fresh state and when the tag lacks "Number", since getInt defaults to 0.
     */
    int number;
    boolean ended;
    /** Whether the champions museum has been placed. */
    boolean museumPlaced;
    /**
     * One entry per owner UUID; if two saved entries share an owner, the later one overwrites the
     * earlier when loading.
     */
    final Map<UUID, Best> best = new HashMap<>();
    final List<Exhibit> exhibits = new ArrayList<>();

    public static SeasonState get(MinecraftServer server) {
        // Returns the same instance on every call after the first, so all callers share and mutate
        // one object.
        return server.overworld().getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(SeasonState::new, SeasonState::load), ID);
    }

    public int number() { return number; }
    public boolean ended() { return ended; }

    private static SeasonState load(CompoundTag tag, HolderLookup.Provider registries) {
        SeasonState state = new SeasonState();
        state.number = tag.getInt("Number");
        state.ended = tag.getBoolean("Ended");
        state.museumPlaced = tag.getBoolean("MuseumPlaced");
        // An absent "Best" key gives an empty list, and the compound type filter lets each element
        // be cast to CompoundTag.
        for (Tag t : tag.getList("Best", Tag.TAG_COMPOUND)) {
            CompoundTag entry = (CompoundTag) t;
            Best b = new Best();
            b.compute = entry.getDouble("Compute");
            b.usdPerDay = entry.getDouble("UsdPerDay");
            b.team = entry.getBoolean("Team");
            b.name = entry.getString("Name");
            state.best.put(entry.getUUID("Owner"), b);
        }
        for (Tag t : tag.getList("Exhibits", Tag.TAG_COMPOUND)) {
            CompoundTag e = (CompoundTag) t;
            // Positions are stored as packed longs, so BlockPos.of undoes the asLong used in save.
            state.exhibits.add(new Exhibit(e.getString("Kind"), e.getString("Name"),
                    e.getInt("Season"), BlockPos.of(e.getLong("Centre")),
                    BlockPos.of(e.getLong("Min")), BlockPos.of(e.getLong("Max"))));
        }
        return state;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putInt("Number", number);
        tag.putBoolean("Ended", ended);
        tag.putBoolean("MuseumPlaced", museumPlaced);
        ListTag list = new ListTag();
        // HashMap order is unspecified, so saved entries may appear in any order, unlike exhibits,
        // which keep their list order.
        best.forEach((owner, b) -> {
            CompoundTag entry = new CompoundTag();
            entry.putUUID("Owner", owner);
            entry.putDouble("Compute", b.compute);
            entry.putDouble("UsdPerDay", b.usdPerDay);
            entry.putBoolean("Team", b.team);
            entry.putString("Name", b.name);
            list.add(entry);
        });
        tag.put("Best", list);
        ListTag shown = new ListTag();
        for (Exhibit x : exhibits) {
            CompoundTag e = new CompoundTag();
            e.putString("Kind", x.kind());
            e.putString("Name", x.name());
            e.putInt("Season", x.season());
            e.putLong("Centre", x.centre().asLong());
            e.putLong("Min", x.min().asLong());
            e.putLong("Max", x.max().asLong());
            shown.add(e);
        }
        tag.put("Exhibits", shown);
        return tag;
    }
}
