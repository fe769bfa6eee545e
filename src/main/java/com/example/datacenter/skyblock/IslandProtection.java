package com.example.datacenter.skyblock;

import com.example.datacenter.Config;
import com.example.datacenter.wallet.WalletOwners;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

/// Claim enforcement: island members may work their island; everyone else is turned away at
/// every interaction event handled here.
public final class IslandProtection {
    private IslandProtection() {
    }

    /// Strict claim rule: also denies outside every claim and always inside the champion museum.
    public static boolean denied(Player player, BlockPos pos) {
        return denied(player, pos, false);
    }

    /// Soft rule: with ZONE_USE_OUTSIDE enabled, interaction outside every claim is allowed,
    /// while it is still denied inside a foreign island and the museum.
    public static boolean deniedUse(Player player, BlockPos pos) {
        return denied(player, pos, Config.ZONE_USE_OUTSIDE.get());
    }

    /**
     * useOnly relaxes only the outside-every-claim case; foreign islands and the museum are denied
     * either way.
     */
    private static boolean denied(Player player, BlockPos pos, boolean useOnly) {
        // Only server-side players are checked; any other player passed in is allowed.
        if (!(player instanceof ServerPlayer sp)) return false;
        // Protection applies only to the overworld of a void-world server while active() holds;
        // everywhere else nothing is denied.
        if (!active(sp.server) || sp.level().dimension() != Level.OVERWORLD
                || !SkyblockIsland.isVoidWorld(sp.server.overworld())) return false;
        // the museum denies everyone, even creative OPs; OPs in creative bypass the claim rule outside it
        if (ChampionMuseum.contains(pos)) {
            notice(sp, null);
            resync(sp);
            return true;
        }
        // Permission level 2 in creative skips the claim rule, but only after the museum check
        // above.
        if (sp.hasPermissions(2) && sp.gameMode.getGameModeForPlayer() == GameType.CREATIVE) return false;
        MinecraftServer server = sp.server;
        Optional<Map.Entry<UUID, IslandData.Island>> zone = IslandData.get(server).at(pos);
        // A member of the island that holds this position is always allowed, under both rules.
        if (zone.isPresent() && isMember(server, sp.getUUID(), zone.get().getKey(), zone.get().getValue()))
            return false;
        // soft zone: outside any claim is open; inside one the strict rule denies
        if (useOnly && zone.isEmpty()) return false;
        // A null zone makes the notice use the no-zone message instead of naming an owner.
        notice(sp, zone.orElse(null));
        resync(sp);
        return true;
    }

    /// The client may already have predicted a cancelled interaction, so a denial re-sends the
    /// open menu (and the inventory menu) once on the next tick.
    private static final Set<UUID> RESYNC_PENDING = new HashSet<>();

    private static void resync(ServerPlayer player) {
        // Set.add returns false when a resync is already queued, so several denials in one tick
        // send only one refresh.
        if (!RESYNC_PENDING.add(player.getUUID())) return;
        MinecraftServer server = player.server;
        // Scheduled for the next tick so the re-send follows whatever the client already predicted
        // for the cancelled action.
        server.tell(new TickTask(server.getTickCount() + 1, () -> {
            RESYNC_PENDING.remove(player.getUUID());
            // The player object is captured in the lambda; a player gone by the next tick gets
            // nothing sent.
            if (player.hasDisconnected()) return;
            player.containerMenu.sendAllDataToRemote();
            // When another menu is open, the player's own inventory is re-sent too; when only the
            // inventory is open, one send covers both.
            if (player.containerMenu != player.inventoryMenu) player.inventoryMenu.sendAllDataToRemote();
        }));
    }

    /// Protection follows the three-way `zone_protection` mode: AUTO means "dedicated servers
    /// only".
    public static boolean active(MinecraftServer server) {
        return Config.ISLAND_COMMANDS.get()
                && decide(Config.ZONE_PROTECTION.get(), server.isDedicatedServer());
    }

    static boolean decide(Config.ZoneProtection mode, boolean dedicated) {
        return switch (mode) {
            case ALWAYS -> true;
            case NEVER -> false;
            case AUTO -> dedicated;
        };
    }

    /// Members: the deed's wallet owner, and the island's builder.
    public static boolean isMember(MinecraftServer server, UUID player, UUID owner,
                                   IslandData.Island island) {
        // Membership is compared through the wallet key, so the deed owner is matched by that key
        // rather than by the player UUID itself.
        if (WalletOwners.keyFor(server, player).equals(owner)) return true;
        // the builder counts only while the owner is not a living party
        return island.builder().equals(player) && !IslandCommands.isLivingParty(server, owner);
    }

    /**
     * Gap in game ticks between action-bar notices to one player; at 20 ticks per second, 40 means
     * at most one notice every two seconds.
     */
    private static final long NOTICE_GAP = 40;
    private static final Map<UUID, Long> LAST_NOTICE = new HashMap<>();

    private static void notice(ServerPlayer player, Map.Entry<UUID, IslandData.Island> zone) {
        long now = player.level().getGameTime();
        Long last = LAST_NOTICE.get(player.getUUID());
        // Repeated denials inside the gap still cancel the action, but stay silent.
        if (last != null && now - last < NOTICE_GAP) return;
        LAST_NOTICE.put(player.getUUID(), now);
        Component line = zone == null
                ? Component.translatable("command.datacenter.island.no_zone")
                : Component.translatable("command.datacenter.island.protected",
                        IslandCommands.ownerName(player.server, zone.getKey(), zone.getValue()));
        // The translatable component is copied before styling, and true shows it on the action bar
        // rather than in chat.
        player.displayClientMessage(line.copy().withStyle(ChatFormatting.RED), true);
    }

    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent event) {
        if (denied(event.getPlayer(), event.getPos())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onPlace(BlockEvent.EntityPlaceEvent event) {
        if (event.getEntity() instanceof Player player && denied(player, event.getPos()))
            event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onTrample(BlockEvent.FarmlandTrampleEvent event) {
        if (event.getEntity() instanceof Player player && denied(player, event.getPos()))
            event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (deniedUse(event.getEntity(), event.getPos())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (denied(event.getEntity(), event.getPos())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // food and potions may always be used; any other item use follows the strict rule
        ItemStack stack = event.getItemStack();
        // Food and potions skip the check entirely, so they stay usable even in the museum.
        if (!stack.has(DataComponents.FOOD) && !stack.has(DataComponents.POTION_CONTENTS))
            if (denied(event.getEntity(), event.getEntity().blockPosition())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // The target entity's block position decides, so a member can be refused an entity that
        // stands on a foreign claim.
        if (deniedUse(event.getEntity(), event.getTarget().blockPosition())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
        if (deniedUse(event.getEntity(), event.getTarget().blockPosition())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        if (denied(event.getEntity(), event.getTarget().blockPosition())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onPickup(ItemEntityPickupEvent.Pre event) {
        if (denied(event.getPlayer(), event.getItemEntity().blockPosition()))
            event.setCanPickup(TriState.FALSE);
    }

    @SubscribeEvent
    public static void onProjectile(ProjectileImpactEvent event) {
        // Projectiles without a player owner are never checked.
        if (!(event.getProjectile().getOwner() instanceof Player player)) return;
        HitResult hit = event.getRayTraceResult();
        // Block hits use the struck block, entity hits the entity's block, and any other result
        // the block containing the hit location.
        BlockPos pos = hit instanceof BlockHitResult b ? b.getBlockPos()
                : hit instanceof EntityHitResult e ? e.getEntity().blockPosition()
                : BlockPos.containing(hit.getLocation());
        if (denied(player, pos)) {
            event.setCanceled(true);
            // the denied projectile is removed as well
            event.getProjectile().discard();
        }
    }
}
