// Stand-in for Minecraft's IntTag.
package net.minecraft.nbt;

/** Makes int tags, held as {@link NumericTag}s. */
public final class IntTag {
    private IntTag() {}

    public static Tag valueOf(int value) {
        // Unlike Minecraft, which returns an IntTag.
        return new NumericTag(Tag.TAG_INT, value);
    }
}
