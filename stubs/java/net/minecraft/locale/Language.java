// Stand-in for Minecraft's Language.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

/** The en_us translations of every {@code assets/<namespace>/lang/en_us.json} in the classpath's folders. */
public final class Language {
    private static Language instance;
    private final Map<String, String> table = new HashMap<>();

    private Language() {}

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            try {
                for (URL root : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                    // Only folder roots are read and jar roots are skipped, whereas Minecraft
                    // reads its own en_us.json from inside its jar.
                    if (!root.getProtocol().equals("file")) continue;
                    try (Stream<Path> namespaces = Files.list(Path.of(root.toURI()))) {
                        for (Path file : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                            try (Reader in = Files.newBufferedReader(file)) {
                                JsonParser.parseReader(in).getAsJsonObject().entrySet()
                                        .forEach(e -> instance.table.put(e.getKey(), e.getValue().getAsString()));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public String getOrDefault(String key, String fallback) {
        return table.getOrDefault(key, fallback);
    }
}
