/*
 * Tracks each owner's best compute and $/day while a season runs, then crowns one team and one
 * solo champion when the in-game date reaches the season end. The tick calls recordBests every 5 s
 * until the end date, then calls end once, because end sets the ended flag that tick checks. end
 * picks the champions and saves their islands as compressed structure NBT. It then appends the
 * season to seasons.json and broadcasts the result. seasons.json is cached in the static archive
 * field, which is cleared at each server start. The /season commands show the state, visit
 * champions, and end or reopen a season in two steps.
 */
package com.example.datacenter.skyblock;

import com.example.datacenter.Config;
import com.example.datacenter.DataCenterMod;
import com.example.datacenter.endgame.Leaderboard;
import com.example.datacenter.endgame.LeaderboardDisplay;
import com.example.datacenter.mining.MiningEra;
import com.example.datacenter.wallet.WalletOwners;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

import org.jetbrains.annotations.Nullable;

/**
 * The logic of a season: records the best islands while it runs, crowns the champions
 * at its end and archives their islands.
 */
public final class Season {
    /** The archive directory in the server directory: seasons.json + the NBT files. */
    static final String ARCHIVE_DIR = "datacenter-seasons";

    /** The comparison and the best-record search run every 100 ticks (5 s), not every second. */
    private static final int INTERVAL = 100;
    /**
     * Pretty printing keeps seasons.json readable; it is only used by writeSeason.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * The champion archive on disk (read lazily, written on change only):
     * {"seasons":[{"number":N,"endedOn":"...","champions":[...]}, ...]}.
     */
    @Nullable
    private static JsonObject archive;

    /** A champion: the best island - by solo or team (kind) - of a season. */
    public record Champion(String kind, UUID owner, String name, double compute, double usdPerDay,
            /** NBT file of the archived island; null if none was saved. */
            @Nullable String file,
            /** The position of the island's centre inside the file. */
            BlockPos offset) {}

    private Season() {}

    /**
     * Is a season kept in this world? Needs the season countdown enabled, island protection
     * active and a void overworld.
     */
    public static boolean active(MinecraftServer s) {
        // All three conditions must hold. tick, onServerStarted and every command check this gate
        // first, so a world that fails any one of them keeps no season at all.
        return Config.SEASON_COUNTDOWN.get() && IslandProtection.active(s)
                && SkyblockIsland.isVoidWorld(s.overworld());
    }

    // ---- lifecycle ----

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        MinecraftServer server = event.getServer();
        // The cache belongs to the previous runtime. It is cleared before the active check so that
        // even an inactive world drops it, and the next archive() call reads the file again.
        archive = null; // cache per world runtime
        if (!active(server)) return;
        SeasonState state = SeasonState.get(server);
        // Number 0 means this world has no season yet.
        if (state.number == 0) {
            // First start of this world (or kept from before the season mode): the next season
            // number after the last archived ones.
            state.number = lastArchived(server) + 1;
            // For example, an archive holding seasons 1 and 3 makes this world season 4. setDirty
            // makes SeasonState persist the new number.
            state.setDirty();
            DataCenterMod.LOGGER.info("This world is season {}.", state.number);
        }
        // This runs on every active start, after the number is settled, because the state is
        // passed along with it.
        ChampionMuseum.placeIfDue(server, state);
    }

    /** Every 5 s: record new records or end the season. */
    public static void tick(MinecraftServer server) {
        // The cheap modulo test comes first. At 20 ticks per second it passes on ticks 0, 100, 200
        // and so on, i.e. every 5 s.
        if (server.getTickCount() % INTERVAL != 0 || !active(server)) return;
        SeasonState state = SeasonState.get(server);
        // Once ended, the bests are frozen. Nothing is recorded and end is not called again until
        // /season reopen clears the flag.
        if (state.number == 0 || state.ended) return;
        // Dates strictly before the season end keep recording. The end date itself or any later
        // date ends the season.
        if (MiningEra.currentDate(server.overworld()).isBefore(SpawnInfo.seasonEnd())) recordBests(server, state);
        else end(server, state);
    }

    /** Remembers the new records - players and teams alike. */
    private static void recordBests(MinecraftServer server, SeasonState state) {
        // Set when any owner improved, so the state is marked dirty at most once per pass.
        boolean changed = false;
        for (Leaderboard.Entry e : Leaderboard.all()) {
            // computeIfAbsent adds an entry for every owner on the leaderboard, even one that then
            // improves nothing.
            SeasonState.Best b = state.best.computeIfAbsent(e.owner(), owner -> new SeasonState.Best());
            boolean better = false;
            // The two metrics peak independently. Compute 50 then 40, with $/day 10 then 20,
            // leaves the Best at 50 and 20, values that never occurred together.
            if (e.computePerTick() > b.compute) { b.compute = e.computePerTick(); better = true; }
            if (e.usdPerDay() > b.usdPerDay) { b.usdPerDay = e.usdPerDay(); better = true; }
            if (better) {
                // The team flag and the name are refreshed along with the record.
                b.team = WalletOwners.teamName(server, e.owner()) != null;
                b.name = LeaderboardDisplay.name(server, e.owner());
                changed = true;
            }
        }
        // Nothing is marked dirty when no record improved.
        if (changed) state.setDirty();
    }

    /** The season ends: crown the champions, save the islands, broadcast the result. */
    static void end(MinecraftServer server, SeasonState state) {
        // Mark the end first - the archiving only reads the world.
        state.ended = true;
        // The ended flag must be stored before the slow archiving below.
        state.setDirty();
        // Write the ended flag to disk right away.
        server.overworld().getDataStorage().save();
        // Used only for the duration in the log line below.
        long started = System.nanoTime();

        List<Champion> champions = new ArrayList<>();
        // Team comes first, so the champion list, the archive entry and the broadcast all name the
        // team champion before the solo one.
        for (boolean team : new boolean[] {true, false}) {
            Optional<Map.Entry<UUID, SeasonState.Best>> best = pick(state, team);
            // Empty when nobody of this kind has a positive compute or $/day.
            if (best.isEmpty()) continue;
            SeasonState.Best b = best.get().getValue();
            try {
                // capture handles its own IOException. This catch covers runtime failures such as
                // those from world access, so a failure for one kind never stops the other kind.
                champions.add(capture(server, state.number, team, best.get().getKey(), b));
            } catch (RuntimeException e) {
                DataCenterMod.LOGGER.error("Could not save the season {} {} champion's island",
                        state.number, team ? "team" : "solo", e);
                // Still crowned - they just come without the museum exhibit.
                champions.add(new Champion(team ? "team" : "solo", best.get().getKey(),
                        b.name, b.compute, b.usdPerDay, null, BlockPos.ZERO));
            }
        }
        // The entry is written even with no champions, so lastArchived still sees this season
        // number and the next world starts at the following one.
        writeSeason(server, state.number, champions);
        DataCenterMod.LOGGER.info("Season {} ended in {} ms; champions: {}",
                state.number, (System.nanoTime() - started) / 1_000_000, champions);

        // Built as one message: a gold bold header, one line per champion, and a closing note only
        // when someone was crowned.
        MutableComponent message = Component.literal("Season " + state.number + " is over!")
                .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD);
        if (champions.isEmpty()) {
            message.append(Component.literal(" Nobody built anything worth crowning.")
                    .withStyle(ChatFormatting.WHITE));
        }
        for (Champion c : champions) {
            message.append(Component.literal("\n" + label(c) + ": ").withStyle(ChatFormatting.WHITE))
                    .append(Component.literal(c.name()).withStyle(ChatFormatting.AQUA));
        }
        if (!champions.isEmpty()) {
            message.append(Component.literal("\nTheir islands will be on display next season.")
                    .withStyle(ChatFormatting.GRAY));
        }
        server.getPlayerList().broadcastSystemMessage(message, false);
    }

    /** The best of a kind (compute wins; $/day decides on a tie). */
    static Optional<Map.Entry<UUID, SeasonState.Best>> pick(SeasonState state, boolean team) {
        // Only entries of the requested kind with at least one positive metric qualify. Compute is
        // compared first and $/day breaks ties: A (10, 5) loses to B (10, 7).
        return state.best.entrySet().stream()
                .filter(e -> e.getValue().team == team
                        && (e.getValue().compute > 0 || e.getValue().usdPerDay > 0))
                .max(Comparator.<Map.Entry<UUID, SeasonState.Best>>comparingDouble(e -> e.getValue().compute)
                        .thenComparingDouble(e -> e.getValue().usdPerDay));
    }

    // ---- archiving ----

    /** Writes the used block area of the champion's area (centre ± min(CHAMPION_RADIUS, zone)) into NBT. */
    static Champion capture(MinecraftServer server, int number, boolean team, UUID owner, SeasonState.Best best) {
        // These kind strings are what label, the visit suggestions and the archive rely on.
        String kind = team ? "team" : "solo";
        Optional<IslandData.Island> island = IslandData.get(server).byOwner(owner);
        // No island means no exhibit. The champion is still returned, with a null file and a zero
        // offset.
        if (island.isEmpty()) return new Champion(kind, owner, best.name, best.compute, best.usdPerDay, null, BlockPos.ZERO);
        ServerLevel level = server.overworld();
        BlockPos centre = island.get().centre();
        // The radius is capped by the island's zone. With CHAMPION_RADIUS 64 and a zone of 48, r
        // is 48.
        int r = Math.min(Config.CHAMPION_RADIUS.get(), island.get().zoneBlocks());
        // Only sections that are not pure air count - air needs no disk space, and capping at r
        // keeps neighbouring islands out of the box.
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
        // Loops over the chunk columns covering centre ± r. Centre x 100 with r 48 spans blocks
        // 52..148, so sections 52>>4 = 3 to 148>>4 = 9.
        for (int cx = SectionPos.blockToSectionCoord(centre.getX() - r);
                cx <= SectionPos.blockToSectionCoord(centre.getX() + r); cx++) {
            for (int cz = SectionPos.blockToSectionCoord(centre.getZ() - r);
                    cz <= SectionPos.blockToSectionCoord(centre.getZ() + r); cz++) {
                // Each column in the square is fetched from the level for its sections.
                LevelChunk chunk = level.getChunk(cx, cz);
                LevelChunkSection[] sections = chunk.getSections();
                for (int i = 0; i < sections.length; i++) {
                    // Skipping pure-air sections lets an island with nothing above y 80 produce a
                    // box only as tall as its used sections.
                    if (sections[i].hasOnlyAir()) continue;
                    // Converts the array index into the section's Y, then into its lowest block Y.
                    int y0 = SectionPos.sectionToBlockCoord(chunk.getSectionYFromSectionIndex(i));
                    // The box grows by whole 16-block sections. X and Z are clamped to r below,
                    // but Y keeps section granularity.
                    minX = Math.min(minX, cx * 16); maxX = Math.max(maxX, cx * 16 + 15);
                    minZ = Math.min(minZ, cz * 16); maxZ = Math.max(maxZ, cz * 16 + 15);
                    minY = Math.min(minY, y0); maxY = Math.max(maxY, y0 + 15);
                }
            }
        }
        // Clamps to centre ± r. Chunk bounds 48..159 around centre 100 with r 48 become 52..148.
        minX = Math.max(minX, centre.getX() - r); maxX = Math.min(maxX, centre.getX() + r);
        minZ = Math.max(minZ, centre.getZ() - r); maxZ = Math.min(maxZ, centre.getZ() + r);
        // If every section was air, the mins are still MAX_VALUE and the maxes MIN_VALUE, so this
        // test is true and no file is written.
        if (minX > maxX || minY > maxY || minZ > maxZ) {
            return new Champion(kind, owner, best.name, best.compute, best.usdPerDay, null, BlockPos.ZERO);
        }
        // origin is the box's lowest corner. The returned offset is measured from it.
        BlockPos origin = new BlockPos(minX, minY, minZ);
        StructureTemplate template = new StructureTemplate();
        // The size is inclusive on both ends, hence the +1s. true also captures entities, and air
        // blocks are left out of the template.
        template.fillFromWorld(level, origin, new Vec3i(maxX - minX + 1, maxY - minY + 1, maxZ - minZ + 1),
                true, Blocks.AIR);
        // One file per season and kind, so ending the same season again overwrites it.
        String file = "season-" + number + "-" + kind + ".nbt";
        try {
            Path path = archiveDir(server).resolve(file);
            Files.createDirectories(path.getParent());
            // Stored gzip-compressed, in the NBT form that the structure template saves.
            NbtIo.writeCompressed(template.save(new CompoundTag()), path);
        } catch (IOException e) {
            DataCenterMod.LOGGER.error("Could not save the season {} {} champion's island", number, kind, e);
            // A failed write keeps the champion but drops the file. The offset is still returned.
            file = null;
        }
        // Centre (100, 70, 100) with origin (52, 64, 52) gives offset (48, 6, 48).
        return new Champion(kind, owner, best.name, best.compute, best.usdPerDay, file, centre.subtract(origin));
    }

    static Path archiveDir(MinecraftServer server) {
        // Resolved against the server directory, not the world folder, so the archive outlives a
        // world reset.
        return server.getServerDirectory().resolve(ARCHIVE_DIR);
    }

    private static JsonObject archive(MinecraftServer server) {
        // Read at most once per runtime, unless onServerStarted clears the field.
        if (archive == null) {
            Path path = archiveDir(server).resolve("seasons.json");
            try {
                // A missing file counts as an empty archive.
                archive = Files.exists(path)
                        ? JsonParser.parseString(Files.readString(path, StandardCharsets.UTF_8)).getAsJsonObject()
                        : new JsonObject();
                // This turns a wrong "seasons" type into the same recovery path as unparseable
                // JSON.
                if (archive.has("seasons") && !archive.get("seasons").isJsonArray()) {
                    throw new IllegalStateException("\"seasons\" is not a list");
                }
            } catch (IOException | RuntimeException e) {
                // Keep a copy of the broken file instead of writing over it blindly.
                DataCenterMod.LOGGER.error("Could not read {} - keeping a copy as seasons.json.broken", path, e);
                try {
                    // This runs before the in-memory archive is replaced, because the next
                    // writeSeason overwrites seasons.json with that replacement.
                    Files.copy(path, path.resolveSibling("seasons.json.broken"), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException copy) {
                    DataCenterMod.LOGGER.error("Could not copy {}", path, copy);
                }
                // The runtime continues with an empty archive, so lastArchived returns 0 until a
                // season is written.
                archive = new JsonObject();
            }
            // Guarantees the "seasons" array, so callers can call getAsJsonArray without a null
            // check.
            if (!archive.has("seasons")) archive.add("seasons", new JsonArray());
        }
        return archive;
    }

    static int lastArchived(MinecraftServer server) {
        // With no valid entries the result is 0, so the first season is 1.
        int last = 0;
        for (JsonElement e : archive(server).getAsJsonArray("seasons")) {
            OptionalInt number = numberOf(e);
            if (number.isPresent()) last = Math.max(last, number.getAsInt());
        }
        return last;
    }

    /** A season entry without a number is broken: skip it instead of blowing up at the next start. */
    private static OptionalInt numberOf(JsonElement e) {
        try {
            // A non-object, a missing "number" (null, so a NullPointerException) or a non-numeric
            // value all land in the catch below.
            return OptionalInt.of(e.getAsJsonObject().get("number").getAsInt());
        } catch (RuntimeException broken) {
            return OptionalInt.empty();
        }
    }

    /** The archived champions of a season. */
    public static List<Champion> champions(MinecraftServer server, int number) {
        List<Champion> out = new ArrayList<>();
        for (JsonElement e : archive(server).getAsJsonArray("seasons")) {
            // Broken entries map to -1 and never match, since season numbers start at 1.
            if (numberOf(e).orElse(-1) != number) continue;
            // A broken entry must not take down the commands - skip it.
            try {
                // The outer catch covers a missing or non-array "champions".
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("champions")) {
                    try {
                        // Each champion has its own try, so one malformed record drops only
                        // itself. A missing "file" reads as null.
                        JsonObject o = c.getAsJsonObject();
                        JsonArray off = o.getAsJsonArray("offset");
                        out.add(new Champion(o.get("kind").getAsString(), UUID.fromString(o.get("owner").getAsString()),
                                o.get("name").getAsString(), o.get("compute").getAsDouble(),
                                o.get("usdPerDay").getAsDouble(), o.has("file") ? o.get("file").getAsString() : null,
                                new BlockPos(off.get(0).getAsInt(), off.get(1).getAsInt(), off.get(2).getAsInt())));
                    } catch (RuntimeException ignored) { }
                }
            } catch (RuntimeException ignored) { }
        }
        // Empty when the season is unknown or all of its records are broken.
        return out;
    }

    private static void writeSeason(MinecraftServer server, int number, List<Champion> champions) {
        JsonObject season = new JsonObject();
        season.addProperty("number", number);
        // The real calendar date from the system clock, not the in-game mining date.
        season.addProperty("endedOn", LocalDate.now().toString());
        JsonArray list = new JsonArray();
        for (Champion c : champions) {
            JsonObject o = new JsonObject();
            o.addProperty("kind", c.kind());
            o.addProperty("owner", c.owner().toString());
            o.addProperty("name", c.name());
            o.addProperty("compute", c.compute());
            o.addProperty("usdPerDay", c.usdPerDay());
            // The key is omitted for a null file, which is exactly how champions() reads null
            // back.
            if (c.file() != null) o.addProperty("file", c.file());
            JsonArray off = new JsonArray();
            off.add(c.offset().getX()); off.add(c.offset().getY()); off.add(c.offset().getZ());
            o.add("offset", off);
            list.add(o);
        }
        season.add("champions", list);

        // Goes through archive() so the cached object and the file stay the same document.
        JsonArray seasons = archive(server).getAsJsonArray("seasons");
        // Replace: an existing entry for this season number is dropped (season ended twice).
        for (int i = seasons.size() - 1; i >= 0; i--) {
            // Iterating backwards keeps the remaining indexes valid while removing.
            if (numberOf(seasons.get(i)).orElse(-1) == number) seasons.remove(i);
        }
        // Appended at the end, so entries follow the order in which seasons ended, not their
        // numbers.
        seasons.add(season);

        Path path = archiveDir(server).resolve("seasons.json");
        try {
            Files.createDirectories(path.getParent());
            // Writes the whole cached archive, replacing the file's contents. If the write fails,
            // the cache still holds the season for this runtime.
            Files.writeString(path, GSON.toJson(archive(server)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            DataCenterMod.LOGGER.error("Could not write {}", path, e);
        }
    }

    /** The champions on display: this season's once it has ended, otherwise the previous season's. */
    public static List<Champion> onDisplay(MinecraftServer server) {
        SeasonState state = SeasonState.get(server);
        // In season 1 before it ends this asks for season 0, which matches no entry, so nothing is
        // on display.
        return champions(server, state.ended ? state.number : state.number - 1);
    }

    /** The award of a champion for messages. */
    static String label(Champion c) {
        // Any kind other than "team" is labelled solo.
        return c.kind().equals("team") ? "Best team" : "Best solo player";
    }

    // ---- commands ----

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Bare /season shows info, visit takes "team" or "solo", and end and reopen need
        // permission level 2 and the confirm step.
        event.getDispatcher().register(Commands.literal("season")
                .executes(ctx -> info(ctx.getSource()))
                .then(Commands.literal("visit")
                        .then(Commands.argument("champion", StringArgumentType.word())
                                .suggests((ctx, b) -> b.suggest("team").suggest("solo").buildFuture())
                                .executes(ctx -> ChampionMuseum.visit(ctx.getSource().getPlayerOrException(),
                                        StringArgumentType.getString(ctx, "champion")))))
                // Two steps: one command alone does not end the season.
                .then(Commands.literal("end").requires(s -> s.hasPermission(2))
                        .executes(ctx -> {
                            // The first step only warns and changes nothing.
                            ctx.getSource().sendSuccess(() -> Component.literal(
                                            "This crowns the champions and saves their islands now. "
                                                    + "/season end confirm")
                                    .withStyle(ChatFormatting.YELLOW), false);
                            return 1;
                        })
                        .then(Commands.literal("confirm").executes(ctx -> {
                            MinecraftServer server = ctx.getSource().getServer();
                            SeasonState state = SeasonState.get(server);
                            // Check again: the state may have changed since the first command.
                            if (!active(server) || state.number == 0 || state.ended) {
                                // Without this check a stale confirm could crown a second time.
                                ctx.getSource().sendFailure(Component.literal(
                                        "No running season to end here."));
                                return 0;
                            }
                            // Runs synchronously inside the command, including the island
                            // captures.
                            end(server, state);
                            // Copied into an effectively final local for the message lambda.
                            int ended = state.number;
                            // The count is read back from the cached archive, so it matches what
                            // writeSeason stored.
                            ctx.getSource().sendSuccess(() -> Component.literal("Season " + ended
                                    + " ended - " + champions(server, ended).size()
                                    + " champion(s) saved."), true);
                            return 1;
                        })))
                // The other direction: lets an ended season run on.
                .then(Commands.literal("reopen").requires(s -> s.hasPermission(2))
                        .executes(ctx -> {
                            ctx.getSource().sendSuccess(() -> Component.literal(
                                            "This lets the ended season run on. If the calendar is "
                                                    + "still past the end date it ends again within "
                                                    + "seconds. /season reopen confirm")
                                    .withStyle(ChatFormatting.YELLOW), false);
                            return 1;
                        })
                        .then(Commands.literal("confirm").executes(ctx -> {
                            MinecraftServer server = ctx.getSource().getServer();
                            SeasonState state = SeasonState.get(server);
                            if (!active(server) || !state.ended) {
                                ctx.getSource().sendFailure(Component.literal(
                                        "No ended season to reopen here."));
                                return 0;
                            }
                            // tick resumes recording. If the in-game date is still past the end,
                            // end runs again, replacing this season's entry and files.
                            state.ended = false;
                            // A running reset countdown stops once the season is no longer ended.
                            state.setDirty();
                            // Copied into an effectively final local for the message lambda.
                            int reopened = state.number;
                            ctx.getSource().sendSuccess(() -> Component.literal(
                                    "Season " + reopened + " runs again."), true);
                            return 1;
                        }))));
    }

    private static int info(CommandSourceStack source) {
        MinecraftServer server = source.getServer();
        // Reported as a failure, so the command returns 0 whenever the gate fails.
        if (!active(server)) {
            source.sendFailure(Component.literal("Seasons are only kept on the server."));
            return 0;
        }
        SeasonState state = SeasonState.get(server);
        // ticksLeft is divided by 20 to get seconds at the standard tick rate.
        source.sendSuccess(() -> Component.literal("Season " + state.number)
                .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD)
                .append(Component.literal(state.ended ? " - over, the next one starts soon"
                        : " - next season in " + SpawnInfo.duration(SpawnInfo.ticksLeft(server.overworld()) / 20))
                        .withStyle(ChatFormatting.WHITE)), false);
        // These are the same champions the museum shows: this season's once ended, otherwise the
        // previous season's.
        for (Champion c : onDisplay(server)) {
            source.sendSuccess(() -> Component.literal(label(c) + ": ").withStyle(ChatFormatting.GRAY)
                    .append(Component.literal(c.name()).withStyle(ChatFormatting.AQUA))
                    // The visit is only offered when the island was saved and the museum is placed.
                    .append(Component.literal(c.file() != null && ChampionMuseum.placed(server)
                            ? "  /season visit " + c.kind() : "")
                            .withStyle(ChatFormatting.GREEN)), false);
        }
        // Success even when no champions exist.
        return 1;
    }

}
