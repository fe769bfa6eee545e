// Stand-in for Minecraft 1.21.1's net.minecraft.network.chat.Style (Minecraft is not served by Maven Central).
package net.minecraft.network.chat;

import java.util.Arrays;
import net.minecraft.ChatFormatting;

/** Immutable text styling; an unset (null) value is inherited. */
public final class Style {
    static final int COLOR = 0, BOLD = 1, ITALIC = 2, UNDERLINED = 3, STRIKETHROUGH = 4, OBFUSCATED = 5, CLICK = 6, HOVER = 7;
    /** No styling at all. */
    public static final Style EMPTY = new Style(new Object[8]);

    final Object[] values;

    private Style(Object[] values) { this.values = values; }

    Style with(int index, Object value) {
        Object[] copy = values.clone();
        copy[index] = value;
        return new Style(copy);
    }

    private boolean flag(int index) { return Boolean.TRUE.equals(values[index]); }

    public TextColor getColor() { return (TextColor) values[COLOR]; }
    public boolean isBold() { return flag(BOLD); }
    public boolean isItalic() { return flag(ITALIC); }
    public boolean isUnderlined() { return flag(UNDERLINED); }
    public boolean isStrikethrough() { return flag(STRIKETHROUGH); }
    public boolean isObfuscated() { return flag(OBFUSCATED); }
    public ClickEvent getClickEvent() { return (ClickEvent) values[CLICK]; }
    public HoverEvent getHoverEvent() { return (HoverEvent) values[HOVER]; }

    public Style withColor(TextColor color) { return with(COLOR, color); }
    /** The colour of {@code format} (none if it is not a colour). */
    public Style withColor(ChatFormatting format) { return with(COLOR, format == null ? null : TextColor.fromLegacyFormat(format)); }
    public Style withBold(Boolean bold) { return with(BOLD, bold); }
    public Style withItalic(Boolean italic) { return with(ITALIC, italic); }
    public Style withUnderlined(Boolean underlined) { return with(UNDERLINED, underlined); }
    public Style withStrikethrough(Boolean strikethrough) { return with(STRIKETHROUGH, strikethrough); }
    public Style withObfuscated(Boolean obfuscated) { return with(OBFUSCATED, obfuscated); }
    public Style withClickEvent(ClickEvent event) { return with(CLICK, event); }
    public Style withHoverEvent(HoverEvent event) { return with(HOVER, event); }

    /** A colour sets the colour, a format sets its flag, RESET gives {@link #EMPTY}. */
    public Style applyFormat(ChatFormatting format) {
        if (format.isColor()) return withColor(format);
        return switch (format) {
            case BOLD -> withBold(true);
            case ITALIC -> withItalic(true);
            case UNDERLINE -> withUnderlined(true);
            case STRIKETHROUGH -> withStrikethrough(true);
            case OBFUSCATED -> withObfuscated(true);
            default -> EMPTY;
        };
    }

    /** Applies each format in turn. */
    public Style applyFormats(ChatFormatting... formats) {
        Style style = this;
        for (ChatFormatting f : formats) style = style.applyFormat(f);
        return style;
    }

    /** This style with its unset values taken from {@code base}. */
    Style applyTo(Style base) {
        Object[] merged = values.clone();
        for (int i = 0; i < merged.length; i++) if (merged[i] == null) merged[i] = base.values[i];
        return new Style(merged);
    }

    @Override public boolean equals(Object o) { return o instanceof Style s && Arrays.equals(values, s.values); }
    @Override public int hashCode() { return Arrays.hashCode(values); }
}
