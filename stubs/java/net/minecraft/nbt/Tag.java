// Stand-in for Minecraft's Tag.
package net.minecraft.nbt;

/** A binary NBT value; the constants are the format's type ids. */
public interface Tag {
    int TAG_END = 0, TAG_BYTE = 1, TAG_SHORT = 2, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6,
            TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_INT_ARRAY = 11;

    byte getId();

    /** A copy sharing no mutable state with this tag. */
    Tag copy();
}
