package com.example.datacenter.skyblock;

import com.example.datacenter.Config;
import com.example.datacenter.StarterKit;
import com.example.datacenter.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.features.TreeFeatures;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Places the starting island on the "skyblock" setup: a void world, so there is
 * nothing to fall to. The island is built once per world at the shared spawn
 * point, on the first login after which the player is moved onto it.
 */
public final class SkyblockIsland {
    private SkyblockIsland() {}

    /** Where the island is placed and players spawn. */
    public static final BlockPos SPAWN_CENTRE = new BlockPos(0, 64, 0);

    /** Half-width of the square island. */
    private static final int RADIUS = 4;

    /** Whether the single island has been materialised in this world. */
    public static class Placed extends SavedData {
        private static final String ID = "datacenter_skyblock_island";
        private boolean placed;

        static Placed get(ServerLevel level) {
            return level.getServer().overworld().getDataStorage()
                    .computeIfAbsent(new SavedData.Factory<>(Placed::new, Placed::load), ID);
        }

        private static Placed load(CompoundTag tag, HolderLookup.Provider registries) {
            Placed data = new Placed();
            data.placed = tag.getBoolean("placed");
            return data;
        }

        @Override
        public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
            tag.putBoolean("placed", placed);
            return tag;
        }
    }

    /**
     * On the first login in a void world, build the island once and move the
     * player onto it. Guarded by {@code Config.PLACE_SKYBLOCK_ISLAND}.
     */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!Config.PLACE_SKYBLOCK_ISLAND.get()) return;

        ServerLevel level = player.server.overworld();

        // Islands only make sense on the skyblock world; otherwise do nothing.
        if (!isVoidWorld(level)) return;

        Placed placed = Placed.get(level);
        if (placed.placed) return;
        // Mark as placed before building, so this runs at most once per world.
        placed.placed = true;
        placed.setDirty();

        BlockPos base = SPAWN_CENTRE;
        // A non-air spawn box skips both the build and the teleport; the player stays where they
        // logged in.
        if (!isClear(level, base)) return;

        // Prefer the hub campus; when it is not placed, build the plain starter
        // island with its signs and hand out the starter kit.
        boolean hubIsland = HubCampus.placeIfDue(level);
        if (!hubIsland) {
            build(level, base);
            HubSigns.placeIfDue(level);
            StarterKit.grantOnIslandCreated(player);
        }

        // Players stand one block above the island's floor at the centre; the 0.5 offsets put them
        // in the middle of the block.
        BlockPos standing = base.above();
        level.setDefaultSpawnPos(standing, 0f);
        player.teleportTo(standing.getX() + 0.5, standing.getY(), standing.getZ() + 0.5);
    }

    /** True when the whole island box around {@code base} is all air. */
    static boolean isClear(ServerLevel level, BlockPos base) {
        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
            for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                // Checks the floor layer and the two layers above it, which is the height the
                // island and its panels use.
                for (int dy = 0; dy <= 2; dy++) {
                    if (!level.getBlockState(base.offset(dx, dy, dz)).isAir()) return false;
                }
            }
        }
        return true;
    }

    /**
     * Whether this world generates no terrain of its own: a flat world whose
     * layers are all air.
     */
    public static boolean isVoidWorld(ServerLevel level) {
        ChunkGenerator generator = level.getChunkSource().getGenerator();
        if (generator instanceof FlatLevelSource flat) {
            // A flat world with no layers at all also counts as void, because allMatch on an empty
            // stream is true.
            return flat.settings().getLayers().stream().allMatch(BlockState::isAir);
        }
        return false;
    }

    /** Builds the plain starter island around {@code base}. */
    static void build(ServerLevel level, BlockPos base) {
        BlockState slab = Blocks.SMOOTH_STONE.defaultBlockState();

        // A solid square of smooth stone.
        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
            for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                level.setBlockAndUpdate(base.offset(dx, 0, dz), slab);
            }
        }
        // Alternating panels along the north and west edges.
        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
            level.setBlockAndUpdate(base.offset(dx, 1, -RADIUS), panelFor(dx));
        }
        // Starts one past -RADIUS so the north-west corner, already placed by the north edge loop,
        // is not set twice.
        for (int dz = -RADIUS + 1; dz <= RADIUS; dz++) {
            level.setBlockAndUpdate(base.offset(-RADIUS, 1, dz), panelFor(dz));
        }
        // A dirt patch in the south-east corner with an oak on it.
        for (int dx = 2; dx <= RADIUS; dx++) {
            for (int dz = 2; dz <= RADIUS; dz++) {
                level.setBlockAndUpdate(base.offset(dx, 0, dz), Blocks.DIRT.defaultBlockState());
            }
        }
        // The oak's root block sits on the dirt patch at (3, 3), one layer above the floor.
        growOak(level, base.offset(3, 1, 3));

        // A single water source block.
        BlockPos basin = base.offset(-3, 0, 3);
        level.setBlockAndUpdate(basin, Blocks.WATER.defaultBlockState());
    }

    /**
     * Grows an oak using the vanilla oak feature. Falls back to a sapling if
     * the feature is missing or fails to place.
     */
    private static void growOak(ServerLevel level, BlockPos pos) {
        // The configured-feature holder may be absent, and place may return false; both cases fall
        // through to the sapling.
        boolean grown = level.registryAccess()
                .registryOrThrow(Registries.CONFIGURED_FEATURE)
                .getHolder(TreeFeatures.OAK)
                .map(holder -> holder.value().place(level, level.getChunkSource().getGenerator(),
                        level.getRandom(), pos))
                .orElse(false);
        if (!grown) {
            level.setBlockAndUpdate(pos, Blocks.OAK_SAPLING.defaultBlockState());
        }
    }

    /** Alternates the starter panel blocks along an edge. */
    private static BlockState panelFor(int offset) {
        // floorMod keeps negative offsets in 0..3, so -3 maps to 1 and -1 maps to 3. Odd offsets
        // alternate vented and tray, and even offsets are plain.
        int step = Math.floorMod(offset, 4);
        if (step == 1) return ModBlocks.SERVER_PANEL_VENTED.get().defaultBlockState();
        if (step == 3) return ModBlocks.SERVER_PANEL_TRAY.get().defaultBlockState();
        return ModBlocks.SERVER_PANEL.get().defaultBlockState();
    }
}
