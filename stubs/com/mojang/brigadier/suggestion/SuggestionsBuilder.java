// Stand-in for Mojang's Brigadier: collects suggestions for the word starting at a position.
package com.mojang.brigadier.suggestion;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String input;
    private final int start;
    /**
     * Duplicates are dropped as they are added, while Brigadier's builder keeps them in a list.
     */
    private final Set<String> texts = new LinkedHashSet<>();

    public SuggestionsBuilder(String input, int start) {
        this.input = input;
        this.start = start;
    }

    public String getRemaining() { return input.substring(start); }

    public SuggestionsBuilder suggest(String text) {
        if (!text.equals(getRemaining())) {
            texts.add(text);
        }
        return this;
    }

    public Suggestions build() { return new Suggestions(texts.stream().map(Suggestion::new).toList()); }
    public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(build()); }
}
