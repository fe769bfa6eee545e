// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.ItemLike (Minecraft is not served by Maven Central).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Anything an item stack can be made of. */
public interface ItemLike {
    Item asItem();
}
