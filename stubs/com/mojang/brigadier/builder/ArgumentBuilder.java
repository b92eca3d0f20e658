// Stand-in for Brigadier's ArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private final String name;
    private final ArgumentType<?> type;
    private Command<S> command;
    private Predicate<S> requirement = s -> true;

    ArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }

    @SuppressWarnings("unchecked")
    private T getThis() { return (T) this; }

    public T then(ArgumentBuilder<S, ?> argument) { children.add(argument); return getThis(); }

    public T executes(Command<S> command) { this.command = command; return getThis(); }

    public T requires(Predicate<S> requirement) { this.requirement = requirement; return getThis(); }

    /**
     * The stub parses and runs commands itself, one word per level, and has no build(); in
     * Brigadier, builders produce nodes that CommandDispatcher parses.
     */
    public Integer run(S source, String input, Map<String, Object> arguments) throws CommandSyntaxException {
        String[] parts = type instanceof StringArgumentType ? new String[] {input} : input.split(" ", 2);
        if (!requirement.test(source) || type == null && !parts[0].equals(name)) return null;
        if (type != null) arguments.put(name, type.parse(parts[0]));
        if (parts.length == 1 && command != null) return command.run(new CommandContext<>(source, arguments));
        for (ArgumentBuilder<S, ?> child : children) {
            Integer result = parts.length == 1 ? null : child.run(source, parts[1], arguments);
            if (result != null) return result;
        }
        throw new CommandSyntaxException("Unknown or incomplete command: " + input.trim());
    }
}
