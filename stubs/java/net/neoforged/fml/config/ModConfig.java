// Stand-in for NeoForge's ModConfig.
package net.neoforged.fml.config;

import java.util.Locale;

/** Mod configuration kinds. */
public final class ModConfig {
    private ModConfig() {
    }

    /** Which side and time a config file belongs to. */
    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP;

        /** The lower-case name used in the file name, e.g. "common". */
        public String extension() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
