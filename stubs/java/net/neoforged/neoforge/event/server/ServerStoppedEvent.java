// Stand-in for NeoForge 21.1's net.neoforged.neoforge.event.server.ServerStoppedEvent (NeoForge is not served by Maven Central).
package net.neoforged.neoforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.Event;

/** Posted once the server has stopped and saved. */
public class ServerStoppedEvent extends Event {
    private final MinecraftServer server;

    public ServerStoppedEvent(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
