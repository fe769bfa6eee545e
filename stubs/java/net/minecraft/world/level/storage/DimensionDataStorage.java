// Stand-in for Minecraft's DimensionDataStorage.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Each SavedData of a level, loaded from and saved to {@code <world>/data/<id>.dat} (gzip NBT). */
public class DimensionDataStorage {
    private static final Logger LOGGER = LoggerFactory.getLogger("minecraft");
    private final Path dataFolder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path dataFolder) {
        this.dataFolder = dataFolder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String id) {
        return (T) cache.computeIfAbsent(id, key -> {
            Path file = file(key);
            if (Files.exists(file)) {
                try {
                    // Reads the stored tag as it is, with none of the data fixing the game applies
                    // to older saves.
                    return factory.deserializer().apply(
                            NbtIo.readCompressed(file, NbtAccounter.unlimitedHeap()).getCompound("data"), RegistryAccess.SERVER);
                } catch (IOException e) {
                    LOGGER.error("Error loading saved data: {}", key, e);
                }
            }
            return factory.constructor().get();
        });
    }

    /** Writes every dirty entry. */
    public void save() {
        cache.forEach((id, data) -> {
            if (!data.isDirty()) return;
            CompoundTag root = new CompoundTag();
            // Only the data tag goes under the root, while the game's saved data also stores a
            // DataVersion beside it.
            root.put("data", data.save(new CompoundTag(), RegistryAccess.SERVER));
            try {
                Files.createDirectories(dataFolder);
                NbtIo.writeCompressed(root, file(id));
                data.setDirty(false);
            } catch (IOException e) {
                LOGGER.error("Could not save data {}", id, e);
            }
        });
    }

    private Path file(String id) {
        return dataFolder.resolve(id + ".dat");
    }
}
