/*
 * Tests the champion museum and the season reset. The champion's island is saved at season end and
 * shown, frozen, in the next world. The museum refuses building even by creative operators but
 * lets food and potions be used. An automatic reset counts down, stops the server and, on the next
 * start, moves the old world into the archive; two tests run the server as a separate JVM so that
 * this stop and restart really happen.
 */
package com.example.datacenter.skyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.datacenter.TestServer;
import com.example.datacenter.registry.ModEntities;
import com.example.datacenter.registry.ModItems;
import com.example.datacenter.staff.TechnicianEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MuseumTest {
    @Test
    void nextSeasonShowsTheChampionsIslandFrozenAndUntouchable(@TempDir Path dir) throws IOException {
        try (TestServer s = TestServer.start(dir)) {
            s.run(100, "join ann", "as ann island create", "as ann place -5080 65 10 datacenter:rack", "machine ann 2 10");
            ServerLevel level = s.server.overworld();
            TechnicianEntity technician = ModEntities.TECHNICIAN.get().create(level);
            technician.moveTo(-5078, 65, 8, 0, 0);
            level.addFreshEntity(technician);
            // Confirming the end crowns ann, the only owner with a machine, and saves her island
            // with its rack. The technician added beside the island lets the next season check
            // that entities are not carried over.
            s.run("season end confirm");
        }
        // A new world in the same server folder is the next season.
        Files.writeString(dir.resolve("server.properties"), "level-name=world2\n");
        try (TestServer s = TestServer.start(dir)) {
            assertEquals(2, SeasonState.get(s.server).number());
            String out = s.run(20, "join bob") + s.run("season", "as bob season visit solo", "as bob break 800 64 0",
                    "as bob place 800 66 0", "block 800 64 0", "block 800 65 2", "look");
            assertTrue(out.contains("[console] Best solo player: ann  /season visit solo"));
            assertTrue(out.contains("[to bob] Season 1 champion: ann - look around"));
            // Both of bob's edits inside the exhibit are refused. ann's rack, placed at -5080 65
            // 10, is expected at 800 65 2, shifted with her island, and carries a Demo flag.
            assertTrue(out.contains("= denied\n= denied\n= minecraft:smooth_stone\n= datacenter:rack {Bays:{Items:[],Size:4},Demo:1b"));
            assertTrue(out.contains("player bob at 800.5 65.0 0.5"));
            assertTrue(out.contains("[datacenter_museum] SEASON 1 CHAMPION | Best solo player | ann"));
            assertTrue(out.contains("SEASON 1 CHAMPIONS | Best solo player | ann | /season visit solo"));
            // No technician is expected within 32 blocks of the exhibit, so entities from the
            // saved island are not brought back.
            assertTrue(s.server.overworld().getEntitiesOfClass(TechnicianEntity.class, new AABB(new BlockPos(800, 64, 0)).inflate(32)).isEmpty());
        }
    }

    @Test
    void theMuseumRefusesCreativeOperatorsButNeverFoodOrPotions(@TempDir Path dir) throws IOException {
        try (TestServer s = TestServer.start(dir)) {
            s.run("join op");
            SeasonState state = SeasonState.get(s.server);
            // The exhibit is added by hand with an origin and two corners, and placeIfDue builds
            // it without a season end. The place at 800 70 0 below lies inside those corners.
            state.exhibits.add(new SeasonState.Exhibit("solo", "ann", 1, new BlockPos(800, 64, 0),
                    new BlockPos(790, 60, -10), new BlockPos(810, 80, 10)));
            ChampionMuseum.placeIfDue(s.server, state);
            ServerPlayer op = s.server.getPlayerList().getPlayerByName("op");
            s.server.getPlayerList().op(op.getGameProfile());
            op.setGameMode(GameType.CREATIVE);
            assertEquals("= broke minecraft:smooth_stone", s.run("as op break 0 64 0"));
            assertTrue(s.run("as op season visit solo", "as op place 800 70 0").endsWith("= denied"));
            assertFalse(rightClick(op, new ItemStack(Items.BREAD)) || rightClick(op, new ItemStack(Items.POTION)));
            assertTrue(rightClick(op, new ItemStack(ModItems.SERVER)));
        }
    }

    /** Whether using the item in hand was refused. */
    private static boolean rightClick(ServerPlayer player, ItemStack stack) {
        // Posts the event on the NeoForge bus and reports whether any listener cancelled it.
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, stack)).isCanceled();
    }

    @Test
    void theResetCountsDownStopsTheServerAndTheNextStartArchivesTheWorld(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // The config is written before the first start, so the child process reads the one-minute
        // delay and the automatic reset.
        Files.writeString(dir.resolve("config/datacenter-common.toml"), "[skyblock]\nautoReset = true\nresetDelayMinutes = 1\n");
        String first = serve(dir, "join ann\nseason end confirm\n");
        assertTrue(first.contains("[broadcast] Season 2 starts in 1m 00s. The world is reset then - take a last look around."));
        assertTrue(first.contains("[broadcast] Season 2 starts in 0m 10s."));
        assertTrue(first.contains("[kick ann] Season 1 is over. | Season 2 starts in a minute or two - come back!"));
        // The pending marker holds 1, the number of the season that ended. The second start acts
        // on it and then removes it.
        assertEquals("1", Files.readString(dir.resolve(Season.ARCHIVE_DIR + "/" + SeasonReset.PENDING)));

        String second = serve(dir, "stop\n");
        assertTrue(second.contains("moved to datacenter-seasons/season-1-world") && second.contains("This world is season 2."));
        assertTrue(Files.isDirectory(dir.resolve(Season.ARCHIVE_DIR + "/season-1-world/data")));
        assertFalse(Files.exists(dir.resolve(Season.ARCHIVE_DIR + "/" + SeasonReset.PENDING)));
    }

    @Test
    void aResetThatCannotBeMarkedOnDiskIsNotCountedDownAgain(@TempDir Path dir) throws IOException {
        // A plain file takes the archive folder's path, so no marker can be written under it.
        Files.writeString(dir.resolve(Season.ARCHIVE_DIR), "a file where the archive folder belongs");
        try (TestServer s = TestServer.start(dir, "[skyblock]", "autoReset = true", "resetDelayMinutes = 1")) {
            StringBuilder out = new StringBuilder(s.run(20, "join ann", "season end confirm"));
            // Ticks for 63 seconds of wall-clock time, past the one-minute delay, to show the
            // countdown does not start again after the failed marking.
            for (long end = System.currentTimeMillis() + 63_000; System.currentTimeMillis() < end; ) out.append(s.run(20));
            // A split limit of -1 keeps trailing empty pieces, so the piece count minus one counts
            // every announcement, even one that ends the text.
            assertEquals(1, out.toString().split("take a last look around", -1).length - 1);
            assertTrue(s.server.isRunning());
        }
    }

    /** Runs the stand-in server as its own process in dir, as stubs/server does, until it ends by itself. */
    private static String serve(Path dir, String console) throws Exception {
        // Starts net.minecraft.server.Main with the same java binary and class path as the test
        // run, in dir, with errors merged into standard output.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.server.Main")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        try (Writer in = process.outputWriter()) {
            in.write(console);
        }
        // The child must end by itself within 120 seconds; its output is read only after it exits.
        assertTrue(process.waitFor(120, TimeUnit.SECONDS));
        try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            return out.lines().collect(Collectors.joining("\n"));
        }
    }
}
