package com.example.datacenter.skyblock;

import com.example.datacenter.Config;
import com.example.datacenter.DataCenterMod;
import com.example.datacenter.StarterKit;
import com.example.datacenter.rack.BladeActivityTracker;
import com.example.datacenter.rack.DemoCabinet;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.TicketType;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * The server spawn campus: one pasted blueprint centred on {@link SkyblockIsland#SPAWN_CENTRE}.
 * Placed on a void world whose campus is missing or older than {@link #VERSION}; an older
 * campus has its item frames, its own text displays and loose items removed before the
 * current blueprint is pasted over it. Demo cabinets in the paste are stocked and put into
 * demo mode.
 */
public final class HubCampus {

    /** The campus blueprint. */
    public static final ResourceLocation TEMPLATE =
            ResourceLocation.fromNamespaceAndPath("datacenter", "server_spawn_v3");

    /** Layout version; a world whose campus is older gets the current one pasted over it. */
    public static final int VERSION = 3;

    /** Marks the campus's own text displays, so an upgrade removes only those. */
    private static final String CAMPUS_TAG = "datacenter_campus";

    /** Radius of the chunk ticket held at spawn while an upgrade waits for the footprint's
        entities to load. */
    private static final int HOLD = 5;

    /**
     * Set while a spawn-chunk ticket is held for an upgrade; the ticket is removed in placeIfDue
     * once the entities load.
     */
    private static boolean upgradePending;

    /** Half-extent of the blueprint in X/Z; DOWN and UP give its extent below and above the
        centre. */
    private static final int RADIUS = 40;
    private static final int DOWN = 24;
    private static final int UP = 44;
    /** Half-extent of the spawn plot at the world centre. */
    private static final int PLOT = 4;

    private HubCampus() {}

    /** Whether the campus, or at least the spawn plot, stands at the loaded world centre. */
    public static boolean hubStands(ServerLevel level) {
        BlockPos centre = SkyblockIsland.SPAWN_CENTRE;
        // On a world without the campus, a smooth stone block at the centre marks the spawn plot.
        return level.isLoaded(centre) && (IslandData.get(level.getServer()).hubCampusPlaced()
                || level.getBlockState(centre).is(Blocks.SMOOTH_STONE));
    }

    /** Paste the campus if it is missing or outdated, returning whether it was placed. Every
        check that can refuse stands before anything in the world is removed. */
    public static boolean placeIfDue(ServerLevel level) {
        MinecraftServer server = level.getServer();
        IslandData data = IslandData.get(server);
        // Refusals here come before anything in the world changes, so the call can be repeated
        // freely.
        if (data.campusVersion() >= VERSION || !Config.PLACE_SKYBLOCK_ISLAND.get()
                || !IslandProtection.active(server) || !SkyblockIsland.isVoidWorld(level)) {
            return false;
        }
        BlockPos centre = SkyblockIsland.SPAWN_CENTRE;
        boolean upgrade = data.hubCampusPlaced();
        boolean plot = level.getBlockState(centre).is(Blocks.SMOOTH_STONE);
        // A fresh place with no plot needs the centre clear.
        if (!upgrade && !plot && !SkyblockIsland.isClear(level, centre)) return false;
        // Without an old campus, refuse if anything besides the spawn plot stands in the footprint.
        if (!upgrade && !onlyThePlot(level, centre)) {
            DataCenterMod.LOGGER.warn(
                    "Server spawn campus not placed: something besides the spawn plot stands within {} blocks of 0 64 0.",
                    RADIUS);
            return false;
        }
        Optional<StructureTemplate> template = server.getStructureManager().get(TEMPLATE);
        if (template.isEmpty()) {
            DataCenterMod.LOGGER.error("Server spawn campus template {} is missing.", TEMPLATE);
            return false;
        }
        // The paste's corner is (-40, -24, -40) from the centre, so the 80-block-wide blueprint is
        // centred on it.
        BlockPos origin = centre.offset(-RADIUS, -DOWN, -RADIUS);

        // An upgrade must see the old campus's entities to remove them: hold the spawn
        // chunks and retry from tick() until they are loaded.
        if (upgrade && !entitiesLoaded(level)) {
            if (!upgradePending) {
                upgradePending = true;
                // A region ticket of radius HOLD keeps the spawn chunks loaded so tick() can
                // retry; it must be removed once the upgrade goes ahead.
                level.getChunkSource().addRegionTicket(TicketType.START, new ChunkPos(centre), HOLD, Unit.INSTANCE);
            }
            return false;
        }
        if (upgradePending) {
            upgradePending = false;
            level.getChunkSource().removeRegionTicket(TicketType.START, new ChunkPos(centre), HOLD, Unit.INSTANCE);
        }

        if (upgrade) {
            // 80 wide and 68 tall (DOWN 24 + UP 44), the blueprint's full extent from origin.
            AABB box = AABB.encapsulatingFullBlocks(origin, origin.offset(RADIUS * 2, DOWN + UP, RADIUS * 2));
            // Old item frames and loose items are cleared before the new paste, so they do not
            // stack up with the new ones.
            level.getEntitiesOfClass(ItemFrame.class, box)
                    .forEach(Entity::discard);
            // Only the campus's own text displays.
            level.getEntitiesOfClass(Display.TextDisplay.class, box,
                    e -> e.getTags().contains(CAMPUS_TAG))
                    .forEach(Entity::discard);
            level.getEntitiesOfClass(ItemEntity.class, box)
                    .forEach(Entity::discard);
        }

        template.get().placeInWorld(level, origin, origin, new StructurePlaceSettings(),
                level.getRandom(), Block.UPDATE_CLIENTS);
        int cabinets = stageDemoCabinets(level, origin);
        data.setHubCampusPlaced();
        // Spawn is set one block above the centre so players stand on it.
        level.setDefaultSpawnPos(centre.above(), 0.0F);
        DataCenterMod.LOGGER.info(
                "Server spawn campus v{} placed at {} ({} demo cabinets){}.",
                VERSION, centre, cabinets, upgrade ? ", replacing the old one" : "");
        return true;
    }

    /** Retries a pending upgrade once a second. */
    public static void tick(MinecraftServer server) {
        if (upgradePending && server.getTickCount() % 20 == 0) {
            placeIfDue(server.overworld());
        }
    }

    /** Whether the entities of every chunk in the footprint are loaded. */
    private static boolean entitiesLoaded(ServerLevel level) {
        BlockPos centre = SkyblockIsland.SPAWN_CENTRE;
        // Covers x and z from -40 to +40 around the centre, a 6×6 chunk square when the centre is
        // at 0.
        for (int cx = SectionPos.blockToSectionCoord(centre.getX() - RADIUS);
                cx <= SectionPos.blockToSectionCoord(centre.getX() + RADIUS); cx++) {
            for (int cz = SectionPos.blockToSectionCoord(centre.getZ() - RADIUS);
                    cz <= SectionPos.blockToSectionCoord(centre.getZ() + RADIUS); cz++) {
                if (!level.areEntitiesLoaded(ChunkPos.asLong(cx, cz))) return false;
            }
        }
        return true;
    }

    /** Does the footprint, bar the spawn plot, stand empty near ground level? */
    private static boolean onlyThePlot(ServerLevel level, BlockPos centre) {
        for (int x = -RADIUS; x <= RADIUS; x++) {
            for (int z = -RADIUS; z <= RADIUS; z++) {
                if (Math.abs(x) <= PLOT && Math.abs(z) <= PLOT) continue;
                // Only the four layers from one below to two above the centre are checked.
                for (int y = -1; y <= 2; y++) {
                    if (!level.getBlockState(centre.offset(x, y, z)).isAir()) return false;
                }
            }
        }
        return true;
    }

    /** Fill every empty bay of each demo cabinet in the paste with a starter server and
        switch the cabinet to demo mode. */
    private static int stageDemoCabinets(ServerLevel level, BlockPos origin) {
        int count = 0;
        int size = RADIUS * 2;
        for (BlockPos pos : BlockPos.betweenClosed(origin,
                origin.offset(size, DOWN + UP, size))) {
            BlockEntity be = level.getBlockEntity(pos);
            if (!(be instanceof DemoCabinet cabinet)) continue;
            ItemStackHandler bays = cabinet.getInventory();
            for (int bay = 0; bay < bays.getSlots(); bay++) {
                if (bays.getStackInSlot(bay).isEmpty()) {
                    // Only empty bays are filled, so a repeat run does not replace servers already
                    // in place.
                    bays.setStackInSlot(bay, StarterKit.assembledStarterServer());
                }
            }
            cabinet.setDemo(true);
            BladeActivityTracker.sync(be);
            count++;
        }
        return count;
    }
}
