// Stand-in for Minecraft 1.21.1's net.minecraft.world.phys.BlockHitResult (Minecraft is not served by Maven Central).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/** A hit on a block. */
public class BlockHitResult extends HitResult {
    private final BlockPos blockPos;

    public BlockHitResult(Vec3 location, BlockPos blockPos) {
        super(location);
        this.blockPos = blockPos;
    }

    public BlockPos getBlockPos() {
        return blockPos;
    }
}
