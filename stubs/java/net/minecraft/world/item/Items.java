// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

/** The vanilla items the stand-in knows. */
public final class Items {
    /**
     * In the game air's item is an AirItem, not a BlockItem as here.
     */
    public static final Item AIR = register("air", new BlockItem(Blocks.AIR, new Item.Properties()));
    public static final Item BREAD = register("bread", new Item(new Item.Properties().component(DataComponents.FOOD)));
    public static final Item POTION = register("potion", new Item(new Item.Properties().component(DataComponents.POTION_CONTENTS)));

    private Items() {}

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
    }
}
