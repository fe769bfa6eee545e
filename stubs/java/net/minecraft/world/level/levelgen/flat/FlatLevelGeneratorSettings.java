// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.levelgen.flat.FlatLevelGeneratorSettings (Minecraft is not served by Maven Central).
package net.minecraft.world.level.levelgen.flat;

import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

/** A flat world's layers, bottom up, one state a layer. */
public class FlatLevelGeneratorSettings {
    private final List<BlockState> layers;

    public FlatLevelGeneratorSettings(List<BlockState> layers) {
        this.layers = List.copyOf(layers);
    }

    public List<BlockState> getLayers() {
        return layers;
    }
}
