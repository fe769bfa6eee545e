// Stand-in for Minecraft's Commands.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;

/** The server's command tree, holding the stand-in's own vanilla commands: {@code time set} and {@code stop}. */
public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        dispatcher.register(literal("time").requires(s -> s.hasPermission(2))
                .then(literal("set").then(argument("time", StringArgumentType.word()).executes(ctx -> {
                    long time;
                    try {
                        // Only a plain long is accepted here, unlike Minecraft's time argument,
                        // which also takes units such as d, s and t.
                        time = Long.parseLong(StringArgumentType.getString(ctx, "time"));
                    } catch (NumberFormatException e) {
                        throw new CommandSyntaxException("Invalid integer '" + StringArgumentType.getString(ctx, "time") + "'");
                    }
                    // Only the overworld's time is set here; Minecraft sets the day time of every
                    // loaded level.
                    ctx.getSource().getServer().overworld().setDayTime(time);
                    ctx.getSource().sendSuccess(() -> Component.literal("Set the time to " + time), true);
                    return 1;
                }))));
        dispatcher.register(literal("stop").requires(s -> s.hasPermission(4)).executes(ctx -> {
            ctx.getSource().sendSuccess(() -> Component.literal("Stopping the server"), true);
            ctx.getSource().getServer().halt(false);
            return 1;
        }));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }
}
