/*
 * Tests the spawn's information boards and the countdown arithmetic. It covers the season, Discord
 * and champion boards with empty leaderboards, and the Discord greeting and command along with
 * their absence when the invite is empty. It also checks the three-unit duration text and that the
 * calendar date reaches the season end on the same tick the countdown hits zero.
 */
package com.example.datacenter.skyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.datacenter.TestServer;
import com.example.datacenter.mining.MiningEra;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpawnInfoTest {
    @Test
    void theSpawnShowsTheSeasonDiscordChampionsAndEmptyLeaderboards(@TempDir Path dir) throws IOException {
        try (TestServer s = TestServer.start(dir)) {
            String out = s.run(100, "join ann") + s.run("look");
            assertTrue(out.contains("[datacenter_season] SEASON 1 | next season in 6d 10h 01m"
                    + " | when the calendar reaches 2024-03-13 | today in the world: 2009-01-06"));
            assertTrue(out.contains("[datacenter_discord] JOIN OUR DISCORD | discord.gg/example | type /discord for the link"));
            assertTrue(out.contains("[datacenter_champions] SEASON CHAMPIONS | The best team and the best solo player"));
            // Four empty slots are expected across the boards. split drops trailing empty pieces,
            // so an occurrence at the very end would not be counted.
            assertEquals(4, out.split("nobody yet").length - 1);
        }
    }

    @Test
    void discordAnswersAndGreetsOnLoginUnlessTheInviteIsEmpty(@TempDir Path dir) throws IOException {
        try (TestServer s = TestServer.start(dir.resolve("set"))) {
            assertTrue(s.run("join ann").contains("[to ann] News, seasons and help on our Discord: discord.gg/example"));
            assertTrue(s.run("as ann discord").contains("[to ann] Our Discord: discord.gg/example"));
        }
        try (TestServer s = TestServer.start(dir.resolve("empty"), "[skyblock]", "discordInvite = \"\"")) {
            // With the invite empty, join prints only its own line, the discord command answers
            // nothing with result 0, and the block at 1 65 4 stays air.
            assertEquals("= ann joined, at 0.5 65.0 0.5\n= 0\n= minecraft:air", s.run("join ann", "as ann discord", "block 1 65 4"));
            assertFalse(s.run(20, "look").contains("datacenter_discord") || s.run("look").contains("datacenter_discord"));
        }
    }

    @Test
    void durationShowsAtMostThreeUnits() {
        // 100230 s is 1 day (86400) plus 3 h (10800) plus 50 m (3000) plus 30 s. Only the three
        // largest units show, so the 30 s is dropped.
        assertEquals("1d 03h 50m", SpawnInfo.duration(100230));
        assertEquals("4h 12m 30s", SpawnInfo.duration(4 * 3600 + 750));
        assertEquals("12m 05s", SpawnInfo.duration(725));
    }

    @Test
    void theCalendarReachesTheSeasonEndOnTheTickTheCountdownRunsOut(@TempDir Path dir) throws IOException {
        // 7 days a Minecraft day does not divide a day's 24000 ticks.
        try (TestServer s = TestServer.start(dir, "[calendar]", "fictionalDaysPerMcDay = 7")) {
            ServerLevel level = s.server.overworld();
            // The end comes from ticksLeft at the start and is then used as an absolute day time.
            long end = SpawnInfo.ticksLeft(level);
            level.setDayTime(end - 1);
            assertEquals(1, SpawnInfo.ticksLeft(level));
            assertTrue(MiningEra.currentDate(level).isBefore(SpawnInfo.seasonEnd()));
            level.setDayTime(end);
            assertEquals(0, SpawnInfo.ticksLeft(level));
            assertEquals(SpawnInfo.seasonEnd(), MiningEra.currentDate(level));
        }
    }
}
