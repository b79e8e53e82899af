// Stand-in for Mojang's Brigadier: what parsing a command string found.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class ParseResults<S> {
    private final CommandContext<S> context;
    private final StringReader reader;
    private final CommandSyntaxException exception;

    /**
     * Brigadier's ParseResults holds a context builder and a per-node exception map instead.
     */
    public ParseResults(CommandContext<S> context, StringReader reader, CommandSyntaxException exception) {
        this.context = context;
        this.reader = reader;
        this.exception = exception;
    }

    public CommandContext<S> getContext() { return context; }
    public StringReader getReader() { return reader; }
    public CommandSyntaxException getException() { return exception; }
}
