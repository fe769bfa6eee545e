// Stand-in for Minecraft's Style.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Locale;

import net.minecraft.ChatFormatting;

/** Immutable text styling, kept as the style keys of the JSON text format. */
public final class Style {
    public static final Style EMPTY = new Style(new JsonObject());
    final JsonObject json;

    Style(JsonObject json) {
        this.json = json;
    }

    private Style with(String key, Object value) {
        JsonObject copy = json.deepCopy();
        // A null value, as in withBold(null), throws here, while Minecraft takes it to clear that
        // setting.
        copy.add(key, value instanceof JsonObject o ? o : value instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive((String) value));
        return new Style(copy);
    }

    public Style withColor(TextColor color) { return with("color", color.serialize()); }
    public Style withBold(Boolean bold) { return with("bold", bold); }
    public Style withUnderlined(Boolean underlined) { return with("underlined", underlined); }

    public Style withClickEvent(ClickEvent event) {
        JsonObject o = new JsonObject();
        o.addProperty("action", event.action().name().toLowerCase(Locale.ROOT));
        o.addProperty("value", event.value());
        return with("clickEvent", o);
    }

    public Style withHoverEvent(HoverEvent event) {
        JsonObject o = new JsonObject();
        o.addProperty("action", "show_text");
        o.add("contents", Component.Serializer.write(event.text));
        return with("hoverEvent", o);
    }

    /** A colour sets the colour, a format its flag. */
    Style applyFormat(ChatFormatting format) {
        // Minecraft turns a reset format into the empty style.
        return format.isColor() ? with("color", format.getName()) : with(format.getName(), true);
    }
}
