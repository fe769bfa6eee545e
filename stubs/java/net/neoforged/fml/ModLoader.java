// Stand-in for NeoForge's mod loading (FML).
package net.neoforged.fml;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Finds the mods as NeoForge does - the {@code @Mod} classes in each jar or folder that holds
 * META-INF/neoforge.mods.toml - constructs each with its own mod bus and container, then posts
 * RegisterEvent for each registry on those buses. Once a process, as in the game.
 */
public final class ModLoader {
    private static List<ModContainer> mods;

    private ModLoader() {}

    public static synchronized List<ModContainer> loadMods() {
        if (mods != null) return mods;
        List<ModContainer> loaded = new ArrayList<>();
        List<IEventBus> buses = new ArrayList<>();
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            // The game's bootstrap: the vanilla registries fill before any mod adds to them.
            for (Class<?> vanilla : List.of(Blocks.class, Items.class, BlockEntityType.class, EntityType.class)) {
                Class.forName(vanilla.getName(), true, loader);
            }
            for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                for (String name : classNames(url)) {
                    Class<?> type = Class.forName(name, false, loader);
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod == null) continue;
                    IEventBus bus = BusBuilder.builder().build();
                    ModContainer container = new ModContainer(mod.value());
                    // Only an (IEventBus, ModContainer) constructor is accepted here, while
                    // NeoForge also allows other parameter sets, such as ones taking Dist.
                    type.getConstructor(IEventBus.class, ModContainer.class).newInstance(bus, container);
                    loaded.add(container);
                    buses.add(bus);
                }
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the mods", e);
        }
        // Only these four registries get a RegisterEvent here, in this order, while NeoForge posts
        // one for every registry.
        for (var key : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.ENTITY_TYPE)) {
            buses.forEach(bus -> bus.post(new RegisterEvent(key)));
        }
        return mods = loaded;
    }

    /** The classes in the jar or folder that holds the mods.toml behind url. */
    private static List<String> classNames(URL url) throws IOException, URISyntaxException {
        if (url.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                return jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class"))
                        .map(n -> n.substring(0, n.length() - 6).replace('/', '.')).toList();
            }
        }
        Path root = Path.of(url.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class") && !n.contains("-"))
                    .map(n -> n.substring(0, n.length() - 6).replace(java.io.File.separatorChar, '.')).toList();
        }
    }
}
