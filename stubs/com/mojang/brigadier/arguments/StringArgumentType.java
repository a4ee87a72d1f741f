// A small replacement for Brigadier: a one-word string argument.
package com.mojang.brigadier.arguments;

public class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    @Override
    public String parse(String word) {
        return word.isEmpty() ? null : word;
    }
}
