// Stand-in for FTB Teams' Team.
package dev.ftb.mods.ftbteams.api;

import java.util.Set;
import java.util.UUID;
import net.minecraft.network.chat.Component;

/** A team of players (the stand-in has party teams only). */
public interface Team {
    /** The team id. */
    UUID getId();

    /** Whether this is a party rather than a player's own team. */
    boolean isPartyTeam();

    /** The display name. */
    Component getName();

    /** The members' UUIDs, owner first. */
    Set<UUID> getMembers();
}
