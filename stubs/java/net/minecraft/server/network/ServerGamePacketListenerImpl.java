// Stand-in for Minecraft's ServerGamePacketListenerImpl.
package net.minecraft.server.network;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** A player's connection; closing it prints {@code [kick NAME] reason} and logs the player out. */
public class ServerGamePacketListenerImpl {
    private final MinecraftServer server;
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public void disconnect(Component reason) {
        server.print("[kick " + player.getGameProfile().getName() + "] " + reason.getString());
        server.getPlayerList().remove(player);
    }
}
