// Stand-in for Minecraft 1.21.1's net.minecraft.data.worldgen.features.TreeFeatures (Minecraft is not served by Maven Central).
package net.minecraft.data.worldgen.features;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/** The keys of the tree features. */
public final class TreeFeatures {
    public static final ResourceKey<ConfiguredFeature<?, ?>> OAK =
            ResourceKey.create(Registries.CONFIGURED_FEATURE, ResourceLocation.withDefaultNamespace("oak"));

    private TreeFeatures() {}
}
