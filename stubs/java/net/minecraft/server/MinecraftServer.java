// Stand-in for Minecraft's dedicated server.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.Consumer;

import dev.ftb.mods.ftbteams.api.FTBTeamsAPI;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.flat.FlatLevelGeneratorSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * A dedicated server in a server directory: loads the mods and their configs, opens the void
 * overworld named by {@code level-name} in server.properties, posts the lifecycle events and
 * ticks when told to. What players and the console are sent goes to {@code out}.
 */
public class MinecraftServer {
    private final Path directory;
    private final Consumer<String> out;
    private final PlayerList playerList = new PlayerList(this);
    private final GameProfileCache profileCache = new GameProfileCache();
    private final StructureTemplateManager structureManager = new StructureTemplateManager();
    private final Commands commands = new Commands();
    private final List<TickTask> tasks = new ArrayList<>();
    private final List<Runnable> machines = new ArrayList<>();
    private ServerLevel overworld;
    private Path levelDat;
    private int tickCount;
    private boolean running;

    public MinecraftServer(Path directory, Consumer<String> out) {
        this.directory = directory;
        this.out = out;
    }

    /** Loads the mods (once a process, as the game does) and this directory's configs, then opens the world. */
    public void start() throws IOException {
        for (ModContainer mod : ModLoader.loadMods()) mod.loadConfigs(directory.resolve("config"));
        FTBTeamsAPI.loadManager();
        Properties properties = new Properties();
        Path file = directory.resolve("server.properties");
        if (Files.exists(file)) {
            try (InputStream in = Files.newInputStream(file)) {
                properties.load(in);
            }
        }
        Path world = directory.resolve(properties.getProperty("level-name", "world"));
        Files.createDirectories(world);
        overworld = new ServerLevel(this, Level.OVERWORLD, world, new FlatLevelSource(new FlatLevelGeneratorSettings(List.of())));
        levelDat = world.resolve("level.dat");
        if (Files.exists(levelDat)) {
            CompoundTag data = NbtIo.readCompressed(levelDat, NbtAccounter.unlimitedHeap()).getCompound("Data");
            overworld.setGameTime(data.getLong("Time"));
            overworld.setDayTime(data.getLong("DayTime"));
            overworld.setDefaultSpawnPos(new BlockPos(data.getInt("SpawnX"), data.getInt("SpawnY"), data.getInt("SpawnZ")), 0f);
        }
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        running = true;
        // ServerAboutToStartEvent and ServerStartingEvent are never posted. NeoForge posts both
        // before this.
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    /** One tick: the level's clock and machines, then ServerTickEvent.Post, then the tasks that are due. */
    public void tickServer() {
        tickCount++;
        overworld.tick();
        machines.forEach(Runnable::run);
        // Only Post is posted. NeoForge also posts ServerTickEvent.Pre before the levels tick.
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
        // Due tasks run right after the tick. Minecraft runs them from its main loop between
        // ticks.
        List<TickTask> due = tasks.stream().filter(t -> t.getTick() <= tickCount).toList();
        tasks.removeAll(due);
        due.forEach(TickTask::run);
    }

    /** Saves the world's data and level.dat, then posts ServerStoppedEvent. */
    public void stopServer() throws IOException {
        // No ServerStoppingEvent is posted. NeoForge posts one before the world is saved.
        running = false;
        new ArrayList<>(playerList.getPlayers()).forEach(playerList::remove);
        overworld.getDataStorage().save();
        CompoundTag data = new CompoundTag();
        data.putLong("Time", overworld.getGameTime());
        data.putLong("DayTime", overworld.getDayTime());
        BlockPos spawn = overworld.getSharedSpawnPos();
        data.putInt("SpawnX", spawn.getX());
        data.putInt("SpawnY", spawn.getY());
        data.putInt("SpawnZ", spawn.getZ());
        CompoundTag root = new CompoundTag();
        root.put("Data", data);
        NbtIo.writeCompressed(root, levelDat);
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(this));
    }

    /** Asks the server to stop after this tick; it then saves and ends. */
    public void halt(boolean waitForShutdown) {
        // waitForShutdown is ignored. Minecraft's halt(true) waits for the server thread to end.
        running = false;
    }

    public boolean isRunning() { return running; }
    public boolean isDedicatedServer() { return true; }
    public int getTickCount() { return tickCount; }
    public Path getServerDirectory() { return directory; }
    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
    public GameProfileCache getProfileCache() { return profileCache; }
    public StructureTemplateManager getStructureManager() { return structureManager; }
    public Commands getCommands() { return commands; }
    public RegistryAccess registryAccess() { return RegistryAccess.SERVER; }

    public void tell(TickTask task) {
        tasks.add(task);
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, 4);
    }

    /** The stand-in's own: something in the world that works every tick (the console's machines). */
    public void addMachine(Runnable machine) {
        machines.add(machine);
    }

    /** The stand-in's own: one line of output. */
    public void print(String line) {
        out.accept(line.replace("\n", " | "));
    }
}
