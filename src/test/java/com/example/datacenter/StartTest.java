/*
 * Checks the config round trip. A first server start writes a config file with one key line for
 * each config value. A second start in the same temporary folder reads a value that was edited in
 * between.
 */
package com.example.datacenter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @Test
    void startWritesEveryConfigKeyAndTheNextStartReadsAChangedValue(@TempDir Path dir) throws IOException {
        try (TestServer s = TestServer.start(dir)) {
            assertTrue(s.run("discord").contains("[console] Our Discord: discord.gg/example"));
        }
        Path file = dir.resolve("config/datacenter-common.toml");
        String toml = Files.readString(file);
        // Counts the public fields of Config whose type is a ConfigValue. Each field is expected
        // to give exactly one "key = value" line once indentation is stripped.
        long keys = Arrays.stream(Config.class.getFields())
                .filter(f -> ModConfigSpec.ConfigValue.class.isAssignableFrom(f.getType())).count();
        assertEquals(keys, toml.lines().filter(l -> l.strip().matches("\\w+ = .+")).count());
        assertTrue(toml.contains("#Discord invite shown on a board") && toml.contains("#Range: 1 ~ 365"));
        assertTrue(Files.exists(dir.resolve("world/data/datacenter_season.dat")));

        // Only the invite text changes, so the second start shows that values are read back from
        // the file and not rebuilt from defaults.
        Files.writeString(file, toml.replace("discord.gg/example", "discord.gg/changed"));
        try (TestServer s = TestServer.start(dir)) {
            assertTrue(s.run("discord").contains("[console] Our Discord: discord.gg/changed"));
        }
    }
}
