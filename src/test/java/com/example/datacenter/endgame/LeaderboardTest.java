/*
 * Tests the leaderboards through console commands and through Leaderboard's static methods
 * directly. It checks that teams are split from solo owners and ranked by compute and by income,
 * that figures are averaged and idle owners drop off, and that dollar text has three formats.
 */
package com.example.datacenter.endgame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.datacenter.TestServer;
import com.example.datacenter.trading.CoinMarket;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LeaderboardTest {
    @Test
    void theBoardsRankTeamsAndSoloOwnersByComputeAndIncome(@TempDir Path dir) throws IOException {
        try (TestServer s = TestServer.start(dir)) {
            s.run(100, "join ann", "join dee", "party crew bo cy", "machine ann 2 150 BTC", "machine bo 5 40 LTC",
                    "machine cy 1 900 DOGE", "machine dee 3 10");
            String out = s.run(100) + s.run("look");
            assertTrue(out.contains("TEAMS  Compute | 1. crew  5.18 GFLOPS | live, 5-minute average"));
            // The $940 for crew is bo's 40 plus cy's 900, and DOGE, the coin of cy's larger share,
            // is the coin shown.
            assertTrue(out.contains("TEAMS  Mining income | 1. crew  $940/day DOGE |"));
            assertTrue(out.contains("SOLO PLAYERS  Compute | 1. dee  2.59 GFLOPS | 2. ann  1.73 GFLOPS |"));
            assertTrue(out.contains("SOLO PLAYERS  Mining income | 1. ann  $150/day BTC | 2. dee  $10/day |"));
        }
    }

    @Test
    void figuresAreFiveMinuteAveragesAndIdleOwnersDropOut() {
        UUID owner = UUID.randomUUID();
        for (int tick = 0; tick < 200; tick++) {
            if (tick < 100) Leaderboard.record(owner, 4, 20, tick < 50 ? CoinMarket.BTC : CoinMarket.XMR);
            if (tick < 100) Leaderboard.record(owner, 0, 1, CoinMarket.XMR);
            Leaderboard.tick();
        }
        // The expected figures equal the recorded totals over the 200 ticks so far: 4 × 100 / 200
        // = 2 compute and (20 + 1) × 100 / 200 = 10.5 dollars. The expected coin is XMR, the one
        // used on the later ticks.
        assertEquals(List.of(new Leaderboard.Entry(owner, 2, 10.5, CoinMarket.XMR)), Leaderboard.all());
        for (int tick = 0; tick < 6000; tick++) Leaderboard.tick();
        assertTrue(Leaderboard.all().isEmpty());
        Leaderboard.onServerStopped(null);
    }

    @Test
    void dollarsShowWholeDollarsCentsOrLessThanACent() {
        // 12345.6 rounds to whole dollars with a thousands separator, 0.5 keeps cents, and 0.004
        // is below a cent.
        assertEquals("$12,346", LeaderboardDisplay.dollars(12345.6));
        assertEquals("$0.50", LeaderboardDisplay.dollars(0.5));
        assertEquals("<$0.01", LeaderboardDisplay.dollars(0.004));
    }
}
