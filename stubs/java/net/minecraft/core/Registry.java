// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Entries of one kind by id, in registration order. */
public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new HashMap<>();

    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        ids.put(value, id);
        return value;
    }

    /** The entry, or null when nothing is registered under the id. */
    public T get(ResourceLocation id) {
        // Null when absent; Minecraft's block and item registries give their default entry
        // instead.
        return byId.get(id);
    }

    public ResourceLocation getKey(T value) {
        return ids.get(value);
    }

    public Optional<Holder<T>> getHolder(ResourceKey<T> key) {
        return Optional.ofNullable(byId.get(key.location())).map(Holder::direct);
    }
}
