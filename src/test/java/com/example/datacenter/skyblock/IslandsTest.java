/*
 * Tests the skyblock islands on a running server. The first login builds the spawn island and
 * hands out the kit, and island create gives one island per owner or party. Zones refuse building
 * by others while still allowing use, and config switches change both rules. The last test gives
 * each server its own subfolder so the two configs stay apart.
 */
package com.example.datacenter.skyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.datacenter.Config.ZoneProtection;
import com.example.datacenter.TestServer;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IslandsTest {
    @Test
    void firstLoginBuildsTheSpawnIslandOnceAndGivesTheKit(@TempDir Path dir) throws IOException {
        try (TestServer s = TestServer.start(dir)) {
            String out = s.run("join ann", "look", "block 0 64 0", "block 0 65 -4", "block 3 65 3", "block -3 64 3", "block -2 65 4");
            assertTrue(out.contains("= player ann at 0.5 65.0 0.5 holding [1 datacenter:rack, 1 datacenter:mining_rig,"
                    + " 1 datacenter:hosting_rack, 2 datacenter:server, 16 datacenter:cable, 1 datacenter:solar_panel]"));
            assertTrue(out.contains("= minecraft:smooth_stone\n= datacenter:server_panel\n= minecraft:oak_sapling\n"
                    + "= minecraft:water\n= minecraft:oak_sign {front_text:{messages:[\"{\\\"text\\\":\\\"/island create\\\""));
            assertEquals(new BlockPos(0, 65, 0), s.server.overworld().getSharedSpawnPos());
            // ben joins after the island is built and is expected to hold nothing, so the kit is
            // not handed to every newcomer.
            assertTrue(s.run("join ben", "look").contains("= player ben at 0.5 65.0 0.5 holding []"));
        }
    }

    @Test
    void withoutTheCampusBlueprintTheFirstLoginBuildsThePlainIsland(@TempDir Path dir) throws IOException {
        try (TestServer s = TestServer.start(dir)) {
            s.run("join ann");
            assertFalse(IslandData.get(s.server).hubCampusPlaced());
            // Even with no campus placed, hubStands holds, so the plain island built at first
            // login counts as the hub.
            assertTrue(HubCampus.hubStands(s.server.overworld()));
        }
    }

    @Test
    void islandCreateGivesOneIslandPerOwnerWhoseZoneOnlyItsMembersMayTouch(@TempDir Path dir) throws IOException {
        try (TestServer s = TestServer.start(dir)) {
            s.run("join ann", "join bob", "party crew cat dan", "join cat", "join dan");
            String out = s.run("as ann island create", "as ann island create", "look");
            // A second create by the same owner is refused. The first create moves ann to the
            // block centre of her island point, 0.5 past each of its x and z coordinates.
            assertTrue(out.contains("[to ann] Your island is at -5080 8.") && out.contains("[to ann] You already have an island.")
                    && out.contains("player ann at -5079.5 65.0 8.5"));
            assertEquals("= placed minecraft:stone\n= broke minecraft:stone",
                    s.run("as ann place -5080 65 10", "as ann break -5080 65 10"));
            assertEquals("[actionbar bob] This is ann's island - you can only build on your own.\n= denied",
                    s.run("as bob break -5080 64 8"));
            // At the spawn island, outside any owner's zone, bob may use a block but not break it.
            assertEquals("= used minecraft:smooth_stone\n= denied", s.run("as bob use 0 64 0", "as bob break 0 64 0"));
            assertTrue(s.run("as ann island spawn", "look").contains("player ann at 0.5 65.0 0.5"));

            // A party member's island is the party's: every member builds there, none gets a second.
            assertTrue(s.run("as cat island create").contains("[to cat] Your island is at 8 -5080."));
            // dan is in cat's party, so his create is refused with result 0, and he can build on
            // cat's island as a member.
            assertEquals("[to dan] Your team already has an island.\n= 0\n= placed minecraft:stone",
                    s.run("as dan island create", "as dan place 8 65 -5078"));
        }
    }

    @Test
    void zoneModesAndTheSoftRuleForUseOutsideZones(@TempDir Path dir) throws IOException {
        // decide takes a mode and a flag. AUTO follows the flag, while ALWAYS answers true and
        // NEVER answers false whatever the flag.
        assertTrue(IslandProtection.decide(ZoneProtection.AUTO, true));
        assertFalse(IslandProtection.decide(ZoneProtection.AUTO, false));
        assertTrue(IslandProtection.decide(ZoneProtection.ALWAYS, false));
        assertFalse(IslandProtection.decide(ZoneProtection.NEVER, true));
        try (TestServer s = TestServer.start(dir.resolve("shut"), "[skyblock]", "useOutsideZones = false")) {
            assertTrue(s.run("join eve", "as eve use 0 64 0").endsWith("= denied"));
        }
        try (TestServer s = TestServer.start(dir.resolve("open"), "[skyblock]", "zoneProtection = \"NEVER\"")) {
            assertTrue(s.run("join eve", "as eve break 0 64 0").endsWith("= broke minecraft:smooth_stone"));
        }
    }
}
