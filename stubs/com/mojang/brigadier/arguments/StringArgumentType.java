// Stand-in for Brigadier's StringArgumentType.
package com.mojang.brigadier.arguments;

public class StringArgumentType implements ArgumentType<String> {
    /**
     * Brigadier also offers word and quoted string types, which this stub leaves out.
     */
    public static StringArgumentType greedyString() { return new StringArgumentType(); }

    public static String getString(com.mojang.brigadier.context.CommandContext<?> context, String name) { return context.getArgument(name, String.class); }

    public String parse(String text) { return text; }
}
