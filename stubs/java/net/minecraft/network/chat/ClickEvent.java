// Stand-in for Minecraft 1.21.1's net.minecraft.network.chat.ClickEvent (Minecraft is not served by Maven Central).
package net.minecraft.network.chat;

import java.util.Locale;
import java.util.Objects;

/** What clicking a piece of text does. */
public final class ClickEvent {
    private final Action action;
    private final String value;

    /** An event doing {@code action} with {@code value} (a URL, a command, ...). */
    public ClickEvent(Action action, String value) {
        this.action = Objects.requireNonNull(action);
        this.value = Objects.requireNonNull(value);
    }

    public Action getAction() { return action; }
    public String getValue() { return value; }

    @Override public boolean equals(Object o) { return o instanceof ClickEvent e && e.action == action && e.value.equals(value); }
    @Override public int hashCode() { return Objects.hash(action, value); }

    /** The kinds of click action. */
    public enum Action {
        OPEN_URL, OPEN_FILE, RUN_COMMAND, SUGGEST_COMMAND, CHANGE_PAGE, COPY_TO_CLIPBOARD;

        /** The JSON name, e.g. "open_url". */
        public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
    }
}
