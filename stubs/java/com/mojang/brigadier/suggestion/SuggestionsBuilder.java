// Stand-in for brigadier's SuggestionsBuilder.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** Collects the suggestions that fit the partly typed token. */
public class SuggestionsBuilder {
    private final String remaining;
    private final List<String> result = new ArrayList<>();

    /** A builder for the partly typed token {@code remaining}. */
    public SuggestionsBuilder(String remaining) {
        this.remaining = remaining;
    }

    /** Adds {@code text} when it starts with the typed token. */
    public SuggestionsBuilder suggest(String text) {
        // Unlike brigadier, keeps only text that starts with the typed token.
        if (text.startsWith(remaining)) {
            result.add(text);
        }
        return this;
    }

    /** The suggestions so far, as a completed future. */
    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(new Suggestions(result));
    }
}
