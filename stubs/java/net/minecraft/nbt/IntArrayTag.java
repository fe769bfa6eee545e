// Stand-in for Minecraft's IntArrayTag.
package net.minecraft.nbt;

import java.util.Arrays;

/** An array of ints, as UUIDs are stored. */
final class IntArrayTag implements Tag {
    final int[] data;

    IntArrayTag(int[] data) {
        this.data = data;
    }

    @Override public byte getId() { return TAG_INT_ARRAY; }
    @Override public Tag copy() { return new IntArrayTag(data.clone()); }

    @Override
    public String toString() {
        return "[I;" + Arrays.toString(data).substring(1);
    }
}
