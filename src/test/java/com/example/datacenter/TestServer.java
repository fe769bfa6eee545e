package com.example.datacenter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

/** The stand-in server in a test's folder, driven by console lines as a user drives it. */
public final class TestServer implements AutoCloseable {
    public final MinecraftServer server;
    private final List<String> out = new ArrayList<>();

    private TestServer(Path dir) {
        server = new MinecraftServer(dir, out::add);
    }

    /** Starts a server in dir; config lines, when given, are its config file (the rest takes defaults). */
    public static TestServer start(Path dir, String... config) throws IOException {
        // With no lines given, nothing is written here and the server creates the config file
        // itself.
        if (config.length > 0) {
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(dir.resolve("config/datacenter-common.toml"), String.join("\n", config));
        }
        TestServer test = new TestServer(dir);
        test.server.start();
        return test;
    }

    /** Runs console lines, then ticks; returns what was printed meanwhile. */
    public String run(int ticks, String... lines) {
        // Marks where this call's output begins, so earlier lines are left out of the result.
        int from = out.size();
        // All console lines run before the first tick.
        for (String line : lines) Main.console(server, line);
        for (int i = 0; i < ticks; i++) server.tickServer();
        return String.join("\n", out.subList(from, out.size()));
    }

    public String run(String... lines) {
        return run(0, lines);
    }

    @Override
    public void close() throws IOException {
        // Called by try-with-resources, so the server stops even when an assertion inside the
        // block fails.
        server.stopServer();
    }
}
