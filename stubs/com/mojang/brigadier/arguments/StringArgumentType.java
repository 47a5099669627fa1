// Host stand-in for Brigadier, not the real library: a one-word string argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class StringArgumentType {
    private static final StringArgumentType WORD = new StringArgumentType();

    public static StringArgumentType word() {
        return WORD;
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.arguments().get(name);
    }
}
