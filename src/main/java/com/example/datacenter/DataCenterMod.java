/*
 * Wires the mod into NeoForge as it is built: it registers the common config, hands the four
 * deferred registers to the mod bus so their blocks, items, block entity types and entity types
 * are created at registration, and subscribes the static event handlers of seven classes to the
 * game bus. It then adds one listener that runs after every server tick and calls each timed
 * system in a fixed order. Last, it prepares the season reset before any world exists.
 */
package com.example.datacenter;

import com.example.datacenter.endgame.Leaderboard;
import com.example.datacenter.endgame.LeaderboardDisplay;
import com.example.datacenter.registry.ModBlockEntities;
import com.example.datacenter.registry.ModBlocks;
import com.example.datacenter.registry.ModEntities;
import com.example.datacenter.registry.ModItems;
import com.example.datacenter.skyblock.ChampionMuseum;
import com.example.datacenter.skyblock.HubCampus;
import com.example.datacenter.skyblock.IslandCommands;
import com.example.datacenter.skyblock.IslandProtection;
import com.example.datacenter.skyblock.Season;
import com.example.datacenter.skyblock.SeasonReset;
import com.example.datacenter.skyblock.SkyblockIsland;
import com.example.datacenter.skyblock.SpawnInfo;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point: NeoForge constructs it once, before the server opens its world.
 */
@Mod(DataCenterMod.MODID)
public final class DataCenterMod {
    public static final String MODID = "datacenter";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public DataCenterMod(IEventBus modBus, ModContainer container) {
        // The Config values read elsewhere, such as the starter kit and island settings, come from
        // this COMMON config.
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        // Touching ModBlocks here runs its static fields, which also add each block's item to
        // ModItems.ITEMS before that register is handed to the bus on the next line.
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITY_TYPES.register(modBus);
        ModEntities.ENTITY_TYPES.register(modBus);
        // Registering a Class rather than an instance subscribes its static @SubscribeEvent
        // methods.
        for (Class<?> handlers : List.of(SkyblockIsland.class, SpawnInfo.class, Season.class, ChampionMuseum.class,
                IslandProtection.class, IslandCommands.class, Leaderboard.class)) {
            NeoForge.EVENT_BUS.register(handlers);
        }
        // Post fires once the tick's world updates are done, so the calls below see that tick's
        // results.
        NeoForge.EVENT_BUS.addListener(ServerTickEvent.Post.class, event -> {
            MinecraftServer server = event.getServer();
            // The machines have reported this tick; the averages include it before anything reads them.
            Leaderboard.tick();
            // The season steps run after the leaderboard has closed the tick and before the
            // displays update.
            Season.tick(server);
            SeasonReset.tick(server);
            SpawnInfo.tick(server);
            LeaderboardDisplay.tick(server);
            HubCampus.tick(server);
        });
        // Mod construction runs before the server opens its world, which this requires.
        SeasonReset.beforeWorldLoad();
    }
}
