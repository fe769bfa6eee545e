// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.DoubleTag (Minecraft is not served by Maven Central).
package net.minecraft.nbt;

/** Makes double tags, held as {@link NumericTag}s. */
public final class DoubleTag {
    private DoubleTag() {}

    public static Tag valueOf(double value) {
        return new NumericTag(Tag.TAG_DOUBLE, value);
    }
}
