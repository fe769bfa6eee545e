package com.example.datacenter.skyblock;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;

/** Signs on the plain spawn island naming the commands the island offers. */
public final class HubSigns {
    private HubSigns() {}

    /** A sign: its spot on the island's south edge, one above the floor, and its lines. */
    private record Sign(int dx, String command, String line1, String line2) {}

    private static final List<Sign> SIGNS = List.of(
            new Sign(-2, "/island create", "an island", "of your own"),
            new Sign(-1, "/island spawn", "back here", "from anywhere"),
            new Sign(0, "/season", "this season", "and its champions"),
            new Sign(1, "/discord", "news and help", "on our Discord"));

    /** Places each sign whose spot is still empty; /discord only while an invite is set. */
    public static void placeIfDue(ServerLevel level) {
        for (Sign sign : SIGNS) {
            // While no invite is set the spot stays empty, so a later call places the sign once an
            // invite exists.
            if (sign.command().equals("/discord") && SpawnInfo.invite().isEmpty()) continue;
            BlockPos pos = SkyblockIsland.SPAWN_CENTRE.offset(sign.dx(), 1, 4);
            // An occupied spot is left alone. A removed sign comes back on a later call; a block
            // put there keeps it away.
            if (!level.getBlockState(pos).isAir()) continue;
            level.setBlockAndUpdate(pos, Blocks.OAK_SIGN.defaultBlockState());
            // Text is written only if the placed block carries a sign entity.
            if (level.getBlockEntity(pos) instanceof SignBlockEntity be) {
                // true writes the front face.
                be.setText(new SignText()
                        .setMessage(0, Component.literal(sign.command()).withStyle(ChatFormatting.BOLD))
                        .setMessage(1, Component.literal(sign.line1()))
                        .setMessage(2, Component.literal(sign.line2())), true);
            }
        }
    }
}
