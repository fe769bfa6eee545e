package com.example.datacenter.endgame;

import com.example.datacenter.trading.CoinMarket;
import com.example.datacenter.wallet.WalletOwners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Every owner's live output - compute and mining income - as averages over the last five
 * minutes. The machines report once a tick each through {@link #record}.
 */
public final class Leaderboard {
    /** One owner's figures: compute per tick, mining income per Minecraft day, and the coin paying most. */
    public record Entry(UUID owner, double computePerTick, double usdPerDay, @Nullable CoinMarket mainCoin) {}

    /** The window: five minutes, summed per second. */
    private static final int SECONDS = 300;
    /**
     * Slots are per second, so twenty reports land in each slot; all() divides by ticks for that
     * reason.
     */
    private static final int TICKS_PER_SECOND = 20;

    /** An owner's sums per second of the window, by slot (second % SECONDS). */
    private static final class Window {
        final double[] compute = new double[SECONDS];
        final Map<CoinMarket, double[]> usdByCoin = new EnumMap<>(CoinMarket.class);
        final double[] usdWithoutCoin = new double[SECONDS];
    }

    /**
     * This is static for the whole process, not per server, so onServerStopped has to clear it.
     */
    private static final Map<UUID, Window> OWNERS = new HashMap<>();
    /** Ticks closed since the server started. */
    private static long ticks;

    private Leaderboard() {}

    /** One machine's output this tick: compute per tick, dollars per day, and the coin it mines (null for none). */
    public static void record(UUID owner, double computePerTick, double usdPerDay, @Nullable CoinMarket coin) {
        Window w = OWNERS.computeIfAbsent(owner, o -> new Window());
        // Example: tick 6010 is second 300, which wraps to slot 0 and reuses the oldest second.
        int slot = (int) (ticks / TICKS_PER_SECOND % SECONDS);
        w.compute[slot] += computePerTick;
        (coin == null ? w.usdWithoutCoin : w.usdByCoin.computeIfAbsent(coin, c -> new double[SECONDS]))[slot] += usdPerDay;
    }

    /** Closes the tick; a new second's slot is emptied first, and owners with nothing left in the window go. */
    public static void tick() {
        ticks++;
        // A new slot opens only on a second boundary. The other nineteen ticks keep adding to the
        // current slot.
        if (ticks % TICKS_PER_SECOND != 0) return;
        // This is the slot the next record() call writes to, since ticks is already advanced. It
        // is cleared first, so it holds no leftover from five minutes ago.
        int slot = (int) (ticks / TICKS_PER_SECOND % SECONDS);
        OWNERS.values().removeIf(w -> {
            w.compute[slot] = 0;
            w.usdWithoutCoin[slot] = 0;
            w.usdByCoin.values().forEach(usd -> usd[slot] = 0);
            // An owner returns from an empty window with a fresh Window when they next report.
            return sum(w.compute) == 0 && sum(w.usdWithoutCoin) == 0
                    && w.usdByCoin.values().stream().allMatch(usd -> sum(usd) == 0);
        });
    }

    /** Every owner's current figures. */
    public static List<Entry> all() {
        // The ticks the window covers: all of them while it fills, then its seconds up to this tick.
        long covered = ticks - Math.max(0, (ticks / TICKS_PER_SECOND - (SECONDS - 1)) * TICKS_PER_SECOND);
        // Example: at tick 7000 the window holds seconds 51 to 349, which is 5980 ticks. Second
        // 350 has just opened and is still empty.
        List<Entry> out = new ArrayList<>();
        // No tick has closed yet, so there is nothing to divide by.
        if (covered == 0) return out;
        OWNERS.forEach((owner, w) -> {
            double usd = sum(w.usdWithoutCoin);
            CoinMarket main = null;
            double mainUsd = 0;
            for (Map.Entry<CoinMarket, double[]> coin : w.usdByCoin.entrySet()) {
                double paid = sum(coin.getValue());
                usd += paid;
                // The comparison is strict, so a coin that paid nothing never becomes main. On a
                // tie, the coin first in EnumMap order, which is declaration order, keeps the
                // place.
                if (paid > mainUsd) {
                    main = coin.getKey();
                    mainUsd = paid;
                }
            }
            // Each figure is the window's sum divided by its ticks: an average per tick of the
            // per-tick or per-day rate reported.
            out.add(new Entry(owner, sum(w.compute) / covered, usd / covered, main));
        });
        return out;
    }

    /** The best of the teams (or of the solo owners) on the compute (or income) board: a figure above 0, highest first. */
    public static List<Entry> top(MinecraftServer server, boolean teams, boolean compute, int limit) {
        // An owner whose party no longer exists has no team name, so it counts among the solo
        // owners.
        Comparator<Entry> figure = Comparator.comparingDouble(compute ? Entry::computePerTick : Entry::usdPerDay);
        return all().stream()
                .filter(e -> (WalletOwners.teamName(server, e.owner()) != null) == teams
                        && (compute ? e.computePerTick() : e.usdPerDay()) > 0)
                .sorted(figure.reversed())
                .limit(limit)
                .toList();
    }

    /** A server that stops takes its figures with it; the next one in this process starts from nothing. */
    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        OWNERS.clear();
        ticks = 0;
    }

    private static double sum(double[] values) {
        return Arrays.stream(values).sum();
    }
}
