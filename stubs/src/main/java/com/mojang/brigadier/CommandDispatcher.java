// Stand-in for Brigadier's CommandDispatcher: stores literal trees and executes a typed line for a source.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return command;
    }

    /** The node the words lead to, or null; a node whose requirement the source fails is not there for it. */
    public LiteralArgumentBuilder<S> findNode(String line, S source) {
        LiteralArgumentBuilder<S> node = root;
        for (String word : line.trim().split("\\s+")) {
            node = node.getChildren().get(word);
            if (node == null || !node.getRequirement().test(source)) {
                return null;
            }
        }
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        // Brigadier does not strip a leading slash; this stub does before matching words.
        LiteralArgumentBuilder<S> node = findNode(input.startsWith("/") ? input.substring(1) : input, source);
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source));
    }
}
