// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record IntegerArgumentType(int min, int max) implements ArgumentType<Integer> {
    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }

    public static int getInteger(com.mojang.brigadier.context.CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }

    public Integer parse(String text) throws CommandSyntaxException {
        // Text that is not one to nine digits becomes min - 1 and is reported as out of range;
        // Brigadier parses any int and reports other text as a malformed integer.
        int value = text.matches("-?\\d{1,9}") ? Integer.parseInt(text) : min - 1;
        if (value < min || value > max) throw new CommandSyntaxException("Expected an integer from " + min + " to " + max + ", found " + text);
        return value;
    }
}
