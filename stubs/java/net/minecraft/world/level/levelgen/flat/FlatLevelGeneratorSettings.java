// Stand-in for Minecraft's FlatLevelGeneratorSettings.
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
