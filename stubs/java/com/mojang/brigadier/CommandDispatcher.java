// Stand-in for brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;
import java.util.Map;

/** Holds the registered command trees and runs input against them. */
public class CommandDispatcher<S> {
    /** Unnamed node whose children are the root literals. */
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /** Registers a command tree; a root literal registered again is merged into the first. */
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs the command that space-separated {@code input} ends on and returns its result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = input.isBlank() ? null : root;
        Map<String, Object> arguments = new HashMap<>();
        for (String token : input.trim().split(" +")) {
            node = node == null ? null : child(node, token, source, arguments);
        }
        if (node == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** The usable child taking {@code token}: a matching literal, else an argument parsing it. */
    private ArgumentBuilder<S, ?> child(ArgumentBuilder<S, ?> node, String token, S source,
                                        Map<String, Object> arguments) {
        ArgumentBuilder<S, ?> found = null;
        Object value = null;
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (!child.getRequirement().test(source)) {
                continue;
            }
            if (child instanceof LiteralArgumentBuilder<?> && child.getName().equals(token)) {
                return child;
            }
            // The first argument that parses is kept, with no backtracking; brigadier instead
            // tries every argument child and keeps the parse that gets furthest.
            if (found == null && child instanceof RequiredArgumentBuilder<?, ?> argument) {
                try {
                    value = argument.getType().parse(token);
                    found = child;
                } catch (CommandSyntaxException notThisOne) {
                    // try the next child
                }
            }
        }
        if (found != null) {
            arguments.put(found.getName(), value);
        }
        return found;
    }
}
