// Stand-in for Minecraft 1.21.1's net.minecraft.locale.Language (Minecraft is not served by Maven Central).
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.*;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;

/** The en_us translations from every {@code assets/<namespace>/lang/en_us.json} on the classpath. */
public final class Language {
    private final Map<String, String> table = new HashMap<>();

    private Language() {}

    /** The translations, loaded on first use. */
    public static Language getInstance() { return Holder.INSTANCE; }

    /** The translation of {@code key}, or {@code fallback}. */
    public String getOrDefault(String key, String fallback) { return table.getOrDefault(key, fallback); }

    /** Whether {@code key} has a translation. */
    public boolean has(String key) { return table.containsKey(key); }

    private static final class Holder {
        static final Language INSTANCE = load();
    }

    private static Language load() {
        Language language = new Language();
        Enumeration<URL> roots;
        try {
            roots = Language.class.getClassLoader().getResources("assets");
        } catch (IOException e) {
            System.err.println("Could not list language files: " + e);
            return language;
        }
        for (URL root : Collections.list(roots)) {
            try {
                if (root.getProtocol().equals("file")) {
                    try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(Path.of(root.toURI()))) {
                        for (Path namespace : namespaces) {
                            Path file = namespace.resolve("lang/en_us.json");
                            if (Files.isRegularFile(file)) language.read(Files.newInputStream(file));
                        }
                    }
                } else if (root.getProtocol().equals("jar")) {
                    try (JarFile jar = new JarFile(new File(((JarURLConnection) root.openConnection()).getJarFileURL().toURI()))) {
                        for (JarEntry entry : Collections.list(jar.entries()))
                            if (entry.getName().matches("assets/[^/]+/lang/en_us\\.json")) language.read(jar.getInputStream(entry));
                    }
                }
            } catch (Exception e) {
                System.err.println("Could not read language files under " + root + ": " + e);
            }
        }
        return language;
    }

    private void read(InputStream stream) throws IOException {
        try (Reader in = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
        }
    }
}
