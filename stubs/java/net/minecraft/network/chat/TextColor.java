// Stand-in for Minecraft's TextColor.
package net.minecraft.network.chat;

/** An RGB text colour. */
public final class TextColor {
    private final int rgb;

    private TextColor(int rgb) {
        this.rgb = rgb;
    }

    public static TextColor fromRgb(int rgb) {
        return new TextColor(rgb & 0xFFFFFF);
    }

    /** The JSON form, "#RRGGBB". */
    public String serialize() {
        return String.format("#%06X", rgb);
    }
}
