// Stand-in for Minecraft's SectionPos.
package net.minecraft.core;

/** Conversions between block and 16-block section (chunk) coordinates. */
public final class SectionPos {
    private SectionPos() {}

    public static int blockToSectionCoord(int block) {
        return block >> 4;
    }

    public static int sectionToBlockCoord(int section) {
        return section << 4;
    }
}
