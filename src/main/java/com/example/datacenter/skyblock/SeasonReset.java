package com.example.datacenter.skyblock;

import com.example.datacenter.Config;
import com.example.datacenter.DataCenterMod;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.OptionalLong;
import java.util.Properties;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * The season change = a brand-new world: after a season has ended, a countdown runs, then the
 * server is stopped and on the next start the old world is moved into the archive, so that a
 * fresh world is created.
 *
 * <p><b>Why a stop + cold start instead of swapping the world live:</b> the old world folder is
 * only moved before Minecraft loads it, so nothing of the old session can write into it.</p>
 *
 * <p>Circuit breaker: if moving the world fails, the pending marker is renamed to "reset.failed"
 * and no new reset is started automatically until that file is removed.</p>
 */
public final class SeasonReset {
    static final String PENDING = "reset.pending";
    static final String FAILED = "reset.failed";

    /** Announcement marks: this far from the reset, once each. */
    private static final long[] MARKS = {10 * 60, 5 * 60, 2 * 60, 60, 30, 10};
    /** Wall-clock target time of the reset; 0 = not counting down. */
    private static long resetAt;
    /** Lowest mark already announced ("<=" suffices against missed ticks). */
    private static long lastMark = Long.MAX_VALUE;
    /** The server on which neither marker could be written: it counts down no more until restarted. */
    private static MinecraftServer unwritable;

    private SeasonReset() {}

    /**
     * Moves the finished season's world into the archive - must run BEFORE Minecraft loads it.
     */
    public static void beforeWorldLoad() {
        // Resolved against the working directory, since this runs before any server object exists;
        // it must match archiveDir() for the reset to be picked up.
        Path archive = Paths.get(Season.ARCHIVE_DIR);
        Path pending = archive.resolve(PENDING);
        if (!Files.exists(pending)) return;
        try {
            // The marker content is the ended season number, written by reset().
            String season = Files.readString(pending, StandardCharsets.UTF_8).trim();
            // The level-name from server.properties - the world folder is moved out of the way,
            // not deleted.
            String levelName = "world";
            Path props = Paths.get("server.properties");
            if (Files.exists(props)) {
                Properties p = new Properties();
                try (InputStream in = Files.newInputStream(props)) {
                    p.load(in);
                }
                // Falls back to "world", the same default the server uses when level-name is
                // missing.
                levelName = p.getProperty("level-name", "world");
            }
            Path world = Paths.get(levelName);
            // If the world folder is already gone, only the marker is removed and a fresh world is
            // made.
            if (Files.isDirectory(world)) {
                Path target = archive.resolve("season-" + season + "-world");
                // Never overwrites an earlier archive: season-3-world, then season-3-world-2, -3
                // and so on.
                for (int i = 2; Files.exists(target); i++) target = archive.resolve("season-" + season + "-world-" + i);
                Files.move(world, target);
                DataCenterMod.LOGGER.info("Season {} is over: world '{}' moved to {}. "
                        + "A new world is created now.", season, levelName, target);
            }
            // Deleted only after a successful move, so a crash in between retries the move on the
            // next start.
            Files.delete(pending);
        } catch (IOException | RuntimeException e) {
            // No further reset attempt until the failed marker is removed (see class doc,
            // part "circuit breaker").
            DataCenterMod.LOGGER.error("Could not move the finished season's world into {} - "
                    + "starting with it as it is. No new reset is tried until {} is removed.",
                    archive, FAILED, e);
            try {
                Files.move(pending, archive.resolve(FAILED), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException ignored) {
                // The pending marker stays: the move is tried again on the next start.
            }
        }
    }

    /** Once a second: starts and announces the reset countdown after the season has ended. */
    public static void tick(MinecraftServer server) {
        if (server.getTickCount() % 20 != 0) return;
        if (!Season.active(server) || !Config.AUTO_RESET.get() || !SeasonState.get(server).ended()
                || server == unwritable || Files.exists(Season.archiveDir(server).resolve(FAILED))) {
            // Any blocker, including a reopened season or a failed marker, cancels a running
            // countdown.
            resetAt = 0;
            return;
        }
        long now = System.currentTimeMillis();
        int number = SeasonState.get(server).number();
        if (resetAt == 0) {
            // With a delay of 3 minutes the reset lands 180000 ms from now.
            resetAt = now + Config.RESET_DELAY_MINUTES.get() * 60_000L;
            long left = secondsLeft().orElse(0);
            // Marks at or above the time left count as covered by this first message: a short
            // delay must not echo with the whole ladder of already-passed marks.
            lastMark = Long.MAX_VALUE;
            // MARKS run downward, so this ends on the smallest mark at or above the time left;
            // with 180 s left, lastMark becomes 300 and the next message comes at 120.
            for (long mark : MARKS) if (mark >= left) lastMark = mark;
            broadcast(server, "Season " + (number + 1) + " starts in " + SpawnInfo.duration(left)
                    + ". The world is reset then - take a last look around.");
            DataCenterMod.LOGGER.info("Season {} reset in {} s.", number, left);
            return;
        }
        long left = secondsLeft().orElse(0);
        // Reached on the first tick at or past resetAt.
        if (left <= 0) { reset(server, number); return; }
        for (long mark : MARKS) {
            // Only one message per tick; a skipped mark is covered by the next lower one.
            if (left <= mark && lastMark > mark) {
                lastMark = mark;
                broadcast(server, "Season " + (number + 1) + " starts in " + SpawnInfo.duration(left) + ".");
                break;
            }
        }
    }

    /** Seconds until the announced reset; empty = nothing running. */
    public static OptionalLong secondsLeft() {
        if (resetAt == 0) return OptionalLong.empty();
        // Rounds up, so 1 ms left still shows as 1 s; never below 0.
        return OptionalLong.of(Math.max(0, (resetAt - System.currentTimeMillis() + 999) / 1000));
    }

    /** Time is up: mark the reset, kick everyone with a message, stop the server. */
    private static void reset(MinecraftServer server, int number) {
        resetAt = 0;
        Path pending = Season.archiveDir(server).resolve(PENDING);
        try {
            Files.createDirectories(pending.getParent());
            // The marker must be on disk before stopping, otherwise the next start would load the
            // old world again.
            Files.writeString(pending, String.valueOf(number), StandardCharsets.UTF_8);
        } catch (IOException e) {
            DataCenterMod.LOGGER.error("Could not write {} - no reset; the season stays over", pending, e);
            try {
                // The failed marker stops the countdown from retrying every second.
                Files.writeString(pending.resolveSibling(FAILED), "could not write " + PENDING,
                        StandardCharsets.UTF_8);
            } catch (IOException ignored) {
                // Without either marker on disk, only this stops the retries.
                unwritable = server;
            }
            return;
        }
        Component bye = Component.literal("Season " + number + " is over.")
                .withStyle(ChatFormatting.GOLD)
                .append(Component.literal("\nSeason " + (number + 1) + " starts in a minute or two - come back!")
                        .withStyle(ChatFormatting.WHITE));
        // Copy the list: disconnecting changes it.
        for (ServerPlayer player : new ArrayList<>(server.getPlayerList().getPlayers())) {
            player.connection.disconnect(bye);
        }
        DataCenterMod.LOGGER.info("Season {} reset: stopping the server; the world is archived on the next start.", number);
        // Players are already disconnected, and the world folder is moved by beforeWorldLoad() on
        // the next start.
        server.halt(false);
    }

    private static void broadcast(MinecraftServer server, String text) {
        server.getPlayerList().broadcastSystemMessage(Component.literal(text).withStyle(ChatFormatting.GOLD), false);
    }
}
