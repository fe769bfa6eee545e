package com.example.datacenter.wallet;

import dev.ftb.mods.ftbteams.api.FTBTeamsAPI;
import dev.ftb.mods.ftbteams.api.Team;
import dev.ftb.mods.ftbteams.api.TeamManager;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/** Whose wallet a player's money goes to: their FTB Teams party's while they are in one, else their own. */
public final class WalletOwners {
    private WalletOwners() {}

    /** The party's id when the player is in a party, else the player's own UUID. */
    public static UUID keyFor(MinecraftServer server, UUID playerId) {
        // Only party teams count, so a player outside a party keeps their own UUID.
        return party(manager -> manager.getTeamForPlayerID(playerId)).map(Team::getId).orElse(playerId);
    }

    /** The party's name when owner is a party, else null (a player owns it). */
    public static @Nullable Component teamName(MinecraftServer server, UUID owner) {
        // A player's UUID finds no party here, so solo owners get null.
        return party(manager -> manager.getTeamByID(owner)).map(Team::getName).orElse(null);
    }

    private static Optional<Team> party(Function<TeamManager, Optional<Team>> find) {
        FTBTeamsAPI.API api = FTBTeamsAPI.api();
        // Before the team manager loads, nobody is in a party, and every player owns their own
        // wallet.
        return api.isManagerLoaded() ? find.apply(api.getManager()).filter(Team::isPartyTeam) : Optional.empty();
    }
}
