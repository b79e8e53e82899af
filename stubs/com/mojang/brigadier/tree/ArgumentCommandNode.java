// Stand-in for Mojang's Brigadier: a command node holding a typed argument.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    private final String name;
    private final ArgumentType<T> type;
    private final SuggestionProvider<S> provider;

    public ArgumentCommandNode(String name, ArgumentType<T> type, Command<S> command, Predicate<S> requirement,
            SuggestionProvider<S> provider) {
        super(command, requirement);
        this.name = name;
        this.type = type;
        this.provider = provider;
    }

    @Override
    public String getName() { return name; }

    /**
     * Brigadier's parse returns nothing and records the argument and node range on a
     * CommandContextBuilder; this stub returns a CommandContext instead.
     */
    @Override
    public CommandContext<S> parse(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        int start = reader.getCursor();
        T value = type.parse(reader);
        return context.withNode(this, start, reader.getCursor(), value);
    }

    @Override
    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder)
            throws CommandSyntaxException {
        return provider != null ? provider.getSuggestions(context, builder) : type.listSuggestions(context, builder);
    }
}
