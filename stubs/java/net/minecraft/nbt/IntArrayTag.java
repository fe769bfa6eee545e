// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.IntArrayTag (Minecraft is not served by Maven Central).
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.stream.Collectors;

/** An array of ints (how UUIDs are stored). */
final class IntArrayTag implements Tag {
    final int[] data;

    IntArrayTag(int[] data) { this.data = data; }

    @Override public byte getId() { return TAG_INT_ARRAY; }
    @Override public Tag copy() { return new IntArrayTag(data.clone()); }
    @Override public String getAsString() { return toString(); }

    @Override
    public String toString() {
        return Arrays.stream(data).mapToObj(String::valueOf).collect(Collectors.joining(",", "[I;", "]"));
    }

    @Override public boolean equals(Object o) { return o instanceof IntArrayTag a && Arrays.equals(a.data, data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
}
