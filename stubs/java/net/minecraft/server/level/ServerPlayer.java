// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

/** A player connected to the server; what is sent to them is printed as {@code [to NAME]} or {@code [actionbar NAME]}. */
public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    public final ServerGamePacketListenerImpl connection;
    private boolean disconnected;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
        this.connection = new ServerGamePacketListenerImpl(server, this);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    /** Operators have level 4, everybody else 0. */
    public boolean hasPermissions(int level) {
        return (server.getPlayerList().isOp(getGameProfile()) ? 4 : 0) >= level;
    }

    public boolean setGameMode(GameType gameType) {
        return gameMode.changeGameModeForPlayer(gameType);
    }

    public boolean hasDisconnected() {
        return disconnected;
    }

    /** The stand-in's own: marks the player gone when the connection closes. */
    public void disconnect() {
        disconnected = true;
    }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        // The level and rotation are ignored; Minecraft moves the player into the given level.
        teleportTo(x, y, z);
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        server.print("[" + (actionBar ? "actionbar " : "to ") + getGameProfile().getName() + "] " + message.getString());
    }

    public void sendSystemMessage(Component message) {
        displayClientMessage(message, false);
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, this, hasPermissions(4) ? 4 : 0);
    }
}
