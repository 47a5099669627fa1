// Host stand-in for Brigadier, not the real library: registers command trees, runs a line and
// offers completions. A node whose requirement fails is invisible.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.HashMap;
import java.util.List;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs the line; an unknown or incomplete one throws IllegalArgumentException. */
    public int execute(String line, S source) {
        CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
        ArgumentBuilder<S> node = walk(line.trim().split(" +"), context);
        if (node == null || node.command == null) {
            // Real Brigadier throws CommandSyntaxException for an unknown or incomplete line. This
            // stub throws IllegalArgumentException instead.
            throw new IllegalArgumentException("Unknown or incomplete command: " + line);
        }
        return node.command.applyAsInt(context);
    }

    /** The completions offered for the last word of the partial line. */
    public List<String> suggest(String partial, S source) {
        int split = partial.lastIndexOf(' ');
        CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
        ArgumentBuilder<S> node = split < 0 ? root : walk(partial.substring(0, split).trim().split(" +"), context);
        SuggestionsBuilder builder = new SuggestionsBuilder(partial.substring(split + 1));
        if (node == null) return List.of();
        for (ArgumentBuilder<S> child : node.children.values()) {
            if (!child.requirement.test(source)) continue;
            if (child.type == null) {
                builder.suggest(child.name);
            } else if (child.suggestions != null) {
                child.suggestions.apply(context, builder);
            }
        }
        return builder.buildFuture().join();
    }

    private ArgumentBuilder<S> walk(String[] words, CommandContext<S> context) {
        ArgumentBuilder<S> node = root;
        for (String word : words) {
            node = child(node, word, context.getSource());
            if (node == null) return null;
            if (node.type != null) context.arguments().put(node.name, word);
        }
        return node;
    }

    private ArgumentBuilder<S> child(ArgumentBuilder<S> node, String word, S source) {
        ArgumentBuilder<S> literal = node.children.get(word);
        if (literal != null && literal.type == null && literal.requirement.test(source)) return literal;
        for (ArgumentBuilder<S> child : node.children.values()) {
            // Takes the first argument child whose requirement passes, without parsing the word,
            // unlike Brigadier, which tries each child's parser.
            if (child.type != null && child.requirement.test(source)) return child;
        }
        return null;
    }
}
