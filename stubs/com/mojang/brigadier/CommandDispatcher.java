// Stand-in for Mojang's Brigadier: the command tree, parser, executor and suggester.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() { return root; }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public ParseResults<S> parse(String command, S source) {
        return parseNodes(root, new StringReader(command), new CommandContext<>(source, command));
    }

    // Tries visible children (literals first); prefers a branch that consumes all input, else the first that matched.
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, CommandContext<S> context) {
        List<CommandNode<S>> children = new ArrayList<>(node.getChildren());
        // Only the first branch that reads all the input is kept here, while Brigadier collects
        // every candidate branch and sorts them.
        children.sort(Comparator.comparing(child -> !(child instanceof LiteralCommandNode)));
        ParseResults<S> best = null;
        CommandSyntaxException error = null;
        for (CommandNode<S> child : children) {
            if (!child.canUse(context.getSource())) continue;
            StringReader reader = new StringReader(original);
            CommandContext<S> next;
            try {
                next = child.parse(reader, context);
            } catch (CommandSyntaxException e) {
                error = error == null ? e : error;
                continue;
            }
            // A node followed by something other than a space is skipped silently here, while
            // Brigadier records an expected-separator error for it.
            if (next == null || reader.canRead() && reader.peek() != ' ') continue;
            ParseResults<S> result = new ParseResults<>(next, reader, null);
            if (reader.canRead(2)) {
                reader.skip();
                result = parseNodes(child, reader, next);
            }
            if (!result.getReader().canRead()) return result;
            best = best == null ? result : best;
        }
        return best != null ? best : new ParseResults<>(context, original, error);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ParseResults<S> parse = parse(input, source);
        StringReader reader = parse.getReader();
        CommandContext<S> context = parse.getContext();
        String message = null;
        if (reader.canRead()) {
            if (parse.getException() != null) throw parse.getException();
            message = context.getNodes().isEmpty() ? "Unknown command" : "Incorrect argument for command";
        } else if (context.getCommand() == null) {
            message = "Unknown or incomplete command, see below for error";
        }
        if (message != null) throw new CommandSyntaxException(message, reader.getString(), reader.getCursor());
        return context.getCommand().run(context);
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        CommandContext<S> context = parse.getContext();
        String input = parse.getReader().getString();
        List<CommandNode<S>> nodes = context.getNodes();
        int n = nodes.size();
        CommandNode<S> parent = root;
        int start = 0;
        if (n > 0 && context.getLastEnd() >= input.length()) { // input ends inside the last parsed word
            parent = n > 1 ? nodes.get(n - 2) : root;
            start = context.getLastStart();
        } else if (n > 0) { // input goes on past the last parsed word
            parent = nodes.get(n - 1);
            start = context.getLastEnd() + 1;
        }
        List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
        for (CommandNode<S> child : parent.getChildren()) {
            try {
                if (child.canUse(context.getSource())) {
                    futures.add(child.listSuggestions(context, new SuggestionsBuilder(input, start)));
                }
            } catch (CommandSyntaxException ignored) { // a failing provider just contributes nothing
            }
        }
        SuggestionsBuilder all = new SuggestionsBuilder(input, start);
        // Suggestions keep child order and drop duplicates here, while Brigadier merges them and
        // sorts them case-insensitively.
        return CompletableFuture.allOf(futures.toArray(new CompletableFuture<?>[0])).thenApply(done -> {
            futures.forEach(f -> f.join().getList().forEach(s -> all.suggest(s.getText())));
            return all.build();
        });
    }
}
