// Stand-in for Minecraft's net.minecraft.commands.Commands (not the real game): the server's command dispatcher and builders.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;

public class Commands {
    public static final int LEVEL_ALL = 0, LEVEL_MODERATORS = 1, LEVEL_GAMEMASTERS = 2, LEVEL_ADMINS = 3, LEVEL_OWNERS = 4;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /**
     * This constructor leaves the dispatcher empty, while Minecraft's constructor takes a
     * selection and build context and registers every vanilla command.
     */
    public Commands() {}

    /** getDispatcher() */
    public CommandDispatcher<CommandSourceStack> m_82094_() { return dispatcher; }
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    /** literal(name) */
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return LiteralArgumentBuilder.literal(name); }
    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return m_82127_(name); }

    /** argument(name, type) */
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) { return m_82129_(name, type); }

    /**
     * performCommand(parse, command): runs it; syntax errors and unexpected exceptions go to the source as failures
     * and count as 0.
     */
    public int m_242674_(ParseResults<CommandSourceStack> parse, String command) {
        CommandSourceStack source = parse.getSource();
        try {
            return dispatcher.execute(parse);
        } catch (CommandSyntaxException e) {
            // Brigadier's getMessage adds the position context to the same red line. Minecraft
            // sends the raw message and then a separate line that shows the input near the error.
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        } catch (Exception e) {
            String message = e.getMessage() == null ? e.getClass().getName() : e.getMessage();
            source.m_81352_(Component.m_237110_("command.failed", message));
            return 0;
        }
    }
    public int performCommand(ParseResults<CommandSourceStack> parse, String command) { return m_242674_(parse, command); }

    /** performPrefixedCommand(source, command): strips a leading slash. */
    public int m_230957_(CommandSourceStack source, String command) {
        String c = command.startsWith("/") ? command.substring(1) : command;
        return m_242674_(dispatcher.parse(c, source), c);
    }

    public enum CommandSelection { ALL, DEDICATED, INTEGRATED }
}
