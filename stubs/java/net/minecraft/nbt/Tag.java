// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.Tag (Minecraft is not served by Maven Central).
package net.minecraft.nbt;

/** A binary NBT value; the constants are the format's type ids. */
public interface Tag {
    int TAG_END = 0, TAG_BYTE = 1, TAG_SHORT = 2, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6,
            TAG_BYTE_ARRAY = 7, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_INT_ARRAY = 11, TAG_LONG_ARRAY = 12;

    /** The type id of this tag. */
    byte getId();

    /** A copy sharing no mutable state with this tag. */
    Tag copy();

    /** The value itself for strings and numbers, SNBT text for containers. */
    String getAsString();
}
