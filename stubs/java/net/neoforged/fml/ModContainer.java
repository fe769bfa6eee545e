// Stand-in for NeoForge's ModContainer.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Map;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/** A loaded mod: its id and registered configs. */
public class ModContainer {
    private final String modId;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    /** The container of mod {@code modId}. */
    public ModContainer(String modId) {
        this.modId = modId;
    }

    /** Registers this mod's config of {@code type} (one per type). */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.put(type, spec);
    }

    /** Stand-in only: loads each registered config from {@code configDir/<modid>-<type>.toml}. */
    public void loadConfigs(Path configDir) {
        configs.forEach((type, spec) -> spec.load(configDir.resolve(modId + "-" + type.extension() + ".toml")));
    }
}
