/*
 * Registers each block under the mod id and, through withItem, adds a plain block item for it to
 * ModItems.ITEMS. Every block except the Rack is a simple block with default properties, and the
 * Rack is a RackBlock. Static fields initialise in declaration order when the class is first used.
 * BLOCKS therefore has to stay above the fields that register into it, or they would find it null.
 */
package com.example.datacenter.registry;

import com.example.datacenter.DataCenterMod;
import com.example.datacenter.rack.RackBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The mod's blocks, each with its block item. */
public final class ModBlocks {
    /**
     * Block ids are the names given below, in the mod's namespace.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(DataCenterMod.MODID);

    /** The server room panels: plain wall blocks, three looks. */
    public static final DeferredBlock<Block> SERVER_PANEL = simple("server_panel");
    public static final DeferredBlock<Block> SERVER_PANEL_VENTED = simple("server_panel_vented");
    public static final DeferredBlock<Block> SERVER_PANEL_TRAY = simple("server_panel_tray");

    /** The machines of the starter kit. Only the Rack holds anything here: its server bays. */
    public static final DeferredBlock<RackBlock> RACK = withItem(BLOCKS.register("rack",
            () -> new RackBlock(BlockBehaviour.Properties.of())));
    /**
     * Like the other plain blocks, this has no block entity and holds nothing.
     */
    public static final DeferredBlock<Block> MINING_RIG = simple("mining_rig");
    public static final DeferredBlock<Block> HOSTING_RACK = simple("hosting_rack");
    public static final DeferredBlock<Block> CABLE = simple("cable");
    public static final DeferredBlock<Block> SOLAR_PANEL = simple("solar_panel");

    private ModBlocks() {}

    /**
     * Default properties, so every plain block shares the same behaviour.
     */
    private static DeferredBlock<Block> simple(String name) {
        return withItem(BLOCKS.registerSimpleBlock(name, BlockBehaviour.Properties.of()));
    }

    /**
     * Returns the same holder, so each field can be registered and assigned in one expression.
     */
    private static <B extends Block> DeferredBlock<B> withItem(DeferredBlock<B> block) {
        // The item takes the block's own id.
        ModItems.ITEMS.registerSimpleBlockItem(block);
        return block;
    }
}
