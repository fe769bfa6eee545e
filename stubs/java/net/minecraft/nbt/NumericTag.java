// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.ByteTag, ShortTag, IntTag, LongTag, FloatTag and DoubleTag (Minecraft is not served by Maven Central).
package net.minecraft.nbt;

/** Any numeric tag: its type id and a boxed number of the matching Java type. */
final class NumericTag implements Tag {
    final byte id;
    final Number value;

    NumericTag(int id, Number value) {
        this.id = (byte) id;
        this.value = value;
    }

    @Override public byte getId() { return id; }
    @Override public Tag copy() { return this; }
    @Override public String getAsString() { return String.valueOf(value); }

    @Override
    public String toString() {
        return value + switch (id) {
            case TAG_BYTE -> "b";
            case TAG_SHORT -> "s";
            case TAG_LONG -> "L";
            case TAG_FLOAT -> "f";
            case TAG_DOUBLE -> "d";
            default -> "";
        };
    }

    @Override public boolean equals(Object o) { return o instanceof NumericTag n && n.id == id && n.value.equals(value); }
    @Override public int hashCode() { return 31 * id + value.hashCode(); }
}
