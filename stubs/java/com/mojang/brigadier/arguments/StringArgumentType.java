// Stand-in for brigadier's StringArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/** A one-word string argument. */
public final class StringArgumentType implements ArgumentType<String> {
    /** An argument taking one word. */
    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    /** Returns the token unchanged. */
    @Override
    public String parse(String token) {
        // This takes any token; brigadier's word() reads only letters, digits and the characters _
        // - . and +.
        return token;
    }

    /** The string argument called {@code name}. */
    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }
}
