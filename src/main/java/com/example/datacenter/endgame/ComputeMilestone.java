package com.example.datacenter.endgame;

import java.util.Locale;

/** Compute figures as people read them. */
public final class ComputeMilestone {
    /**
     * Y is the last prefix, so the loop stops there and larger values keep more than three digits.
     */
    private static final String[] PREFIXES = {"", "K", "M", "G", "T", "P", "E", "Z", "Y"};

    private ComputeMilestone() {}

    /** FLOPS with an SI prefix and three significant digits: "863 MFLOPS", "1.21 EFLOPS". */
    public static String formatFlops(double flops) {
        double value = flops;
        int prefix = 0;
        // From 999.5 on the three digits would round to "1000", which the next prefix writes "1.00".
        while (Math.abs(value) >= 999.5 && prefix < PREFIXES.length - 1) {
            value /= 1000;
            prefix++;
        }
        double size = Math.abs(value);
        // These cut-offs mirror 999.5 so that rounding never widens the figure. For example, 9.996
        // prints as "10.0", not "10.00", and 1.214e18 becomes 1.214 after six divisions, which
        // prints as "1.21 EFLOPS".
        String digits = size >= 99.95 ? "%.0f" : size >= 9.995 ? "%.1f" : "%.2f";
        return String.format(Locale.ROOT, digits, value) + " " + PREFIXES[prefix] + "FLOPS";
    }
}
