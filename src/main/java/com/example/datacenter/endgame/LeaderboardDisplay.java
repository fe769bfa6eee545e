package com.example.datacenter.endgame;

import com.example.datacenter.Config;
import com.example.datacenter.skyblock.HubCampus;
import com.example.datacenter.skyblock.IslandProtection;
import com.example.datacenter.skyblock.SkyblockIsland;
import com.example.datacenter.trading.CoinMarket;
import com.example.datacenter.wallet.WalletOwners;
import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.AABB;

/**
 * Four floating scoreboards at the spawn campus — teams vs. solo players ×
 * compute vs. mining income — read off the live {@link Leaderboard}, refreshed every
 * {@link #INTERVAL} ticks. Shown only while {@code leaderboards} is on, island protection
 * is active, the world is the void and the hub stands.
 */
public final class LeaderboardDisplay {

    /** Rebuild cadence, in ticks. */
    private static final int INTERVAL = 100;
    /**
     * Each board lists at most this many entries; Leaderboard.top is asked for no more than LIMIT.
     */
    private static final int LIMIT = 5;
    /**
     * Board i carries the tag TAG + i, which is how update finds it again; changing the prefix
     * strands boards already in the world until the area is cleared by hand.
     */
    private static final String TAG = "datacenter_board_";

    private record Board(boolean teams, boolean compute, double dx, double dy, double dz) {}

    /** Board positions, relative to the spawn centre. */
    private static final Board[] BOARDS = {
            new Board(true,  true,  32.5, 6.4, -5.0),   // Teams      × Compute        (top)
            new Board(true,  false, 32.5, 3.2, -5.0),   // Teams      × Mining income
            new Board(false, true,  32.5, 6.4, 6.0),    // Solo       × Compute
            new Board(false, false, 32.5, 3.2, 6.0),    // Solo       × Mining income
    };

    private LeaderboardDisplay() {}

    public static void tick(MinecraftServer server) {
        // Runs on ticks 0, 100, 200 and so on, about every five seconds at 20 ticks per second.
        if (server.getTickCount() % INTERVAL != 0) return;
        update(server);
    }

    /** Rebuild all four boards: spawn any that are missing, update the rest, and discard
        them all when the boards should not show. */
    static void update(MinecraftServer server) {
        ServerLevel overworld = server.overworld();
        BlockPos centre = SkyblockIsland.SPAWN_CENTRE;
        boolean active = Config.LEADERBOARDS.get()
                && IslandProtection.active(server)
                && SkyblockIsland.isVoidWorld(overworld)
                && HubCampus.hubStands(overworld);
        // Boards are searched for within 48 blocks of the spawn centre, so every Board offset must
        // stay inside that box or its board is spawned afresh on each refresh.
        AABB area = new AABB(centre).inflate(48);
        for (int i = 0; i < BOARDS.length; i++) {
            String tag = TAG + i;
            List<Display.TextDisplay> found = overworld.getEntitiesOfClass(
                    Display.TextDisplay.class, area, e -> e.getTags().contains(tag));
            // When the boards should not show, every tagged copy goes and nothing is rendered.
            if (!active) { found.forEach(Entity::discard); continue; }
            // Keep the first board, discard any duplicates.
            for (int extra = 1; extra < found.size(); extra++) found.get(extra).discard();
            Board board = BOARDS[i];
            Component text = render(server, board);
            String json = Component.Serializer.toJson(text, server.registryAccess());
            if (found.isEmpty()) {
                spawn(overworld, centre, board, tag, json);
            } else {
                // Patch the text by round-tripping the entity's own NBT.
                Display.TextDisplay display = found.get(0);
                double tx = centre.getX() + board.dx, ty = centre.getY() + board.dy, tz = centre.getZ() + board.dz;
                // A board that has drifted more than half a block (squared distance 0.25) is moved
                // back; smaller drift is left alone to avoid needless teleports.
                if (display.distanceToSqr(tx, ty, tz) > 0.25) display.teleportTo(tx, ty, tz);
                CompoundTag data = new CompoundTag();
                // Saving and reloading the full tag set changes only the text and keeps every
                // other display setting as spawned.
                display.saveWithoutId(data);
                data.putString("text", json);
                display.load(data);
            }
        }
    }

    private static void spawn(ServerLevel level, BlockPos centre, Board board, String tag,
                              String json) {
        CompoundTag data = new CompoundTag();
        data.putString("id", "minecraft:text_display");
        data.putString("billboard", "vertical");   // stays readable from any walking angle
        data.putString("alignment", "center");
        data.putString("text", json);
        data.putInt("line_width", 240);
        // ARGB: alpha 0xB0 of 0xFF gives a partly see-through dark backdrop.
        data.putInt("background", 0xB0101418);
        ListTag tags = new ListTag();
        tags.add(StringTag.valueOf(tag));
        data.put("Tags", tags);
        // If the tag data cannot make an entity, nothing is spawned and the next refresh tries
        // again.
        EntityType.create(data, level).ifPresent(entity -> {
            entity.moveTo(centre.getX() + board.dx, centre.getY() + board.dy,
                    centre.getZ() + board.dz, 0f, 0f);
            entity.setInvulnerable(true);
            level.addFreshEntity(entity);
        });
    }

    static Component render(MinecraftServer server, Board board) {
        String who = board.teams ? "TEAMS" : "SOLO PLAYERS";
        String what = board.compute ? "Compute" : "Mining income";
        MutableComponent out = Component.literal(who).withStyle(board.teams
                ? ChatFormatting.GOLD : ChatFormatting.AQUA, ChatFormatting.BOLD)
                .append(Component.literal("  " + what).withStyle(ChatFormatting.WHITE));
        List<Leaderboard.Entry> top = Leaderboard.top(server, board.teams, board.compute, LIMIT);
        // An empty list still gets the title and footer, with a placeholder line between them.
        if (top.isEmpty()) {
            out.append(Component.literal("\nnobody yet").withStyle(
                    ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
        }
        for (int rank = 0; rank < top.size(); rank++) {
            Leaderboard.Entry e = top.get(rank);
            // Rank 0 is first place in yellow, ranks 1 and 2 white, the rest grey.
            ChatFormatting colour = rank == 0 ? ChatFormatting.YELLOW
                    : rank < 3 ? ChatFormatting.WHITE : ChatFormatting.GRAY;
            out.append(Component.literal("\n" + (rank + 1) + ". ").withStyle(ChatFormatting.DARK_GRAY))
                    .append(Component.literal(name(server, e.owner())).withStyle(colour))
                    .append(Component.literal("  " + value(e, board.compute))
                            .withStyle(ChatFormatting.GREEN));
        }
        out.append(Component.literal(board.compute
                        ? "\nlive, 5-minute average" : "\nper Minecraft day, 5-minute average")
                .withStyle(ChatFormatting.DARK_GRAY));
        return out;
    }

    /** A compute board shows compute as FLOPS; a mining board shows dollars per day, with
        the main coin's ticker alongside when there is one. */
    static String value(Leaderboard.Entry e, boolean compute) {
        // The compute figure is scaled by a fixed factor before it is formatted, so 1 compute per
        // tick shows as about 8.63e8 FLOPS.
        if (compute) return ComputeMilestone.formatFlops(e.computePerTick() * 8.628571428571428E08);
        CoinMarket coin = e.mainCoin();
        String usd = dollars(e.usdPerDay()) + "/day";
        return coin == null ? usd : usd + " " + coin.ticker;
    }

    static String dollars(double usd) {
        // From $10 up whole dollars with grouping, e.g. 12345.6 gives "$12,346"; from one cent,
        // two decimals, e.g. 0.5 gives "$0.50"; below that, and for zero or negatives, "<$0.01".
        if (usd >= 10) return String.format(Locale.ROOT, "$%,.0f", usd);
        if (usd >= 0.01) return String.format(Locale.ROOT, "$%.2f", usd);
        return "<$0.01";
    }

    /** Team name, else the player's name via the profile cache, else the online
        player, else a uuid prefix. */
    public static String name(MinecraftServer server, UUID owner) {
        Component team = WalletOwners.teamName(server, owner);
        if (team != null) return team.getString();
        if (server.getProfileCache() != null) {
            Optional<String> profile = server.getProfileCache().get(owner)
                    .map(GameProfile::getName);
            if (profile.isPresent()) return profile.get();
        }
        ServerPlayer online = server.getPlayerList().getPlayer(owner);
        // With no team, cached profile or online player, the first 8 characters of the uuid, its
        // first hex group, are shown.
        return online != null ? online.getGameProfile().getName()
                : owner.toString().substring(0, 8);
    }
}
