// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

/** A count of one item. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public Item getItem() { return item; }
    public int getCount() { return count; }
    /**
     * Fixed at 64 for every item; Minecraft's depends on the item.
     */
    public int getMaxStackSize() { return 64; }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public boolean has(DataComponentType<?> type) {
        return item.has(type);
    }

    public void grow(int by) {
        count += by;
    }

    public void shrink(int by) {
        count -= by;
    }

    /**
     * Unlike Minecraft, which gives EMPTY when this stack is empty, this always builds a new
     * stack.
     */
    public ItemStack copyWithCount(int count) {
        return new ItemStack(item, count);
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.item == b.item;
    }

    public Tag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", item.toString());
        tag.putInt("count", count);
        return tag;
    }

    /** The stack the tag describes; empty for an unknown item. */
    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id")));
        return item == null ? EMPTY : new ItemStack(item, tag.getInt("count"));
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
