// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.NbtAccounter (Minecraft is not served by Maven Central).
package net.minecraft.nbt;

/** A read quota; the stand-in enforces none. */
public final class NbtAccounter {
    private static final NbtAccounter UNLIMITED = new NbtAccounter();

    private NbtAccounter() {}

    /** An accounter without any quota. */
    public static NbtAccounter unlimitedHeap() { return UNLIMITED; }
}
