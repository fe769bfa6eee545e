// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

import java.util.Locale;

/** The named text colours and the text formats, by their JSON names. */
public enum ChatFormatting {
    DARK_GRAY(true), GRAY(true), WHITE(true), GOLD(true), YELLOW(true), GREEN(true), AQUA(true), RED(true),
    BOLD(false), ITALIC(false);

    private final boolean color;

    ChatFormatting(boolean color) {
        this.color = color;
    }

    public boolean isColor() {
        return color;
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
