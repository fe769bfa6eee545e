// Stand-in for Minecraft 1.21.1's net.minecraft.network.chat.Component (Minecraft is not served by Maven Central).
package net.minecraft.network.chat;

import com.google.gson.*;
import java.util.*;
import net.minecraft.core.HolderLookup;
import org.jetbrains.annotations.Nullable;

/** A piece of styled chat text followed by its sibling components. */
public interface Component {
    /** Plain text. */
    static MutableComponent literal(String text) { return new MutableComponent(Objects.requireNonNull(text), null, null); }

    /** Text looked up by translation key, with {@code %s} arguments. */
    static MutableComponent translatable(String key, Object... args) { return translatableWithFallback(key, null, args); }

    /** As {@link #translatable}, showing {@code fallback} rather than the key when there is no translation. */
    static MutableComponent translatableWithFallback(String key, @Nullable String fallback, Object... args) {
        return new MutableComponent(Objects.requireNonNull(key), fallback, args.clone());
    }

    /** An empty literal. */
    static MutableComponent empty() { return literal(""); }

    Style getStyle();

    List<Component> getSiblings();

    /** The plain text of this component and then of its siblings. */
    String getString();

    /** A copy that can be restyled and appended to without touching this one. */
    MutableComponent copy();

    /** Minecraft's JSON text format. */
    final class Serializer {
        private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
        private static final String[] FLAGS = {null, "bold", "italic", "underlined", "strikethrough", "obfuscated"};

        private Serializer() {}

        /** {@code component} as JSON text. */
        public static String toJson(Component component, HolderLookup.Provider registries) { return GSON.toJson(write(component)); }

        /** Parses JSON text: null for JSON null, JsonParseException when malformed. */
        public static MutableComponent fromJson(String json, HolderLookup.Provider registries) {
            try {
                JsonElement element = JsonParser.parseString(json);
                return element.isJsonNull() ? null : read(element);
            } catch (IllegalStateException | ClassCastException | UnsupportedOperationException | IndexOutOfBoundsException | IllegalArgumentException e) {
                throw new JsonParseException("Invalid text component: " + json, e);
            }
        }

        private static JsonObject write(Component component) {
            MutableComponent c = component instanceof MutableComponent m ? m : component.copy();
            JsonObject o = new JsonObject();
            if (c.args == null) {
                o.addProperty("text", c.text);
            } else {
                o.addProperty("translate", c.text);
                if (c.fallback != null) o.addProperty("fallback", c.fallback);
                JsonArray with = new JsonArray();
                for (Object arg : c.args) with.add(arg instanceof Component a ? write(a) : new JsonPrimitive(String.valueOf(arg)));
                if (!with.isEmpty()) o.add("with", with);
            }
            Object[] style = c.getStyle().values;
            if (style[Style.COLOR] != null) o.addProperty("color", ((TextColor) style[Style.COLOR]).serialize());
            for (int i = Style.BOLD; i <= Style.OBFUSCATED; i++) if (style[i] != null) o.addProperty(FLAGS[i], (Boolean) style[i]);
            if (style[Style.CLICK] instanceof ClickEvent click) {
                JsonObject event = new JsonObject();
                event.addProperty("action", click.getAction().getSerializedName());
                event.addProperty("value", click.getValue());
                o.add("clickEvent", event);
            }
            if (style[Style.HOVER] instanceof HoverEvent hover) {
                JsonObject event = new JsonObject();
                event.addProperty("action", hover.getAction().getName());
                event.add("contents", write(hover.getValue(HoverEvent.Action.SHOW_TEXT)));
                o.add("hoverEvent", event);
            }
            JsonArray extra = new JsonArray();
            for (Component sibling : c.getSiblings()) extra.add(write(sibling));
            if (!extra.isEmpty()) o.add("extra", extra);
            return o;
        }

        private static MutableComponent read(JsonElement element) {
            if (element.isJsonPrimitive()) return Component.literal(element.getAsString());
            if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                MutableComponent first = read(array.get(0));
                for (int i = 1; i < array.size(); i++) first.append(read(array.get(i)));
                return first;
            }
            JsonObject o = element.getAsJsonObject();
            MutableComponent c;
            if (o.has("text")) {
                c = Component.literal(o.get("text").getAsString());
            } else {
                JsonArray with = o.has("with") ? o.getAsJsonArray("with") : new JsonArray();
                Object[] args = new Object[with.size()];
                for (int i = 0; i < args.length; i++) args[i] = with.get(i).isJsonPrimitive() ? with.get(i).getAsString() : read(with.get(i));
                c = Component.translatableWithFallback(required(o, "translate"), o.has("fallback") ? o.get("fallback").getAsString() : null, args);
            }
            Style s = Style.EMPTY;
            if (o.has("color")) {
                TextColor color = TextColor.parseColor(o.get("color").getAsString());
                if (color == null) throw new JsonParseException("Unknown color " + o.get("color"));
                s = s.withColor(color);
            }
            for (int i = Style.BOLD; i <= Style.OBFUSCATED; i++) if (o.has(FLAGS[i])) s = s.with(i, o.get(FLAGS[i]).getAsBoolean());
            if (o.has("clickEvent")) {
                JsonObject event = o.getAsJsonObject("clickEvent");
                String action = required(event, "action").toUpperCase(Locale.ROOT);
                s = s.withClickEvent(new ClickEvent(ClickEvent.Action.valueOf(action), required(event, "value")));
            }
            if (o.has("hoverEvent")) {
                JsonObject event = o.getAsJsonObject("hoverEvent");
                if (!required(event, "action").equals("show_text") || !event.has("contents"))
                    throw new JsonParseException("Unsupported hover event " + event);
                s = s.withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, read(event.get("contents"))));
            }
            c.setStyle(s);
            if (o.has("extra")) for (JsonElement sibling : o.getAsJsonArray("extra")) c.append(read(sibling));
            return c;
        }

        private static String required(JsonObject o, String key) {
            if (!o.has(key)) throw new JsonParseException("Missing \"" + key + "\" in " + o);
            return o.get(key).getAsString();
        }
    }
}
