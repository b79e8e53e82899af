// Stand-in for Mojang's Brigadier: the source, parsed arguments and command of one parse.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.lang.invoke.MethodType;
import java.util.*;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;
    private final List<CommandNode<S>> nodes;
    private final Command<S> command;
    private final int lastStart;
    private final int lastEnd;

    /**
     * The input is ignored, whereas Brigadier's context stores it.
     */
    public CommandContext(S source, String input) { this(source, Map.of(), List.of(), null, 0, 0); }

    private CommandContext(S source, Map<String, Object> arguments, List<CommandNode<S>> nodes, Command<S> command,
            int lastStart, int lastEnd) {
        this.source = source;
        this.arguments = arguments;
        this.nodes = nodes;
        this.command = command;
        this.lastStart = lastStart;
        this.lastEnd = lastEnd;
    }

    /**
     * In Brigadier, withNode belongs to CommandContextBuilder; here the context returns a copy of
     * itself with the node added.
     */
    public CommandContext<S> withNode(CommandNode<S> node, int start, int end, Object value) {
        Map<String, Object> args = new LinkedHashMap<>(arguments);
        if (value != null) args.put(node.getName(), value);
        List<CommandNode<S>> path = new ArrayList<>(nodes);
        path.add(node);
        return new CommandContext<>(source, args, path, node.getCommand(), start, end);
    }

    public S getSource() { return source; }
    public Command<S> getCommand() { return command; }
    public List<CommandNode<S>> getNodes() { return nodes; }
    public int getLastStart() { return lastStart; }
    public int getLastEnd() { return lastEnd; }

    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (value == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        if (!MethodType.methodType(clazz).wrap().returnType().isInstance(value)) {
            throw new IllegalArgumentException("Argument '" + name + "' is not a " + clazz.getSimpleName());
        }
        return (V) value;
    }
}
