// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import net.minecraft.core.HolderLookup;

/** A piece of styled text followed by its sibling components. */
public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, null);
    }

    static MutableComponent translatable(String key, Object... args) {
        return translatableWithFallback(key, null, args);
    }

    /** Text by translation key, showing the fallback rather than the key when there is no translation. */
    static MutableComponent translatableWithFallback(String key, String fallback, Object... args) {
        return new MutableComponent(key, fallback, args.clone());
    }

    static MutableComponent empty() {
        return literal("");
    }

    /** The plain text of this component and then of its siblings. */
    String getString();

    MutableComponent copy();

    /** The JSON text format. */
    final class Serializer {
        private Serializer() {}

        public static String toJson(Component component, HolderLookup.Provider registries) {
            return write(component).toString();
        }

        public static MutableComponent fromJson(String json, HolderLookup.Provider registries) {
            // Only a JSON object is read here, while Minecraft also accepts a bare string or an
            // array as a component.
            return read(JsonParser.parseString(json).getAsJsonObject());
        }

        static JsonObject write(Component component) {
            MutableComponent c = (MutableComponent) component;
            JsonObject o = new JsonObject();
            if (c.args == null) {
                o.addProperty("text", c.text);
            } else {
                o.addProperty("translate", c.text);
                if (c.fallback != null) o.addProperty("fallback", c.fallback);
                JsonArray with = new JsonArray();
                for (Object arg : c.args) with.add(arg instanceof Component a ? write(a) : new JsonPrimitive(String.valueOf(arg)));
                o.add("with", with);
            }
            c.style.json.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            JsonArray extra = new JsonArray();
            c.siblings.forEach(sibling -> extra.add(write(sibling)));
            if (!extra.isEmpty()) o.add("extra", extra);
            return o;
        }

        private static MutableComponent read(JsonObject o) {
            MutableComponent c;
            if (o.has("translate")) {
                JsonArray with = o.getAsJsonArray("with");
                Object[] args = new Object[with == null ? 0 : with.size()];
                for (int i = 0; i < args.length; i++) {
                    args[i] = with.get(i).isJsonObject() ? read(with.get(i).getAsJsonObject()) : with.get(i).getAsString();
                }
                c = translatableWithFallback(o.get("translate").getAsString(),
                        o.has("fallback") ? o.get("fallback").getAsString() : null, args);
            } else {
                // This stub knows only text and translate components. An object with neither, such
                // as a keybind, fails here, while Minecraft reads it.
                c = literal(o.get("text").getAsString());
            }
            JsonObject style = new JsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                switch (e.getKey()) {
                    case "text", "translate", "fallback", "with" -> { }
                    case "extra" -> e.getValue().getAsJsonArray().forEach(s -> c.append(read(s.getAsJsonObject())));
                    default -> style.add(e.getKey(), e.getValue());
                }
            }
            c.style = new Style(style);
            return c;
        }
    }
}
