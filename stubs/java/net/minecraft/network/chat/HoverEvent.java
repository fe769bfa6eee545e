// Stand-in for Minecraft 1.21.1's net.minecraft.network.chat.HoverEvent (Minecraft is not served by Maven Central).
package net.minecraft.network.chat;

import java.util.Objects;

/** What hovering over a piece of text shows. */
public final class HoverEvent {
    private final Action<?> action;
    private final Object value;

    /** An event showing {@code value} as {@code action} does. */
    public <T> HoverEvent(Action<T> action, T value) {
        this.action = Objects.requireNonNull(action);
        this.value = Objects.requireNonNull(value);
    }

    public Action<?> getAction() { return action; }

    /** The value if this event has {@code action}, else null. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Action<T> action) { return this.action == action ? (T) value : null; }

    @Override public boolean equals(Object o) { return o instanceof HoverEvent e && e.action == action && e.value.equals(value); }
    @Override public int hashCode() { return Objects.hash(action, value); }

    /** A kind of hover action, typed by its value. */
    public static final class Action<T> {
        /** Shows a text component. */
        public static final Action<Component> SHOW_TEXT = new Action<>("show_text");
        private final String name;

        private Action(String name) { this.name = name; }

        /** The JSON name, e.g. "show_text". */
        public String getName() { return name; }
    }
}
