// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** A player's 36 slots. */
public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    /** Adds the stack onto stacks of the same item, then into empty slots; what is left stays in
        the stack. True when all of it went in. */
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
                ItemStack slot = items.get(i);
                // Stacks merge by item alone here; Minecraft also requires equal components.
                if (pass == 0 ? !ItemStack.isSameItem(slot, stack) : !slot.isEmpty()) continue;
                if (slot.isEmpty()) items.set(i, slot = stack.copyWithCount(0));
                int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - slot.getCount());
                slot.grow(moved);
                stack.shrink(moved);
            }
        }
        return stack.isEmpty();
    }
}
