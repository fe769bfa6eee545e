package com.example.datacenter;

import com.example.datacenter.registry.ModBlocks;
import com.example.datacenter.registry.ModItems;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * The gear a player starts an island with - what Config.GIVE_STARTER_KIT's comment lists: a Rack,
 * a Mining Rig, a Hosting Rack, two assembled Servers, cabling and a solar panel.
 */
public final class StarterKit {
    /** Cable blocks in the kit: enough to wire the three machines to the panel. */
    private static final int CABLES = 16;

    private StarterKit() {}

    /** Hands the kit over when the setting is on; what does not fit is dropped at the player's feet. */
    public static void grantOnIslandCreated(ServerPlayer player) {
        // The setting is read on every call, so changing it affects the next island created.
        if (!Config.GIVE_STARTER_KIT.get()) return;
        for (ItemStack stack : List.of(new ItemStack(ModBlocks.RACK), new ItemStack(ModBlocks.MINING_RIG),
                new ItemStack(ModBlocks.HOSTING_RACK), assembledStarterServer(), assembledStarterServer(),
                new ItemStack(ModBlocks.CABLE, CABLES), new ItemStack(ModBlocks.SOLAR_PANEL))) {
            // Inventory.add shrinks the stack by what fit, so only the remainder is dropped.
            if (!player.getInventory().add(stack)) player.drop(stack, false);
        }
    }

    /** One server, ready for a Rack's bay. */
    public static ItemStack assembledStarterServer() {
        // Each call makes a fresh stack, so the kit's two servers are separate stacks.
        return new ItemStack(ModItems.SERVER);
    }
}
