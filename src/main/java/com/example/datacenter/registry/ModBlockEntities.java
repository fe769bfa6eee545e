/*
 * Declares the block entity type register under the mod id with one entry, "rack". That type
 * creates a RackBlockEntity for the Rack block. The supplier runs during registration, after the
 * blocks exist, so ModBlocks.RACK.get() resolves.
 */
package com.example.datacenter.registry;

import com.example.datacenter.DataCenterMod;
import com.example.datacenter.rack.RackBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The mod's block entity types. */
public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, DataCenterMod.MODID);

    /**
     * build(null) gives the type no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RackBlockEntity>> RACK =
            BLOCK_ENTITY_TYPES.register("rack",
                    () -> BlockEntityType.Builder.of(RackBlockEntity::new, ModBlocks.RACK.get()).build(null));

    private ModBlockEntities() {}
}
