// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/** The vanilla blocks this mod and the stand-in server place. */
public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of()));
    public static final Block STONE = register("stone", new Block(Properties.of()));
    public static final Block SMOOTH_STONE = register("smooth_stone", new Block(Properties.of()));
    public static final Block DIRT = register("dirt", new Block(Properties.of()));
    /**
     * Water is a plain Block here with no fluid; in the game it is a LiquidBlock.
     */
    public static final Block WATER = register("water", new Block(Properties.of()));
    public static final Block OAK_SAPLING = register("oak_sapling", new Block(Properties.of()));
    public static final Block OAK_SIGN = register("oak_sign", new StandingSignBlock(Properties.of()));

    private Blocks() {}

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
    }
}
