// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.IntTag (Minecraft is not served by Maven Central).
package net.minecraft.nbt;

/** Makes int tags, held as {@link NumericTag}s. */
public final class IntTag {
    private IntTag() {}

    public static Tag valueOf(int value) {
        return new NumericTag(Tag.TAG_INT, value);
    }
}
