package com.example.datacenter.mining;

import com.example.datacenter.Config;

import java.time.LocalDate;

import net.minecraft.server.level.ServerLevel;

/** The in-world calendar, derived from the world's day time rather than stored. */
public final class MiningEra {
    /** Day one: the Bitcoin genesis block. */
    public static final LocalDate START_DATE = LocalDate.of(2009, 1, 3);

    private MiningEra() {}

    public static int fictionalDaysPerMcDay() {
        return Config.FICTIONAL_DAYS_PER_MC_DAY.get();
    }

    /** Whole fictional days since START_DATE. Day time 0 is morning, 6000 ticks into a 24000-tick day. */
    public static LocalDate currentDate(ServerLevel level) {
        // Example with 30 fictional days per day: day time 18000, which is midnight, gives 24000 ×
        // 30 / 24000 = 30 days, or 2009-02-02. floorDiv rounds a negative day time down as well.
        return START_DATE.plusDays(Math.floorDiv((level.getDayTime() + 6000) * fictionalDaysPerMcDay(), 24000));
    }
}
