// Stand-in for brigadier's Suggestions.
package com.mojang.brigadier.suggestion;

import java.util.List;

/** A finished list of completion suggestions. */
public class Suggestions {
    private final List<String> list;

    /** Holds a copy of {@code list}. */
    public Suggestions(List<String> list) {
        this.list = List.copyOf(list);
    }

    /** The suggestions, in the order added. */
    public List<String> getList() {
        return list;
    }
}
