// Stand-in for Minecraft: suggests the strings that start with what is typed.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider {
    static CompletableFuture<Suggestions> m_82967_(String[] strings, SuggestionsBuilder builder) {
        for (String string : strings) {
            if (string.startsWith(builder.getRemaining())) builder.suggest(string);
        }
        return builder.buildFuture();
    }
}
