// Stand-in for Mojang's Brigadier: a command node matching one fixed word.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.*;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;

    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
        super(command, requirement);
        this.literal = literal;
    }

    @Override
    public String getName() { return literal; }

    @Override
    public CommandContext<S> parse(StringReader reader, CommandContext<S> context) {
        String input = reader.getString();
        int start = reader.getCursor();
        int end = start + literal.length();
        // A mismatch gives null here, while Brigadier's literal node throws a syntax error
        // instead.
        if (!input.startsWith(literal, start) || end < input.length() && input.charAt(end) != ' ') return null;
        reader.setCursor(end);
        return context.withNode(this, start, end, null);
    }

    @Override
    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (literal.toLowerCase(Locale.ROOT).startsWith(builder.getRemaining().toLowerCase(Locale.ROOT))) {
            builder.suggest(literal);
        }
        return builder.buildFuture();
    }
}
