// Stand-in for brigadier's SuggestionProvider.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.concurrent.CompletableFuture;

/** Supplies completion suggestions for an argument. */
@FunctionalInterface
public interface SuggestionProvider<S> {
    /** Adds suggestions to {@code builder} and returns its result. */
    CompletableFuture<Suggestions> getSuggestions(CommandContext<S> context, SuggestionsBuilder builder)
            throws CommandSyntaxException;
}
