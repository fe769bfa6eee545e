/*
 * Keeps a Rack's four bays in an item handler, plus its demo flag. A change to either marks the
 * block entity dirty so the world saves it. Both are written under "Bays" and "Demo" and read back
 * on load.
 */
package com.example.datacenter.rack;

import com.example.datacenter.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

/** The Rack's bays and its demo flag, both saved with its NBT. */
public class RackBlockEntity extends BlockEntity implements DemoCabinet {
    /** Server bays in one Rack. */
    public static final int BAYS = 4;

    /**
     * The override marks the block dirty each time a stack enters or leaves a bay through the
     * handler.
     */
    private final ItemStackHandler bays = new ItemStackHandler(BAYS) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }
    };
    private boolean demo;

    public RackBlockEntity(BlockPos pos, BlockState state) {
        // The type comes from the registered holder, so a Rack can only be created after
        // registration has finished.
        super(ModBlockEntities.RACK.get(), pos, state);
    }

    @Override
    public ItemStackHandler getInventory() {
        return bays;
    }

    @Override
    public void setDemo(boolean demo) {
        this.demo = demo;
        // This only flags the block for saving, with no client update.
        setChanged();
    }

    @Override
    public boolean isDemo() {
        return demo;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        tag.put("Bays", bays.serializeNBT(registries));
        tag.putBoolean("Demo", demo);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        bays.deserializeNBT(registries, tag.getCompound("Bays"));
        // A tag without "Demo" reads as false.
        demo = tag.getBoolean("Demo");
    }
}
