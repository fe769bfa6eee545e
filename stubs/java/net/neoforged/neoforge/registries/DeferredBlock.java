// Stand-in for NeoForge 21.1's net.neoforged.neoforge.registries.DeferredBlock (NeoForge is not served by Maven Central).
package net.neoforged.neoforge.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

/** A block entry, which also stands for the block's item. */
public class DeferredBlock<T extends Block> extends DeferredHolder<Block, T> implements ItemLike {
    protected DeferredBlock(ResourceLocation id) {
        super(Registries.BLOCK, id);
    }

    @Override
    public Item asItem() {
        return get().asItem();
    }
}
