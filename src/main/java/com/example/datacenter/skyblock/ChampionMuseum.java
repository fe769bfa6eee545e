/*
 * Puts the previous season's champion islands back into the overworld and answers position checks
 * against them through one volatile list of placed exhibits. placeIfDue reads each champion's
 * archived structure file through place(), which registers the exhibit, pastes it, freezes and
 * strips its entities, puts its cabinets into demo mode and raises a name board. contains(),
 * frozen(), placed() and visit() read only that list, never SeasonState, so the list must be
 * filled by placeIfDue before they report anything. The server-stopped handler empties it.
 */
package com.example.datacenter.skyblock;

import com.example.datacenter.DataCenterMod;
import com.example.datacenter.rack.BladeActivityTracker;
import com.example.datacenter.rack.DemoCabinet;
import com.example.datacenter.staff.TechnicianEntity;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

/**
 * The champion exhibits — the previous season's winning islands, pasted back at
 * {@code x = ±}{@link #DISTANCE}, {@code z = 0}. Their mobs are frozen, technicians removed
 * and cabinets put into demo mode; block entities inside that are not demo cabinets are
 * reported as {@link #frozen}. Placed once per season.
 */
public final class ChampionMuseum {

    /** Distance along x from the world centre to each exhibit: the team champion west, the
        solo champion east. */
    static final int DISTANCE = 800;

    private static final String TAG = "datacenter_museum";

    /** Live mirror of the placed exhibits. */
    private static volatile List<SeasonState.Exhibit> exhibits = List.of();

    private ChampionMuseum() {}

    /** Paste the previous season's champions in, once; a champion whose island cannot be
        read is logged and skipped. */
    static void placeIfDue(MinecraftServer server, SeasonState state) {
        // The mirror is refreshed from saved state before any early return, so after a restart
        // contains() and frozen() cover exhibits placed in an earlier run.
        exhibits = List.copyOf(state.exhibits);
        // Season 1 has no predecessor; otherwise state.number 3 shows season 2's champions.
        // museumPlaced limits placement to one attempt per season.
        if (state.museumPlaced || state.number <= 1) return;
        List<Season.Champion> champions = Season.champions(server, state.number - 1);
        // The flag is saved before pasting, so a champion whose file fails to read is not tried
        // again on a later call.
        state.museumPlaced = true;
        state.setDirty();
        for (Season.Champion c : champions) {
            // A champion with no archived file is skipped without a log line.
            if (c.file() == null) continue;
            place(server, state.number - 1, c).ifPresent(state.exhibits::add);
        }
        // Replaces the mirror that place() grew one exhibit at a time with an immutable copy of
        // the saved list.
        exhibits = List.copyOf(state.exhibits);
    }

    /** Read one champion's island back in and stand it at {@code ±DISTANCE}. */
    private static Optional<SeasonState.Exhibit> place(MinecraftServer server, int season,
            Season.Champion c) {
        // c.file() is resolved against the season archive directory.
        Path path = Season.archiveDir(server).resolve(c.file());
        StructureTemplate template;
        // RuntimeException is caught as well as IOException, so a failure while reading or parsing
        // one champion's file is logged and placeIfDue carries on with the next champion.
        try {
            template = server.getStructureManager()
                    .readStructure(NbtIo.readCompressed(path, NbtAccounter.unlimitedHeap()));
        } catch (IOException | RuntimeException e) {
            DataCenterMod.LOGGER.error("Could not read the season {} {} champion's island from {}",
                    season, c.kind(), path, e);
            return Optional.empty();
        }
        ServerLevel level = server.overworld();
        // Only the kind "team" goes west to -DISTANCE; every other kind goes east to +DISTANCE, at
        // the spawn centre's height.
        BlockPos centre = new BlockPos(
                c.kind().equals("team") ? -DISTANCE : DISTANCE,
                SkyblockIsland.SPAWN_CENTRE.getY(), 0);
        // c.offset() is the champion's centre measured from the template's corner, so this lands
        // that point on centre; offset (20, 5, 20) at centre (800, 64, 0) gives min (780, 59,
        // -20).
        BlockPos min = centre.subtract(c.offset());
        Vec3i size = template.getSize();
        // max is inclusive: a template 41 wide starting at x 780 ends at x 820.
        BlockPos max = min.offset(size.getX() - 1, size.getY() - 1, size.getZ() - 1);
        SeasonState.Exhibit exhibit = new SeasonState.Exhibit(c.kind(), c.name(), season,
                centre, min, max);
        // Register the exhibit before placing, so contains() already covers it.
        List<SeasonState.Exhibit> withIt = new ArrayList<>(exhibits);
        withIt.add(exhibit);
        exhibits = List.copyOf(withIt);
        template.placeInWorld(level, min, min, new StructurePlaceSettings(),
                level.getRandom(), Block.UPDATE_CLIENTS);

        // Technicians go; mobs stay, frozen and invulnerable.
        AABB box = new AABB(min.getX(), min.getY(), min.getZ(),
                max.getX() + 1, max.getY() + 1, max.getZ() + 1);
        // The box runs to max + 1 on each axis so entities in the last block row of the footprint
        // are included.
        for (Entity e : level.getEntitiesOfClass(Entity.class, box)) {
            if (e instanceof TechnicianEntity) {
                e.discard();
            } else if (e instanceof Mob mob) {
                // Persistence keeps the frozen mobs from despawning.
                mob.setNoAi(true);
                mob.setInvulnerable(true);
                mob.setPersistenceRequired();
            }
        }

        // Only chunks overlapping the footprint are scanned, and exhibit.contains filters out
        // block entities that lie in those chunks but outside it; x from 780 to 820 covers chunk
        // columns 48 to 51.
        int cabinets = 0;
        for (int cx = SectionPos.blockToSectionCoord(min.getX());
             cx <= SectionPos.blockToSectionCoord(max.getX()); cx++) {
            for (int cz = SectionPos.blockToSectionCoord(min.getZ());
                 cz <= SectionPos.blockToSectionCoord(max.getZ()); cz++) {
                for (BlockEntity be : level.getChunk(cx, cz).getBlockEntities().values()) {
                    if (be instanceof DemoCabinet cabinet && exhibit.contains(be.getBlockPos())) {
                        cabinet.setDemo(true);
                        BladeActivityTracker.sync(be);
                        cabinets++;
                    }
                }
            }
        }
        // The board goes up after the paste, so the template does not overwrite it.
        board(level, exhibit);
        DataCenterMod.LOGGER.info("Season {} {} champion {} on display at {} ({} cabinets in demo mode).",
                season, c.kind(), c.name(), centre, cabinets);
        return Optional.of(exhibit);
    }

    /** The name board above the exhibit's centre. */
    private static void board(ServerLevel level, SeasonState.Exhibit exhibit) {
        Component text = Component.empty()
                .append(Component.literal("SEASON " + exhibit.season() + " CHAMPION")
                        .withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD))
                .append(Component.literal("\n" + (exhibit.kind().equals("team")
                        ? "Best team" : "Best solo player")).withStyle(ChatFormatting.GRAY))
                .append(Component.literal("\n" + exhibit.name()).withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD))
                .append(Component.literal("\nLook around - nothing here can be touched.")
                        .withStyle(ChatFormatting.WHITE))
                .append(Component.literal("\n/island spawn takes you back").withStyle(ChatFormatting.DARK_GRAY));
        CompoundTag data = new CompoundTag();
        data.putString("id", "minecraft:text_display");
        data.putString("billboard", "vertical");
        data.putString("alignment", "center");
        data.putString("text", Component.Serializer.toJson(text, level.registryAccess()));
        data.putInt("line_width", 260);
        data.putInt("background", 0xB0101418);
        ListTag tags = new ListTag();
        tags.add(StringTag.valueOf(TAG));
        data.put("Tags", tags);

        BlockPos c = exhibit.centre();
        // If the entity cannot be created from the tag, no board appears and nothing is logged.
        EntityType.create(data, level).ifPresent(entity -> {
            // The board sits 3.5 blocks above the centre block, 2.5 blocks toward negative z,
            // centred on the block in x.
            entity.moveTo(c.getX() + 0.5, c.getY() + 3.5, c.getZ() - 2.5, 0f, 0f);
            entity.setInvulnerable(true);
            level.addFreshEntity(entity);
        });
    }

    /** Inside a placed museum? */
    public static boolean contains(BlockPos pos) {
        // The enhanced for reads the volatile field once, so a list swapped in by place() does not
        // disturb a check in progress.
        for (SeasonState.Exhibit e : exhibits) if (e.contains(pos)) return true;
        return false;
    }

    /** Is a block entity frozen as part of a champion's display? Read straight off the live
        mirror. Only the overworld hosts the museum, and demo cabinets are not frozen. */
    public static boolean frozen(BlockEntity be) {
        // Exits early before any level lookup while no exhibit is placed.
        if (exhibits.isEmpty()) return false;
        Level level = be.getLevel();
        // A block entity with no level, on the client, or outside the overworld is never frozen,
        // even if its coordinates fall inside an exhibit.
        if (level == null || level.isClientSide() || level.dimension() != Level.OVERWORLD
                || !contains(be.getBlockPos())) {
            return false;
        }
        // Only a DemoCabinet with demo mode on is exempt; one whose demo flag is off counts as
        // frozen like any other block entity.
        return !(be instanceof DemoCabinet cabinet && cabinet.isDemo());
    }

    /** Has the museum been placed? */
    static boolean placed(MinecraftServer server) {
        return !exhibits.isEmpty();
    }

    /** Teleport a player to the exhibit of the given kind. */
    static int visit(ServerPlayer player, String kind) {
        // The first exhibit whose kind matches exactly is used, while the message below calls any
        // kind other than "team" solo.
        Optional<SeasonState.Exhibit> exhibit = exhibits.stream()
                .filter(e -> e.kind().equals(kind)).findFirst();
        if (exhibit.isEmpty()) {
            player.sendSystemMessage(Component.literal("There is no "
                            + ("team".equals(kind) ? "team" : "solo")
                            + " champion's island on display this season.")
                    .withStyle(ChatFormatting.RED));
            // 0 reports failure to the caller and 1 reports success.
            return 0;
        }
        SeasonState.Exhibit e = exhibit.get();
        // The player lands on the block above the exhibit's centre.
        IslandCommands.teleport(player, player.server.overworld(), e.centre().above());
        player.sendSystemMessage(Component.literal("Season " + e.season() + " champion: ")
                .withStyle(ChatFormatting.GOLD)
                .append(Component.literal(e.name()).withStyle(ChatFormatting.AQUA))
                .append(Component.literal(
                                " - look around, nothing here can be touched. /island spawn takes you back.")
                        .withStyle(ChatFormatting.GRAY)));
        return 1;
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Clearing the list means a later server started in the same process sees no exhibits
        // until placeIfDue refills it from saved state.
        exhibits = List.of();
    }
}
