// Stand-in for Minecraft's DoubleTag.
package net.minecraft.nbt;

/** Makes double tags, held as {@link NumericTag}s. */
public final class DoubleTag {
    private DoubleTag() {}

    public static Tag valueOf(double value) {
        return new NumericTag(Tag.TAG_DOUBLE, value);
    }
}
