// Stand-in for Minecraft's TicketType.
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
