// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

/** A level's source of randomness; only handed to placement, which the stand-in does without chance. */
public final class RandomSource {
    private final long seed;

    private RandomSource(long seed) {
        this.seed = seed;
    }

    public static RandomSource create(long seed) {
        return new RandomSource(seed);
    }
}
