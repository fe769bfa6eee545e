// Stand-in for Minecraft's ClickEvent.
package net.minecraft.network.chat;

/** What clicking a piece of text does. */
public record ClickEvent(ClickEvent.Action action, String value) {
    public enum Action { OPEN_URL }
}
