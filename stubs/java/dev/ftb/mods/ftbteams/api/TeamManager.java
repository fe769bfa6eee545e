// Stand-in for FTB Teams' TeamManager.
package dev.ftb.mods.ftbteams.api;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

/** The teams of the running server. */
public interface TeamManager {
    /** The party {@code player} is a member of, if any. */
    Optional<Team> getTeamForPlayerID(UUID player);

    /** The team with id {@code teamId}, if any. */
    Optional<Team> getTeamByID(UUID teamId);

    /**
     * Stand-in only: a new party with a random id, the first member as owner. Members leave their
     * old party first; a party left empty is removed. IllegalArgumentException if none are given.
     */
    Team createParty(String name, List<UUID> members);
}
