// Stand-in for Minecraft's ItemLike.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Anything an item stack can be made of. */
public interface ItemLike {
    Item asItem();
}
