// Stand-in for brigadier's ArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/** A command tree node: its children, its command and who may use it. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** The literal word or argument name. */
    public abstract String getName();

    /**
     * Adds a child. One of the same kind and name as an existing child is merged into it: its
     * children are added there and its command, if set, replaces the old one.
     */
    public T then(ArgumentBuilder<S, ?> child) {
        for (ArgumentBuilder<S, ?> old : children) {
            // Merges only a child of the same class; brigadier merges any child of the same name,
            // literal or argument.
            if (old.getClass() == child.getClass() && old.getName().equals(child.getName())) {
                if (old != child) {
                    old.command = child.command != null ? child.command : old.command;
                    child.children.forEach(old::then);
                }
                return self();
            }
        }
        children.add(child);
        return self();
    }

    /** Sets the command run when input ends on this node. */
    public T executes(Command<S> command) {
        this.command = command;
        return self();
    }

    /** Limits this node and all below it to sources the predicate accepts. */
    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return self();
    }

    /** The children, in the order added. */
    public List<ArgumentBuilder<S, ?>> getArguments() {
        return Collections.unmodifiableList(children);
    }

    /** The command, or null when input may not end here. */
    public Command<S> getCommand() {
        return command;
    }

    /** Who may use this node. */
    public Predicate<S> getRequirement() {
        return requirement;
    }
}
