// Stand-in for Minecraft's HoverEvent.
package net.minecraft.network.chat;

/** What hovering over a piece of text shows. */
public final class HoverEvent {
    final Component text;

    public <T> HoverEvent(Action<T> action, T value) {
        this.text = (Component) value;
    }

    /** A kind of hover action, typed by its value; showing text is the one the stand-in knows. */
    public static final class Action<T> {
        public static final Action<Component> SHOW_TEXT = new Action<>();

        private Action() {}
    }
}
