// Stand-in for Minecraft 1.21.1's net.minecraft.network.chat.TextColor (Minecraft is not served by Maven Central).
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

/** An RGB text colour, named when it is one of the 16 formatting colours. */
public final class TextColor {
    private static final Map<String, TextColor> NAMED = new HashMap<>();

    static {
        for (ChatFormatting f : ChatFormatting.values())
            if (f.isColor()) NAMED.put(f.getName(), new TextColor(f.getColor(), f.getName()));
    }

    private final int value;
    private final String name;

    private TextColor(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /** An unnamed colour from 0xRRGGBB. */
    public static TextColor fromRgb(int rgb) { return new TextColor(rgb & 0xFFFFFF, null); }

    /** The named colour of {@code format}; null when it is not a colour. */
    public static TextColor fromLegacyFormat(ChatFormatting format) { return NAMED.get(format.getName()); }

    /** The RGB value. */
    public int getValue() { return value; }

    /** The format name for named colours, else "#RRGGBB". */
    public String serialize() { return name != null ? name : String.format("#%06X", value); }

    /** Parses {@link #serialize()}'s form; null when unknown. */
    public static TextColor parseColor(String text) {
        if (!text.startsWith("#")) return NAMED.get(text);
        if (text.length() != 7 || !text.chars().skip(1).allMatch(HexFormat::isHexDigit)) return null;
        return fromRgb(Integer.parseInt(text.substring(1), 16));
    }

    @Override public boolean equals(Object o) { return o instanceof TextColor c && c.value == value && Objects.equals(c.name, name); }
    @Override public int hashCode() { return value; }
    @Override public String toString() { return serialize(); }
}
