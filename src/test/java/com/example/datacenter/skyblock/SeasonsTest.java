/*
 * Tests the season record. It covers how a new world is numbered from the archived seasons.json,
 * each owner's best figures, and the season end with its champions and saved islands. It also
 * covers the calendar-driven end, reopening from the console, the ranking in Season.pick, and how
 * an unreadable archive or a failed reset marker is handled. State is checked through SeasonState
 * and through files under the archive folder.
 */
package com.example.datacenter.skyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.datacenter.TestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SeasonsTest {
    @Test
    void aNewWorldIsTheSeasonAfterTheArchivedOnesAndRecordsEachOwnersBest(@TempDir Path dir) throws IOException {
        Files.createDirectories(dir.resolve(Season.ARCHIVE_DIR));
        Files.writeString(dir.resolve(Season.ARCHIVE_DIR + "/seasons.json"),
                "{\"seasons\":[{\"number\":4,\"champions\":[]},{\"champions\":[]}]}");
        try (TestServer s = TestServer.start(dir)) {
            s.run(100, "join ann", "machine ann 3 50 BTC");
            SeasonState state = SeasonState.get(s.server);
            assertEquals(5, state.number());
            SeasonState.Best best = state.best.values().iterator().next();
            // ann's best matches the machine she was given, 3 compute and 50 dollars a day,
            // recorded as a solo owner.
            assertEquals(List.of(3.0, 50.0, false, "ann"), List.of(best.compute(), best.usdPerDay(), best.team(), best.name()));
        }
    }

    @Test
    void seasonEndCrownsTheChampionsSavesTheirIslandsAndTellsEveryone(@TempDir Path dir) throws IOException {
        try (TestServer s = TestServer.start(dir)) {
            s.run(100, "join ann", "party crew bo cy", "as ann island create", "machine ann 2 10", "machine bo 1 5");
            // A bare season end only warns. The confirm crowns crew, whose members bo and cy have
            // machines, and ann as the solo champion.
            String out = s.run("season end", "season end confirm");
            assertTrue(out.contains("[console] This crowns the champions and saves their islands now. /season end confirm"));
            assertTrue(out.contains("[broadcast] Season 1 is over! | Best team: crew | Best solo player: ann"
                    + " | Their islands will be on display next season."));
            assertTrue(out.contains("[console] Season 1 ended - 2 champion(s) saved."));
        }
        Path archive = dir.resolve(Season.ARCHIVE_DIR);
        assertTrue(Files.exists(archive.resolve("season-1-solo.nbt")));
        JsonArray champions = JsonParser.parseString(Files.readString(archive.resolve("seasons.json"))).getAsJsonObject()
                .getAsJsonArray("seasons").get(0).getAsJsonObject().getAsJsonArray("champions");
        assertEquals("crew", champions.get(0).getAsJsonObject().get("name").getAsString());
        // crew never ran island create, so its champion record has no island file, while ann's
        // record names the saved solo island.
        assertFalse(champions.get(0).getAsJsonObject().has("file"));
        assertEquals("season-1-solo.nbt", champions.get(1).getAsJsonObject().get("file").getAsString());
    }

    @Test
    void seasonTellsTheTimeLeftEndsByTheCalendarAndReopens(@TempDir Path dir) throws IOException {
        try (TestServer s = TestServer.start(dir)) {
            assertTrue(s.run("join ann", "as ann season").contains("[to ann] Season 1 - next season in 6d 10h 01m"));
            // Setting the time far ahead passes the season end, and with no machines running
            // nobody is crowned.
            assertTrue(s.run(100, "time set 12000000").contains("[broadcast] Season 1 is over! Nobody built anything worth crowning."));
            assertTrue(s.run("as ann season").contains("[to ann] Season 1 - over, the next one starts soon"));
            // The player's reopen fails as an unknown command because the dispatcher skips any
            // child whose requirement the source fails; the console passes it.
            assertTrue(s.run("as ann season reopen confirm").contains("= failed: Unknown or incomplete command"));
            assertTrue(s.run("season reopen confirm").contains("[console] Season 1 runs again."));
            assertFalse(SeasonState.get(s.server).ended());
            // Still past the end date, so it ends again.
            assertTrue(s.run(100).contains("[broadcast] Season 1 is over!"));
        }
    }

    @Test
    void pickCrownsComputeThenIncomeWithinItsKindAndNeverAnAllZeroOwner() {
        SeasonState state = new SeasonState();
        best(state, 2, 5, false);
        best(state, 1, 100, false);
        UUID tie = best(state, 2, 9, false), team = best(state, 1, 500, true);
        // Among solo owners the two with compute 2 tie, and income 9 beats income 5. The team pick
        // looks only at team entries, so the single team owner wins.
        assertEquals(tie, Season.pick(state, false).orElseThrow().getKey());
        assertEquals(team, Season.pick(state, true).orElseThrow().getKey());
        state.best.clear();
        best(state, 0, 0, false);
        // An owner with zero compute and zero income is not crowned, leaving no pick at all.
        assertTrue(Season.pick(state, false).isEmpty());
    }

    /**
     * Adds a Best with the given figures under a fresh random owner and returns that owner.
     */
    private static UUID best(SeasonState state, double compute, double usdPerDay, boolean team) {
        SeasonState.Best b = new SeasonState.Best();
        b.compute = compute;
        b.usdPerDay = usdPerDay;
        b.team = team;
        UUID owner = UUID.randomUUID();
        state.best.put(owner, b);
        return owner;
    }

    @Test
    void anUnreadableArchiveIsKeptAsBrokenAndTheNextOneStartsEmpty(@TempDir Path dir) throws IOException {
        for (String broken : List.of("{not json", "{\"seasons\":{\"number\":3}}")) {
            // Each case gets its own folder, named by the content's length, which differs between
            // the two cases.
            Path world = dir.resolve(String.valueOf(broken.length()));
            Files.createDirectories(world.resolve(Season.ARCHIVE_DIR));
            Files.writeString(world.resolve(Season.ARCHIVE_DIR + "/seasons.json"), broken);
            try (TestServer s = TestServer.start(world)) {
                assertEquals(1, SeasonState.get(s.server).number());
            }
            // The unreadable file is kept with the same text as seasons.json.broken, while the
            // world starts at season 1.
            assertEquals(broken, Files.readString(world.resolve(Season.ARCHIVE_DIR + "/seasons.json.broken")));
        }
    }

    @Test
    void aFailedResetMarkerStopsTheCountdown(@TempDir Path dir) throws IOException {
        Files.createDirectories(dir.resolve(Season.ARCHIVE_DIR));
        Files.writeString(dir.resolve(Season.ARCHIVE_DIR + "/" + SeasonReset.FAILED), "");
        try (TestServer s = TestServer.start(dir, "[skyblock]", "autoReset = true")) {
            // With a failed marker present, the automatic reset starts no countdown, even after 40
            // ticks.
            assertFalse(s.run(40, "season end confirm").contains("starts in"));
            assertTrue(SeasonReset.secondsLeft().isEmpty());
        }
    }
}
