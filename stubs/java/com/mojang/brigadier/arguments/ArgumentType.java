// Stand-in for brigadier's ArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Turns one whitespace-separated token of command input into a value. */
public interface ArgumentType<T> {
    /** Parses the token, or throws when it is not a valid value. */
    T parse(String token) throws CommandSyntaxException;
}
