// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.CompoundTag (Minecraft is not served by Maven Central).
package net.minecraft.nbt;

import java.util.*;
import java.util.stream.Collectors;

/** A map of named tags. Getters return 0, "", false or an empty value for a missing key or a wrong type. */
public final class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /** Stores {@code value} under {@code key}; returns the tag it replaced, if any. */
    public Tag put(String key, Tag value) { return tags.put(key, Objects.requireNonNull(value)); }

    /** The tag under {@code key}, or null. */
    public Tag get(String key) { return tags.get(key); }

    /** Whether {@code key} is present. */
    public boolean contains(String key) { return tags.containsKey(key); }

    /** Whether {@code key} holds a tag of type id {@code type}. */
    public boolean contains(String key, int type) { return tags.containsKey(key) && tags.get(key).getId() == type; }

    /** Removes {@code key}. */
    public void remove(String key) { tags.remove(key); }

    /** The keys, as a live view. */
    public Set<String> getAllKeys() { return tags.keySet(); }

    /** Whether there are no entries. */
    public boolean isEmpty() { return tags.isEmpty(); }

    public void putString(String key, String value) { put(key, StringTag.valueOf(value)); }
    public void putInt(String key, int value) { put(key, new NumericTag(TAG_INT, value)); }
    public void putLong(String key, long value) { put(key, new NumericTag(TAG_LONG, value)); }
    public void putDouble(String key, double value) { put(key, new NumericTag(TAG_DOUBLE, value)); }
    public void putFloat(String key, float value) { put(key, new NumericTag(TAG_FLOAT, value)); }
    public void putByte(String key, byte value) { put(key, new NumericTag(TAG_BYTE, value)); }
    /** Stored as a byte 1 or 0. */
    public void putBoolean(String key, boolean value) { putByte(key, (byte) (value ? 1 : 0)); }

    /** Stored as an int array of 4, most significant first. */
    public void putUUID(String key, UUID value) {
        long hi = value.getMostSignificantBits(), lo = value.getLeastSignificantBits();
        put(key, new IntArrayTag(new int[] {(int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo}));
    }

    public String getString(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }
    public int getInt(String key) { return number(key).intValue(); }
    public long getLong(String key) { return number(key).longValue(); }
    public double getDouble(String key) { return number(key).doubleValue(); }
    public float getFloat(String key) { return number(key).floatValue(); }
    public byte getByte(String key) { return number(key).byteValue(); }
    public boolean getBoolean(String key) { return getByte(key) != 0; }

    private Number number(String key) { return tags.get(key) instanceof NumericTag n ? n.value : 0; }

    /** Whether {@code key} holds an int array of 4. */
    public boolean hasUUID(String key) { return tags.get(key) instanceof IntArrayTag a && a.data.length == 4; }

    /** The UUID under {@code key}; throws IllegalArgumentException unless it is an int array of 4. */
    public UUID getUUID(String key) {
        int[] a = getIntArray(key);
        if (a.length != 4) throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    /** The compound under {@code key}, or a new empty one (not stored). */
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    /** The list under {@code key} if it is empty or holds {@code elementType}, else a new empty list (not stored). */
    public ListTag getList(String key, int elementType) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == elementType) ? l : new ListTag();
    }

    /** The int array under {@code key}, or an empty array. */
    public int[] getIntArray(String key) { return tags.get(key) instanceof IntArrayTag a ? a.data : new int[0]; }

    @Override public byte getId() { return TAG_COMPOUND; }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.copy()));
        return copy;
    }

    @Override public String getAsString() { return toString(); }

    @Override
    public String toString() {
        return tags.entrySet().stream()
                .map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : StringTag.quote(e.getKey())) + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
}
