// Stand-in for Minecraft's dedicated server start, with its console.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.example.datacenter.endgame.Leaderboard;
import com.example.datacenter.trading.CoinMarket;
import com.example.datacenter.wallet.WalletOwners;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.ftb.mods.ftbteams.api.FTBTeamsAPI;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Display;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Starts the stand-in dedicated server in the working directory (stubs/server DIR changes into
 * DIR) and ticks it 20 times a second until it stops, running each console line on the server
 * thread between ticks. The console lines are listed in the README.
 */
public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(Path.of(""), System.out::println);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception e) {
                // End of the console: the server keeps running until it is stopped.
            }
        }, "console");
        reader.setDaemon(true);
        reader.start();
        server.start();
        server.print("Done: the server is running.");
        long next = System.nanoTime();
        while (server.isRunning()) {
            for (String line; server.isRunning() && (line = lines.poll()) != null; ) console(server, line);
            if (!server.isRunning()) break;
            server.tickServer();
            next += 50_000_000L;
            // When a tick runs late, the schedule restarts from now, so missed ticks are never
            // made up. Minecraft catches up unless it is more than two seconds behind.
            long wait = next - System.nanoTime();
            if (wait > 0) Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
            else next = System.nanoTime();
        }
        server.stopServer();
        System.exit(0);
    }

    /** Runs one console line; its result is printed as a line starting with "= ". */
    public static void console(MinecraftServer server, String line) {
        String[] w = line.trim().split("\\s+");
        try {
            switch (w[0]) {
                case "" -> { }
                case "join" -> {
                    ServerPlayer player = server.getPlayerList().placeNewPlayer(new GameProfile(offlineId(w[1]), w[1]));
                    server.print("= " + w[1] + " joined, at " + player.position());
                }
                case "leave" -> {
                    server.getPlayerList().remove(player(server, w[1]));
                    server.print("= " + w[1] + " left");
                }
                case "as" -> as(server, player(server, w[1]), w, line.trim().split("\\s+", 3)[2]);
                case "party" -> {
                    List<UUID> members = Arrays.stream(w, 2, w.length).map(Main::offlineId).toList();
                    server.print("= party " + FTBTeamsAPI.api().getManager().createParty(w[1], members).getId());
                }
                case "machine" -> {
                    UUID player = offlineId(w[1]);
                    double compute = Double.parseDouble(w[2]), usd = Double.parseDouble(w[3]);
                    CoinMarket coin = w.length > 4 ? CoinMarket.valueOf(w[4].toUpperCase()) : null;
                    server.addMachine(() -> Leaderboard.record(WalletOwners.keyFor(server, player), compute, usd, coin));
                    server.print("= a machine of " + w[1] + " reports " + compute + " compute and $" + usd + "/day");
                }
                case "block" -> {
                    BlockPos pos = pos(w, 1);
                    BlockEntity be = server.overworld().getBlockEntity(pos);
                    server.print("= " + server.overworld().getBlockState(pos)
                            + (be == null ? "" : " " + be.saveWithFullMetadata(server.registryAccess())));
                }
                case "look" -> look(server);
                default -> command(server.createCommandSourceStack(), line);
            }
        } catch (RuntimeException e) {
            server.print("= error: " + e);
        }
    }

    /** A player breaking, placing or using a block, or running a command. */
    private static void as(MinecraftServer server, ServerPlayer player, String[] w, String rest) {
        ServerLevel level = player.serverLevel();
        switch (w[2]) {
            case "break" -> {
                BlockPos pos = pos(w, 3);
                BlockState state = level.getBlockState(pos);
                boolean done = allowed(new BlockEvent.BreakEvent(level, pos, player));
                if (done) level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
                server.print(done ? "= broke " + state : "= denied");
            }
            case "place" -> {
                BlockPos pos = pos(w, 3);
                Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(w.length > 6 ? w[6] : "minecraft:stone"));
                if (block == null) throw new IllegalArgumentException("unknown block " + w[6]);
                // The event is posted before the block is set, so a cancelled placement never
                // touches the level. In NeoForge the event follows placement, which is then
                // undone.
                boolean done = allowed(new BlockEvent.EntityPlaceEvent(level, pos, player));
                if (done) level.setBlockAndUpdate(pos, block.defaultBlockState());
                server.print(done ? "= placed " + block : "= denied");
            }
            // Only the event is posted here, and no block's use action runs. In the game, an
            // uncancelled click goes on to use the block.
            case "use" -> server.print(allowed(new PlayerInteractEvent.RightClickBlock(player, pos(w, 3)))
                    ? "= used " + level.getBlockState(pos(w, 3)) : "= denied");
            default -> command(player.createCommandSourceStack(), rest);
        }
    }

    /** Posts the event; true when nobody cancelled it. */
    private static <E extends Event & ICancellableEvent> boolean allowed(E event) {
        return !NeoForge.EVENT_BUS.post(event).isCanceled();
    }

    private static void command(CommandSourceStack source, String line) {
        try {
            String command = line.startsWith("/") ? line.substring(1) : line;
            source.getServer().print("= " + source.getServer().getCommands().getDispatcher().execute(command, source));
        } catch (CommandSyntaxException e) {
            source.getServer().print("= failed: " + e.getMessage());
        }
    }

    /** Each player with position and inventory, and each text display with position, tags and text. */
    private static void look(MinecraftServer server) {
        for (ServerPlayer p : server.getPlayerList().getPlayers()) {
            server.print("= player " + p.getGameProfile().getName() + " at " + p.position() + " holding "
                    + p.getInventory().items.stream().filter(s -> !s.isEmpty()).toList());
        }
        AABB everywhere = new AABB(-3e7, -64, -3e7, 3e7, 320, 3e7);
        for (Display.TextDisplay d : server.overworld().getEntitiesOfClass(Display.TextDisplay.class, everywhere)) {
            server.print("= display at " + d.position() + " " + d.getTags() + " " + d.getText().getString());
        }
    }

    private static ServerPlayer player(MinecraftServer server, String name) {
        ServerPlayer player = server.getPlayerList().getPlayerByName(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private static BlockPos pos(String[] w, int from) {
        return new BlockPos(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    /** The UUID an offline-mode server gives a name. */
    static UUID offlineId(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }
}
