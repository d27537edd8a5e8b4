// Stand-in for Minecraft's net.minecraft.commands.arguments.EntityArgument (not the real game): an entity/player argument parsed into a selector.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.commands.arguments.selector.EntitySelectorParser;

public class EntityArgument implements ArgumentType<EntitySelector> {
    private final boolean single;
    private final boolean playersOnly;

    protected EntityArgument(boolean single, boolean playersOnly) {
        this.single = single;
        this.playersOnly = playersOnly;
    }

    /** entity() */
    public static EntityArgument m_91449_() { return new EntityArgument(true, false); }
    /** entities() */
    public static EntityArgument m_91460_() { return new EntityArgument(false, false); }
    /** player() */
    public static EntityArgument m_91466_() { return new EntityArgument(true, true); }
    /** players() */
    public static EntityArgument m_91470_() { return new EntityArgument(false, true); }

    /** getEntity(context, name) */
    public static net.minecraft.world.entity.Entity m_91452_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).m_121139_(context.getSource());
    }
    /** getEntities(context, name): at least one. */
    public static Collection<? extends net.minecraft.world.entity.Entity> m_91461_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<? extends net.minecraft.world.entity.Entity> list = context.getArgument(name, EntitySelector.class).m_121160_(context.getSource());
        if (list.isEmpty()) throw new CommandSyntaxException("No entity was found");
        return list;
    }
    /** getOptionalEntities(context, name) */
    public static Collection<? extends net.minecraft.world.entity.Entity> m_91467_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).m_121160_(context.getSource());
    }
    /** getPlayer(context, name) */
    public static net.minecraft.server.level.ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).m_121163_(context.getSource());
    }
    /** getPlayers(context, name): at least one. */
    public static Collection<net.minecraft.server.level.ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<net.minecraft.server.level.ServerPlayer> list = context.getArgument(name, EntitySelector.class).m_121166_(context.getSource());
        if (list.isEmpty()) throw new CommandSyntaxException("No player was found");
        return list;
    }

    /**
     * There is no listSuggestions override, so Brigadier's default empty suggestions apply.
     * Minecraft's version suggests online player names and selector forms.
     */
    @Override
    public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        EntitySelector selector = new EntitySelectorParser(reader).m_121377_();
        if (single && !selector.isSingle()) {
            reader.setCursor(start);
            throw CommandSyntaxException.of(playersOnly ? "Only one player is allowed, but the provided selector allows more than one"
                    : "Only one entity is allowed, but the provided selector allows more than one", reader);
        }
        if (playersOnly && selector.m_121159_() && !selector.m_121162_()) {
            reader.setCursor(start);
            throw CommandSyntaxException.of("Only players may be affected by this command, but the provided selector includes entities", reader);
        }
        return selector;
    }
}
