// Stand-in for Minecraft's NbtAccounter.
package net.minecraft.nbt;

/** A quota on how much NBT may be read; the stand-in reads without one. */
public final class NbtAccounter {
    private NbtAccounter() {}

    public static NbtAccounter unlimitedHeap() {
        return new NbtAccounter();
    }
}
