// Stand-in for FTB Teams' FTBTeamsAPI.
package dev.ftb.mods.ftbteams.api;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import net.minecraft.network.chat.Component;

/** Entry point to the teams of the running server, kept in memory only. */
public final class FTBTeamsAPI {
    private static volatile TeamManager manager;
    private static final API API = new API() {
        @Override
        public boolean isManagerLoaded() {
            return manager != null;
        }

        @Override
        public TeamManager getManager() {
            return Optional.ofNullable(manager).orElseThrow(() -> new IllegalStateException("No team manager"));
        }
    };

    private FTBTeamsAPI() {
    }

    /** The API. */
    public static API api() {
        return API;
    }

    /** Stand-in only: installs a fresh empty manager, as a starting server does. */
    public static void loadManager() {
        manager = new Manager();
    }

    /** What the mod asks of FTB Teams. */
    public interface API {
        /** Whether a server has loaded the manager. */
        boolean isManagerLoaded();

        /** The manager; IllegalStateException before {@link #loadManager()}. */
        TeamManager getManager();
    }

    private static final class Manager implements TeamManager {
        private final Map<UUID, Party> teams = new HashMap<>();

        @Override
        public Optional<Team> getTeamForPlayerID(UUID player) {
            // Gives empty for a player in no party; in FTB Teams every known player has at least a
            // personal player team.
            return teams.values().stream().filter(t -> t.members.contains(player)).findFirst().map(Team.class::cast);
        }

        @Override
        public Optional<Team> getTeamByID(UUID teamId) {
            return Optional.ofNullable(teams.get(teamId));
        }

        @Override
        public Team createParty(String name, List<UUID> members) {
            if (members.isEmpty()) {
                throw new IllegalArgumentException("A party needs a member");
            }
            teams.values().forEach(t -> t.members.removeAll(members));
            teams.values().removeIf(t -> t.members.isEmpty());
            Party party = new Party(name);
            party.members.addAll(members);
            teams.put(party.id, party);
            return party;
        }
    }

    /** A party; members in joining order, owner first. */
    private static final class Party implements Team {
        private final UUID id = UUID.randomUUID();
        private final String name;
        private final Set<UUID> members = new LinkedHashSet<>();

        Party(String name) {
            this.name = name;
        }

        @Override
        public UUID getId() {
            return id;
        }

        @Override
        public boolean isPartyTeam() {
            return true;
        }

        @Override
        public Component getName() {
            return Component.literal(name);
        }

        @Override
        public Set<UUID> getMembers() {
            return Collections.unmodifiableSet(members);
        }
    }
}
