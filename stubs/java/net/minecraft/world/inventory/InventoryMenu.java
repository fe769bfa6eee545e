// Stand-in for Minecraft 1.21.1's net.minecraft.world.inventory.InventoryMenu (Minecraft is not served by Maven Central).
package net.minecraft.world.inventory;

/** The player's own inventory screen. */
public class InventoryMenu extends AbstractContainerMenu {}
