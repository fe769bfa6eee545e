// Stand-in for Minecraft 1.21.1's net.minecraft.world.inventory.AbstractContainerMenu (Minecraft is not served by Maven Central).
package net.minecraft.world.inventory;

/** A menu open on a player's screen. */
public abstract class AbstractContainerMenu {
    /** Re-sends the menu's contents to the client; the stand-in has no client to send to. */
    public void sendAllDataToRemote() {}
}
