// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        // Returns a new empty node, not the registered one as Brigadier does.
        return new LiteralCommandNode<>();
    }

    public int execute(String input, S source) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        return root.run(source, " " + input, new java.util.HashMap<>());
    }
}
