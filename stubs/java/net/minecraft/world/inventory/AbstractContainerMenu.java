// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

/** A menu open on a player's screen. */
public abstract class AbstractContainerMenu {
    /** Re-sends the menu's contents to the client; the stand-in has no client to send to. */
    public void sendAllDataToRemote() {}
}
