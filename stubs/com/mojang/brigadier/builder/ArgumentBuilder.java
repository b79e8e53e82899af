// Stand-in for Mojang's Brigadier: the fluent base for building command nodes.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    Command<S> command;
    Predicate<S> requirement = source -> true;

    /**
     * Brigadier builds the child right here; this stub builds it later, in build.
     */
    public T then(ArgumentBuilder<S, ?> argument) { arguments.add(argument); return getThis(); }
    public T executes(Command<S> command) { this.command = command; return getThis(); }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return getThis(); }

    <N extends CommandNode<S>> N withChildren(N node) {
        arguments.forEach(argument -> node.addChild(argument.build()));
        return node;
    }

    @SuppressWarnings("unchecked")
    protected T getThis() { return (T) this; }

    public abstract CommandNode<S> build();
}
