// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

/** The registries of a running server: the built-in ones, and an empty worldgen one (no worldgen here). */
public final class RegistryAccess implements HolderLookup.Provider {
    public static final RegistryAccess SERVER = new RegistryAccess();

    /**
     * Configured features stay empty here, so TreeFeatures.OAK finds no holder; a Minecraft server
     * loads them from data.
     */
    private final Map<ResourceKey<?>, Registry<?>> registries = Map.of(
            Registries.BLOCK, BuiltInRegistries.BLOCK,
            Registries.ITEM, BuiltInRegistries.ITEM,
            Registries.BLOCK_ENTITY_TYPE, BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Registries.ENTITY_TYPE, BuiltInRegistries.ENTITY_TYPE,
            Registries.CONFIGURED_FEATURE, new Registry<>());

    private RegistryAccess() {}

    @SuppressWarnings("unchecked")
    public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<?> registry = registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry " + key);
        return (Registry<E>) registry;
    }
}
