// Stand-in for Minecraft's InventoryMenu.
package net.minecraft.world.inventory;

/** The player's own inventory screen. */
public class InventoryMenu extends AbstractContainerMenu {}
