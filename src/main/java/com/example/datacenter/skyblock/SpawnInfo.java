package com.example.datacenter.skyblock;

import com.example.datacenter.Config;
import com.example.datacenter.mining.BitcoinPriceHistory;
import com.example.datacenter.mining.MiningEra;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Floating text displays at spawn on the hub world: the season countdown, the
 * Discord invite and the season champions.
 *
 * <p>The displays are real entities in the world. Each one is found again by its
 * own tag after a restart, so duplicates are removed rather than piling up.
 */
public final class SpawnInfo {
    private SpawnInfo() {}

    /** Once a second, so the countdown keeps ticking. */
    private static final int INTERVAL = 20;

    /** Found again by tag after a restart, and de-duplicated if there is more than one. */
    private static final String TAG_SEASON = "datacenter_season";
    private static final String TAG_DISCORD = "datacenter_discord";
    /** Discord's own blurple. */
    private static final TextColor DISCORD_BLURPLE = TextColor.fromRgb(0x5865F2);

    /** Offset of the season display from the spawn centre. */
    private static final double[] SEASON_AT = {0.0, 5.3, 3.5};

    /** Offset of the Discord display from the spawn centre. */
    private static final double[] DISCORD_AT = {0.0, 4.2, 3.5};

    private static final String TAG_CHAMPIONS = "datacenter_champions";

    /** Offset of the champions display from the spawn centre. */
    private static final double[] CHAMPIONS_AT = {32.5, 4.4, 0.5};

    public static void tick(MinecraftServer server) {
        // Only runs on server ticks divisible by 20. With the usual 20 ticks a second, that is
        // once a second.
        if (server.getTickCount() % INTERVAL == 0) update(server);
    }

    static void update(MinecraftServer server) {
        ServerLevel level = server.overworld();
        // Only on the protected hub world.
        boolean here = IslandProtection.active(server)
                && SkyblockIsland.isVoidWorld(level)
                && HubCampus.hubStands(level);
        // The season and champions displays need the hub conditions as well as an active season,
        // and the Discord display needs a non-empty invite.
        boolean season = here && Season.active(server);
        show(level, TAG_SEASON, SEASON_AT, 260, season ? seasonText(level) : null);
        show(level, TAG_DISCORD, DISCORD_AT, 260, here && !invite().isEmpty() ? discordText() : null);
        show(level, TAG_CHAMPIONS, CHAMPIONS_AT, 180, season ? championsText(server) : null);
    }

    /**
     * Make sure there is exactly one display carrying {@code tag} at {@code at}, showing
     * {@code text} - or none, when {@code text} is {@code null}. Updating in place changes
     * the text without recreating the entity, which is what lets the timer count down.
     */
    private static void show(ServerLevel level, String tag, double[] at, int width, Component text) {
        BlockPos centre = SkyblockIsland.SPAWN_CENTRE;
        List<Display.TextDisplay> found = level.getEntitiesOfClass(Display.TextDisplay.class,
                new AABB(centre).inflate(48), e -> e.getTags().contains(tag));
        if (text == null) {
            found.forEach(Entity::discard);
            return;
        }
        // Keeps only the first match and discards the rest, so duplicates left by a restart
        // collapse to one.
        for (int extra = 1; extra < found.size(); extra++) found.get(extra).discard();
        String json = Component.Serializer.toJson(text, level.registryAccess());
        double x = centre.getX() + at[0];
        double y = centre.getY() + at[1];
        double z = centre.getZ() + at[2];
        if (found.isEmpty()) {
            // EntityType.create may give nothing, and then no display is made this pass; it is
            // tried again on the next update.
            EntityType.create(pattern(tag, json, width), level).ifPresent(entity -> {
                entity.moveTo(x, y, z, 0, 0);
                entity.setInvulnerable(true);
                level.addFreshEntity(entity);
            });
            return;
        }
        // Round-trip the entity's own data so only the text changes; everything
        // else keeps whatever it is.
        Display.TextDisplay display = found.get(0);
        // Moves the display only when it has drifted more than 0.1 blocks (squared distance 0.01).
        if (display.distanceToSqr(x, y, z) > 0.01) display.teleportTo(x, y, z);
        CompoundTag data = new CompoundTag();
        display.saveWithoutId(data);
        // An unchanged text skips load, so a display whose text is the same is not rewritten every
        // second.
        if (json.equals(data.getString("text"))) return;
        data.putString("text", json);
        display.load(data);
    }

    /** A centred text display that turns to face its reader, on a dark translucent background. */
    private static CompoundTag pattern(String tag, String json, int width) {
        CompoundTag data = new CompoundTag();
        data.putString("id", "minecraft:text_display");
        data.putString("billboard", "vertical");
        data.putString("alignment", "center");
        data.putString("text", json);
        data.putInt("line_width", width);
        // ARGB value: the high byte 0xB0 sets the background's opacity, roughly 69%.
        data.putInt("background", 0xB0101418);
        ListTag tags = new ListTag();
        tags.add(StringTag.valueOf(tag));
        data.put("Tags", tags);
        return data;
    }

    /** The season ends on the last date of the known price history. */
    public static LocalDate seasonEnd() {
        return BitcoinPriceHistory.lastKnownDate();
    }

    /** What is left of the season in game ticks, counted against the world's day time. */
    static long ticksLeft(ServerLevel level) {
        // Whole fictional days from the era start to the last price date.
        long elapsed = ChronoUnit.DAYS.between(MiningEra.START_DATE, seasonEnd());
        // 6000 ticks earlier: game day time 0 is morning, not midnight. Rounded up: the first tick
        // on which the calendar shows the end date.
        long end = (long) Math.ceil(elapsed * 24000.0 / MiningEra.fictionalDaysPerMcDay()) - 6000L;
        // Clamped at zero, so the countdown never goes negative once the day time passes the end.
        return Math.max(0, end - level.getDayTime());
    }

    static Component seasonText(ServerLevel level) {
        LocalDate today = MiningEra.currentDate(level);
        int number = SeasonState.get(level.getServer()).number();
        String season = number > 0 ? ("SEASON " + number) : "THIS SEASON";
        // The season counts as over when it is marked ended, or when the world date reaches or
        // passes the end date, whichever comes first.
        if (SeasonState.get(level.getServer()).ended() || !today.isBefore(seasonEnd())) {
            // The season is over; show the countdown to the reset when one is scheduled.
            return Component.empty()
                    .append(Component.literal(season + " IS OVER").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD))
                    .append(Component.literal(SeasonReset.secondsLeft().isPresent()
                            ? "\nnew season in " + duration(SeasonReset.secondsLeft().getAsLong())
                            : "\nThe next season starts soon.").withStyle(ChatFormatting.WHITE))
                    .append(Component.literal("\nNews on our Discord").withStyle(ChatFormatting.GRAY));
        }
        MutableComponent out = Component.empty()
                .append(Component.literal(season).withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD))
                .append(Component.literal("\nnext season in ").withStyle(ChatFormatting.WHITE))
                .append(Component.literal(duration(ticksLeft(level) / 20))
                        .withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD))
                .append(Component.literal("\nwhen the calendar reaches " + seasonEnd()).withStyle(ChatFormatting.GRAY))
                .append(Component.literal("\ntoday in the world: " + today).withStyle(ChatFormatting.DARK_GRAY));
        if (!level.getGameRules().getBoolean(GameRules.RULE_DAYLIGHT))
            out.append(Component.literal("\ncalendar paused").withStyle(ChatFormatting.RED));
        return out;
    }

    /** The champions on display, which season they won, and how to go and see them. */
    static Component championsText(MinecraftServer server) {
        List<Season.Champion> champions = Season.onDisplay(server);
        if (champions.isEmpty()) {
            return Component.empty()
                    .append(Component.literal("SEASON CHAMPIONS").withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD))
                    .append(Component.literal("\nThe best team and the best solo player of this season go on display next season - their whole island, for everybody to see.")
                            .withStyle(ChatFormatting.WHITE));
        }
        SeasonState state = SeasonState.get(server);
        // Exhibits come from the season just finished. If the season is already ended it is the
        // current number; otherwise it is the previous one.
        int season = state.ended() ? state.number() : state.number() - 1;
        MutableComponent out = Component.empty()
                .append(Component.literal("SEASON " + season + " CHAMPIONS")
                        .withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD));
        for (Season.Champion c : champions) {
            out.append(Component.literal("\n" + Season.label(c)).withStyle(ChatFormatting.GRAY))
                    .append(Component.literal("\n" + c.name())
                            .withStyle(c.kind().equals("team") ? ChatFormatting.GOLD : ChatFormatting.AQUA,
                                    ChatFormatting.BOLD));
            // Only offer the visit command when there is an exhibit to visit.
            if (c.file() != null && ChampionMuseum.placed(server)) {
                out.append(Component.literal("\n/season visit " + c.kind())
                        .withStyle(ChatFormatting.GREEN));
            }
        }
        return out;
    }

    /** 1d 04h 12m, 4h 12m 30s, 12m 30s - at most three units. */
    static String duration(long seconds) {
        // Example: 100230 seconds is 1d 03h 50m. Lower units are dropped once days appear, and
        // seconds appear only below a day.
        long d = seconds / 86400, h = seconds / 3600 % 24, m = seconds / 60 % 60, s = seconds % 60;
        if (d > 0) return String.format("%dd %02dh %02dm", d, h, m);
        if (h > 0) return String.format("%dh %02dm %02ds", h, m, s);
        return String.format("%dm %02ds", m, s);
    }

    /** The configured invite, trimmed. */
    static String invite() {
        return Config.DISCORD_INVITE.get().trim();
    }

    /** The invite without its scheme, for display. */
    static String shortInvite() {
        return invite().replaceFirst("^https?://", "");
    }

    /** The invite written out, clickable and with the full URL on hover. */
    static Component link() {
        return Component.literal(shortInvite()).withStyle(style -> style
                .withColor(DISCORD_BLURPLE).withUnderlined(true)
                .withClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, invite()))
                .withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, Component.literal(invite()))));
    }

    static Component discordText() {
        return Component.empty()
                .append(Component.literal("JOIN OUR DISCORD").withStyle(s -> s.withColor(DISCORD_BLURPLE).withBold(true)))
                .append(Component.literal("\n" + shortInvite()).withStyle(ChatFormatting.WHITE))
                .append(Component.literal("\ntype /discord for the link").withStyle(ChatFormatting.GRAY));
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("discord").executes(ctx -> {
            // Returns 0 with no message when no invite is configured.
            if (invite().isEmpty()) return 0;
            ctx.getSource().sendSuccess(() -> Component.translatableWithFallback(
                    "command.datacenter.discord", "Our Discord: %s", link()), false);
            return 1;
        }));
    }

    /** Tells each player the invite on login. */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // The login message is only sent when island protection is active and an invite is
        // configured.
        if (!IslandProtection.active(player.server) || invite().isEmpty()) return;
        player.sendSystemMessage(Component.translatableWithFallback(
                "command.datacenter.discord.login", "News, seasons and help on our Discord: %s", link()));
    }
}
