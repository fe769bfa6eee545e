package com.example.datacenter.rack;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Keeps what players see of a cabinet's blades in step with the cabinet. */
public final class BladeActivityTracker {
    private BladeActivityTracker() {}

    /** After a cabinet changed: mark it for saving and send its block update to the clients. */
    public static void sync(BlockEntity be) {
        be.setChanged();
        Level level = be.getLevel();
        // A cabinet not yet in a level is only marked; there are no clients to tell.
        if (level != null) {
            // The old and new states are the same because only the entity's data changed.
            // UPDATE_CLIENTS sends it without neighbour updates.
            level.sendBlockUpdated(be.getBlockPos(), be.getBlockState(), be.getBlockState(), Block.UPDATE_CLIENTS);
        }
    }
}
