// Stand-in for brigadier's Command.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** The action run when command input ends on its node. */
@FunctionalInterface
public interface Command<S> {
    /** The usual result of a command that succeeded. */
    int SINGLE_SUCCESS = 1;

    /** Runs the command; the dispatcher returns the result. */
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
