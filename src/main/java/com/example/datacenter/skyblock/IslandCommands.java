package com.example.datacenter.skyblock;

import com.example.datacenter.Config;
import com.example.datacenter.StarterKit;
import com.example.datacenter.endgame.LeaderboardDisplay;
import com.example.datacenter.wallet.WalletOwners;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * /island create and /island spawn on a void world: one island per wallet owner, each in a zone
 * of its own on a square grid around the spawn.
 */
public final class IslandCommands {
    private IslandCommands() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("island")
                .requires(s -> Config.ISLAND_COMMANDS.get() && SkyblockIsland.isVoidWorld(s.getServer().overworld()))
                .then(Commands.literal("create").executes(ctx -> create(ctx.getSource().getPlayerOrException())))
                .then(Commands.literal("spawn").executes(ctx -> {
                    ServerPlayer player = ctx.getSource().getPlayerOrException();
                    // Any player may use this, with or without an island.
                    teleport(player, player.server.overworld(), SkyblockIsland.SPAWN_CENTRE.above());
                    return 1;
                })));
    }

    /** Builds the owner's island in the free cell nearest the spawn and moves the player onto it. */
    static int create(ServerPlayer player) {
        MinecraftServer server = player.server;
        IslandData data = IslandData.get(server);
        // A player in a party gets the party's id, so all its members share one island.
        UUID owner = WalletOwners.keyFor(server, player.getUUID());
        if (data.byOwner(owner).isPresent()) {
            player.sendSystemMessage(Component.literal(isLivingParty(server, owner)
                    ? "Your team already has an island." : "You already have an island.").withStyle(ChatFormatting.RED));
            return 0;
        }
        // The radius is rounded up to whole chunks. For example, 100 blocks gives 7 chunks, so
        // zoneBlocks is stored as 112.
        int zoneChunks = chunks(Config.ISLAND_ZONE_RADIUS.get());
        BlockPos centre = freeCell(data, zoneChunks);
        // The builder is the player who ran the command, even when the owner is a party.
        data.add(owner, new IslandData.Island(centre, zoneChunks * 16, player.getUUID()));
        ServerLevel level = server.overworld();
        SkyblockIsland.build(level, centre);
        teleport(player, level, centre.above());
        // The kit goes to that player's inventory, not to the party.
        StarterKit.grantOnIslandCreated(player);
        player.sendSystemMessage(Component.literal("Your island is at " + centre.getX() + " " + centre.getZ()
                + ". /island spawn takes you to the spawn.").withStyle(ChatFormatting.GREEN));
        return 1;
    }

    /**
     * The centre of the grid cell nearest 0 0 whose zone keeps SPAWN_CLEAR_RADIUS blocks from it
     * and ISLAND_ZONE_GAP from every other zone. Cells are a zone and a gap apart, counted in chunks.
     */
    static BlockPos freeCell(IslandData data, int zoneChunks) {
        int gap = chunks(Config.ISLAND_ZONE_GAP.get());
        // The pitch is the zone's width in chunks plus the gap. For example, reach 7 and gap 2
        // give 17 chunks between cell centres, leaving 2 free chunks between neighbouring zones.
        int pitch = 2 * zoneChunks + 1 + gap;
        BlockPos best = null;
        double bestSteps = Double.MAX_VALUE;
        // Ring k holds the cells k steps out, none of them nearer than k steps: once the best found
        // is no farther, no later ring can beat it.
        for (int k = 0; best == null || bestSteps > k; k++) {
            for (int i = -k; i <= k; i++) {
                // Only the ring's border is visited: every j on the rows where |i| is k, otherwise
                // just j = -k and j = k.
                for (int j = -k; j <= k; j += Math.abs(i) == k ? 1 : 2 * k) {
                    int cx = i * pitch, cz = j * pitch;
                    // Using >= drops ties, so the first cell found at a distance keeps it. Spawn
                    // clearance is measured from the zone block nearest 0 0.
                    if (Math.hypot(i, j) >= bestSteps || Math.hypot(edge(cx, zoneChunks), edge(cz, zoneChunks))
                            < Config.SPAWN_CLEAR_RADIUS.get() || !free(data, cx, cz, zoneChunks, gap)) continue;
                    // The centre is the middle block of the cell's chunk, at spawn height.
                    best = new BlockPos(cx * 16 + 8, SkyblockIsland.SPAWN_CENTRE.getY(), cz * 16 + 8);
                    bestSteps = Math.hypot(i, j);
                }
            }
        }
        return best;
    }

    /** How near a zone reaching r chunks from chunk c comes to 0 along one axis, in blocks. */
    private static int edge(int c, int r) {
        int low = (c - r) * 16, high = (c + r) * 16 + 15;
        // Example: chunk 3 with reach 2 has its lowest block at 16, so it comes 16 blocks from 0.
        // A zone spanning chunk 0 gives 0.
        return low > 0 ? low : high < 0 ? -high : 0;
    }

    /** No existing zone comes within the gap of this one. */
    private static boolean free(IslandData data, int cx, int cz, int zoneChunks, int gap) {
        return data.islands().stream().allMatch(island -> {
            // Zones are squares of chunks, so the distance between them is the larger of the x and
            // z chunk distances.
            int apart = Math.max(Math.abs(cx - SectionPos.blockToSectionCoord(island.centre().getX())),
                    Math.abs(cz - SectionPos.blockToSectionCoord(island.centre().getZ())));
            // Each existing island's own reach is used, so zones made under another radius setting
            // still keep the gap.
            return apart > zoneChunks + island.zoneBlocks() / 16 + gap;
        });
    }

    /** Blocks rounded up to whole chunks. */
    private static int chunks(int blocks) {
        // Examples: 100 gives 7, 16 gives 1, and 0 gives 0.
        return (blocks + 15) / 16;
    }

    /** Moves the player to the middle of the block. */
    public static void teleport(ServerPlayer player, ServerLevel level, BlockPos pos) {
        // The player lands at the block's centre and exact height, with yaw and pitch 0: facing
        // south, level.
        player.teleportTo(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0f, 0f);
    }

    /** Whether owner is an FTB Teams party that still exists. */
    public static boolean isLivingParty(MinecraftServer server, UUID owner) {
        return WalletOwners.teamName(server, owner) != null;
    }

    /** The owner's name for messages: the party's, else the player's. */
    public static String ownerName(MinecraftServer server, UUID owner, IslandData.Island island) {
        return LeaderboardDisplay.name(server, owner);
    }
}
