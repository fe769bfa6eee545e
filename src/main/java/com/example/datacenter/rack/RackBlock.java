package com.example.datacenter.rack;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** The Rack: a cabinet of server bays, kept by its block entity. */
public class RackBlock extends Block implements EntityBlock {
    public RackBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Every placed Rack gets its own entity. Its type, ModBlockEntities.RACK, accepts only
        // this block.
        return new RackBlockEntity(pos, state);
    }
}
