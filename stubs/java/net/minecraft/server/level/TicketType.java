// Stand-in for Minecraft 1.21.1's net.minecraft.server.level.TicketType (Minecraft is not served by Maven Central).
package net.minecraft.server.level;

import net.minecraft.util.Unit;

/** Why chunks are held loaded. */
public final class TicketType<T> {
    public static final TicketType<Unit> START = new TicketType<>("start");
    private final String name;

    private TicketType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
