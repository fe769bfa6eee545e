// Stand-in for Minecraft's numeric NBT tags.
package net.minecraft.nbt;

/** A byte, short, int, long, float or double: its type id and the number. */
final class NumericTag implements Tag {
    final byte id;
    final Number value;

    NumericTag(int id, Number value) {
        this.id = (byte) id;
        this.value = value;
    }

    @Override public byte getId() { return id; }
    @Override public Tag copy() { return this; }

    @Override
    public String toString() {
        // Minecraft also suffixes shorts and floats.
        return value + (id == TAG_BYTE ? "b" : id == TAG_LONG ? "L" : id == TAG_DOUBLE ? "d" : "");
    }
}
