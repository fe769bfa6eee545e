package com.example.datacenter.registry;

import com.example.datacenter.DataCenterMod;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The mod's items; the block items are added by {@link ModBlocks}. */
public final class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(DataCenterMod.MODID);

    /** A server blade, what a Rack's bays hold. */
    public static final DeferredItem<Item> SERVER = ITEMS.registerSimpleItem("server");

    private ModItems() {}
}
