// Stand-in for brigadier's CommandSyntaxException.
package com.mojang.brigadier.exceptions;

/** Command input that cannot be parsed or run. */
public class CommandSyntaxException extends Exception {
    /** Creates the exception with the message for the user. */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
