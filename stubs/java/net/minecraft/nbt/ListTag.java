// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list of tags of one type, set by its first element. Indexed getters give a default when absent or of another type. */
public final class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    byte type;

    @Override public Tag get(int index) { return list.get(index); }
    @Override public int size() { return list.size(); }

    @Override
    public void add(int index, Tag tag) {
        if (list.isEmpty()) type = tag.getId();
        else if (tag.getId() != type) throw new UnsupportedOperationException("A list of " + type + " cannot take " + tag.getId());
        list.add(index, tag);
    }

    public CompoundTag getCompound(int index) { return at(index) instanceof CompoundTag c ? c : new CompoundTag(); }
    /**
     * A non-string element gives "" in this stub, where Minecraft gives the element's text form.
     */
    public String getString(int index) { return at(index) instanceof StringTag s ? s.getAsString() : ""; }
    /**
     * Any numeric element is converted here, so a double 2.5 gives 2. Minecraft gives 0 unless the
     * element is an int tag.
     */
    public int getInt(int index) { return at(index) instanceof NumericTag n ? n.value.intValue() : 0; }
    public double getDouble(int index) { return at(index) instanceof NumericTag n ? n.value.doubleValue() : 0; }

    private Tag at(int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    @Override public byte getId() { return TAG_LIST; }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        list.forEach(t -> copy.list.add(t.copy()));
        copy.type = type;
        return copy;
    }
}
