// Stand-in for brigadier's LiteralArgumentBuilder.
package com.mojang.brigadier.builder;

/** A node matched by one exact word. */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    /** A node matching the word {@code name}. */
    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    public String getName() {
        return literal;
    }
}
