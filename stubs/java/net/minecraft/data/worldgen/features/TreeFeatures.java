// Stand-in for Minecraft's TreeFeatures.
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
