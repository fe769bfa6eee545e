// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/** Config values in declaration order, each with a dotted path, default, comment and allowed values. */
public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    /**
     * Stand-in only: loads every value from TOML {@code file}, a missing or invalid one taking its
     * default. If the file was missing, unparsable or held such a value, rewrites it whole.
     */
    public void load(Path file) {
        CommentedConfig data = null;
        try (Reader reader = Files.newBufferedReader(file)) {
            data = new TomlParser().parse(reader);
        } catch (IOException | ParsingException unreadable) {
            // every value counts as missing
        }
        boolean rewrite = data == null;
        for (ConfigValue<?> value : values) {
            rewrite |= !value.load(data == null ? null : data.get(value.path));
        }
        if (!rewrite) {
            return;
        }
        CommentedConfig out = CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
        for (ConfigValue<?> value : values) {
            out.set(value.path, value.get() instanceof Enum<?> e ? e.name() : value.get());
            if (!value.comment.isEmpty()) {
                out.setComment(value.path, value.comment);
            }
        }
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        new TomlWriter().write(out, file, WritingMode.REPLACE);
    }

    /** Declares the values in order; each define takes the comment given just before it. */
    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String[] comment = {};

        /** The comment lines of the next define. */
        public Builder comment(String... lines) {
            comment = lines;
            return this;
        }

        /** An int from {@code min} to {@code max}. */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(), path, defaultValue, "Range: " + min + " ~ " + max, raw -> {
                double d = raw instanceof Number n ? n.doubleValue() : Double.NaN;
                return d >= min && d <= max && d == Math.floor(d) ? (int) d : null;
            });
        }

        /** A double from {@code min} to {@code max}. */
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(), path, defaultValue, "Range: " + min + " ~ " + max, raw -> {
                double d = raw instanceof Number n ? n.doubleValue() : Double.NaN;
                return d >= min && d <= max ? d : null;
            });
        }

        /** A boolean. */
        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(), path, defaultValue, null, raw -> raw instanceof Boolean b ? b : null);
        }

        /** A value of the default's class (used for strings). */
        @SuppressWarnings("unchecked")
        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(), path, defaultValue, null,
                    raw -> defaultValue.getClass().isInstance(raw) ? (T) raw : null);
        }

        /** A constant of the default's enum, stored by its exact name. */
        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            List<V> constants = Arrays.asList(defaultValue.getDeclaringClass().getEnumConstants());
            return add(new EnumValue<>(), path, defaultValue,
                    constants.stream().map(Enum::name).collect(Collectors.joining(", ", "Allowed Values: ", "")),
                    raw -> constants.stream().filter(c -> c.name().equals(raw)).findFirst().orElse(null));
        }

        /** The spec of every value defined so far. */
        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }

        private <T, C extends ConfigValue<T>> C add(C value, String path, T defaultValue, String extraLine,
                                                     Function<Object, T> parser) {
            List<String> lines = new ArrayList<>(Arrays.asList(comment));
            if (extraLine != null) {
                lines.add(extraLine);
            }
            ConfigValue<T> v = value;
            v.path = path;
            v.comment = String.join("\n", lines);
            v.defaultValue = v.value = defaultValue;
            v.parser = parser;
            values.add(v);
            comment = new String[0];
            return value;
        }
    }

    /** One config entry. */
    public static class ConfigValue<T> {
        private String path;
        private String comment;
        private T defaultValue;
        private volatile T value;
        private Function<Object, T> parser;

        /** The value in force: the default until a file was loaded. */
        public T get() {
            // Gives the default before any load here, while NeoForge throws IllegalStateException
            // until the config is loaded.
            return value;
        }

        /** Takes {@code raw} if valid, else the default; tells whether it was valid. */
        boolean load(Object raw) {
            T parsed = raw == null ? null : parser.apply(raw);
            value = parsed == null ? defaultValue : parsed;
            return parsed != null;
        }
    }

    /** A boolean entry. */
    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    /** A whole-number entry within a range. */
    public static class IntValue extends ConfigValue<Integer> {
    }

    /** A decimal entry within a range. */
    public static class DoubleValue extends ConfigValue<Double> {
    }

    /** An entry holding a constant of an enum. */
    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
    }
}
