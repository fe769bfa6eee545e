// Stand-in for Minecraft's SignText.
package net.minecraft.world.level.block.entity;

import net.minecraft.network.chat.Component;

/** The four lines on one side of a sign; changing a line gives a new SignText. */
public final class SignText {
    private final Component[] messages;

    public SignText() {
        this(new Component[] {Component.empty(), Component.empty(), Component.empty(), Component.empty()});
    }

    private SignText(Component[] messages) {
        this.messages = messages;
    }

    public SignText setMessage(int line, Component text) {
        Component[] copy = messages.clone();
        copy[line] = text;
        return new SignText(copy);
    }

    public Component getMessage(int line, boolean filtered) {
        // The filtered flag is ignored; the game may give the filtered line.
        return messages[line];
    }
}
