// Stand-in for Brigadier's com.mojang.brigadier.CommandDispatcher (not the real library): register, parse, execute.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root;

    public CommandDispatcher() { this(new RootCommandNode<>()); }

    public CommandDispatcher(RootCommandNode<S> root) { this.root = root; }

    public RootCommandNode<S> getRoot() { return root; }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return (LiteralCommandNode<S>) root.getChild(node.getName());
    }

    public ParseResults<S> parse(String command, S source) { return parse(new StringReader(command), source); }

    public ParseResults<S> parse(StringReader reader, S source) {
        CommandSyntaxException[] error = new CommandSyntaxException[1];
        CommandContext<S> context = parseNode(root, reader, source, new LinkedHashMap<>(), error);
        return new ParseResults<>(source, reader, context, error[0]);
    }

    private CommandContext<S> parseNode(CommandNode<S> node, StringReader reader, S source, Map<String, Object> args,
                                        CommandSyntaxException[] error) {
        int start = reader.getCursor();
        // Returns the first child, in registration order, whose parse reaches a command, resetting
        // the cursor after each failure; Brigadier tries only the literal matching the word when
        // there is one, otherwise the argument children, and picks the best of their parses.
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            Map<String, Object> childArgs = new LinkedHashMap<>(args);
            try {
                if (child instanceof LiteralCommandNode<S> literal) {
                    String word = reader.readUnquotedString();
                    if (!word.equals(literal.getLiteral())) continue;
                } else if (child instanceof ArgumentCommandNode<S, ?> argument) {
                    childArgs.put(argument.getName(), argument.getType().parse(reader));
                }
                if (reader.canRead() && reader.peek() != ' ')
                    throw CommandSyntaxException.of("Expected whitespace to end one argument, but found trailing data", reader);
            } catch (CommandSyntaxException e) {
                error[0] = e;
                continue;
            }
            if (!reader.canRead()) {
                if (child.getCommand() != null) return new CommandContext<>(source, reader.getString(), childArgs, child.getCommand());
                error[0] = CommandSyntaxException.of("Unknown or incomplete command", reader);
                continue;
            }
            int afterChild = reader.getCursor();
            reader.skip();
            CommandContext<S> result = parseNode(child, reader, source, childArgs, error);
            if (result != null) return result;
            reader.setCursor(afterChild);
        }
        reader.setCursor(start);
        if (error[0] == null) error[0] = CommandSyntaxException.of("Unknown or incomplete command", reader);
        return null;
    }

    public int execute(String input, S source) throws CommandSyntaxException { return execute(parse(input, source)); }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.getContext() == null) throw parse.getError();
        CommandContext<S> context = parse.getContext();
        // Runs only the reached node's command; Brigadier's redirects, forks and result callbacks
        // have no counterpart here.
        return context.getCommand().run(context);
    }
}
