// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** A kind of block. */
public class Block extends BlockBehaviour implements ItemLike {
    /** The flag that sends a block change to the clients watching it. */
    public static final int UPDATE_CLIENTS = 2;
    private final BlockState defaultState = new BlockState(this);

    /**
     * The game builds block behaviour from these; here they are ignored.
     */
    public Block(BlockBehaviour.Properties properties) {}

    public BlockState defaultBlockState() {
        return defaultState;
    }

    /** The item that places this block, or air when there is none. */
    @Override
    public Item asItem() {
        return Item.BY_BLOCK.getOrDefault(this, net.minecraft.world.item.Items.AIR);
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.BLOCK.getKey(this));
    }
}
