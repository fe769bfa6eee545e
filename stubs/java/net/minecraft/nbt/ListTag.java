// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.ListTag (Minecraft is not served by Maven Central).
package net.minecraft.nbt;

import java.util.*;
import java.util.stream.Collectors;

/** A list of tags of one type, fixed by the first element added. Indexed getters give a default when absent or of another type. */
public final class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    byte type;

    @Override public Tag get(int index) { return list.get(index); }
    @Override public int size() { return list.size(); }

    @Override
    public Tag set(int index, Tag tag) {
        if (list.size() == 1 && tag.getId() != TAG_END) type = tag.getId();
        else check(tag);
        return list.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag) {
        check(tag);
        list.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        Tag removed = list.remove(index);
        if (list.isEmpty()) type = TAG_END;
        return removed;
    }

    private void check(Tag tag) {
        if (tag.getId() == TAG_END) throw new UnsupportedOperationException("Cannot add an end tag to a list");
        if (list.isEmpty()) type = tag.getId();
        else if (tag.getId() != type)
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
    }

    /** The compound at {@code index}, or a new empty one. */
    public CompoundTag getCompound(int index) { return at(index) instanceof CompoundTag c ? c : new CompoundTag(); }

    /** The string at {@code index}, or "". */
    public String getString(int index) { return at(index) instanceof StringTag s ? s.getAsString() : ""; }

    /** The number at {@code index} as an int, else 0. */
    public int getInt(int index) { return at(index) instanceof NumericTag n ? n.value.intValue() : 0; }

    /** The number at {@code index} as a double, else 0. */
    public double getDouble(int index) { return at(index) instanceof NumericTag n ? n.value.doubleValue() : 0; }

    /** The type id of the elements ({@link #TAG_END} for a new empty list). */
    public byte getElementType() { return type; }

    private Tag at(int index) { return index >= 0 && index < list.size() ? list.get(index) : null; }

    @Override public byte getId() { return TAG_LIST; }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.list.add(t.copy());
        copy.type = type;
        return copy;
    }

    @Override public String getAsString() { return toString(); }
    @Override public String toString() { return list.stream().map(Tag::toString).collect(Collectors.joining(",", "[", "]")); }
}
