// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

/** A kind of item. */
public class Item implements ItemLike {
    /** The item that places each block. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final Set<DataComponentType<?>> components;

    public Item(Item.Properties properties) {
        this.components = Set.copyOf(properties.components);
    }

    @Override
    public Item asItem() {
        return this;
    }

    boolean has(DataComponentType<?> type) {
        return components.contains(type);
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
    }

    /** How an item is built: the data kinds its stacks carry. */
    public static class Properties {
        private final Set<DataComponentType<?>> components = new HashSet<>();

        public Properties component(DataComponentType<?> type) {
            components.add(type);
            return this;
        }
    }
}
