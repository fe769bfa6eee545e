// Stand-in for brigadier's CommandContext.
package com.mojang.brigadier.context;

import java.util.HashMap;
import java.util.Map;

/** The source running a command and the arguments parsed for it. */
public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    /** Creates a context (the dispatcher does this). */
    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = new HashMap<>(arguments);
    }

    /** Whoever runs the command. */
    public S getSource() {
        return source;
    }

    /** The argument called {@code name}; IllegalArgumentException when absent or not a {@code type}. */
    public <V> V getArgument(String name, Class<V> type) {
        Object value = arguments.get(name);
        if (!type.isInstance(value)) {
            throw new IllegalArgumentException("No " + type.getSimpleName() + " argument '" + name + "'");
        }
        return type.cast(value);
    }
}
