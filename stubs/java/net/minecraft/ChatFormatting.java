// Stand-in for Minecraft 1.21.1's net.minecraft.ChatFormatting (Minecraft is not served by Maven Central).
package net.minecraft;

import java.util.Locale;

/** The 16 named text colours, the text formats, and RESET. */
public enum ChatFormatting {
    BLACK(0x000000), DARK_BLUE(0x0000AA), DARK_GREEN(0x00AA00), DARK_AQUA(0x00AAAA), DARK_RED(0xAA0000),
    DARK_PURPLE(0xAA00AA), GOLD(0xFFAA00), GRAY(0xAAAAAA), DARK_GRAY(0x555555), BLUE(0x5555FF), GREEN(0x55FF55),
    AQUA(0x55FFFF), RED(0xFF5555), LIGHT_PURPLE(0xFF55FF), YELLOW(0xFFFF55), WHITE(0xFFFFFF),
    OBFUSCATED(true), BOLD(true), STRIKETHROUGH(true), UNDERLINE(true), ITALIC(true), RESET(false);

    private final Integer color;
    private final boolean format;

    ChatFormatting(int color) {
        this.color = color;
        this.format = false;
    }

    ChatFormatting(boolean format) {
        this.color = null;
        this.format = format;
    }

    /** Whether this is one of the 16 colours. */
    public boolean isColor() { return color != null; }

    /** Whether this is a format such as BOLD. */
    public boolean isFormat() { return format; }

    /** The RGB value of a colour, null otherwise. */
    public Integer getColor() { return color; }

    /** The lower-case name, e.g. "dark_gray". */
    public String getName() { return name().toLowerCase(Locale.ROOT); }
}
