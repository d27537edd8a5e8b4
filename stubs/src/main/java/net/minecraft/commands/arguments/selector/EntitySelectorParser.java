// Stand-in for Minecraft's net.minecraft.commands.arguments.selector.EntitySelectorParser (not the real game): reads @x[options], a player name or a UUID.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;

public class EntitySelectorParser {
    private final StringReader reader;
    private int maxResults = Integer.MAX_VALUE;
    private boolean includesEntities = true;
    private boolean worldLimited;
    private Predicate<Entity> predicate = e -> true;
    private Double minDistance, maxDistance;
    private EntitySelector.Sort sort = EntitySelector.Sort.ARBITRARY;
    private boolean currentEntity;

    public EntitySelectorParser(StringReader reader) { this.reader = reader; }

    /** parse() */
    public EntitySelector m_121377_() throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            if (!reader.canRead()) throw CommandSyntaxException.of("Missing selector type", reader);
            char type = reader.read();
            switch (type) {
                case 'p' -> { maxResults = 1; includesEntities = false; sort = EntitySelector.Sort.NEAREST; }
                case 'a' -> includesEntities = false;
                case 'r' -> { maxResults = 1; includesEntities = false; sort = EntitySelector.Sort.RANDOM; }
                case 's' -> { maxResults = 1; currentEntity = true; }
                case 'e' -> predicate = predicate.and(Entity::m_6084_);
                default -> { reader.setCursor(start); throw CommandSyntaxException.of("Unknown selector type '@" + type + "'", reader); }
            }
            if (reader.canRead() && reader.peek() == '[') parseOptions();
            return build(null, null);
        }
        String word = reader.readUnquotedString();
        if (word.isEmpty()) { reader.setCursor(start); throw CommandSyntaxException.of("Invalid name or UUID", reader); }
        try {
            UUID id = UUID.fromString(word);
            return new EntitySelector(1, true, false, e -> true, null, null, EntitySelector.Sort.ARBITRARY, false, null, id);
        } catch (IllegalArgumentException notUuid) {
            if (word.length() > 16) { reader.setCursor(start); throw CommandSyntaxException.of("Invalid name or UUID", reader); }
            return new EntitySelector(1, false, false, e -> true, null, null, EntitySelector.Sort.ARBITRARY, false, word, null);
        }
    }

    private EntitySelector build(String name, UUID id) {
        return new EntitySelector(maxResults, includesEntities, worldLimited, predicate, minDistance, maxDistance, sort, currentEntity, name, id);
    }

    private void parseOptions() throws CommandSyntaxException {
        reader.skip();
        while (reader.canRead() && reader.peek() != ']') {
            int keyStart = reader.getCursor();
            StringBuilder key = new StringBuilder();
            while (reader.canRead() && reader.peek() != '=' && reader.peek() != ']') key.append(reader.read());
            if (!reader.canRead() || reader.peek() != '=') { reader.setCursor(keyStart); throw CommandSyntaxException.of("Expected value for option '" + key + "'", reader); }
            reader.skip();
            StringBuilder value = new StringBuilder();
            while (reader.canRead() && reader.peek() != ',' && reader.peek() != ']') value.append(reader.read());
            apply(key.toString().trim(), value.toString().trim(), keyStart);
            if (reader.canRead() && reader.peek() == ',') reader.skip();
        }
        if (!reader.canRead()) throw CommandSyntaxException.of("Expected end of options", reader);
        reader.skip();
    }

    private void apply(String key, String value, int at) throws CommandSyntaxException {
        try {
            switch (key) {
                case "limit" -> {
                    int n = Integer.parseInt(value);
                    if (n < 1) throw error("Limit must be at least 1", at);
                    // For @s a limit is silently dropped, and a repeated limit overrides the
                    // first. Minecraft refuses both as an option that is not applicable here.
                    if (!currentEntity) maxResults = n;
                }
                case "distance" -> {
                    worldLimited = true;
                    int dots = value.indexOf("..");
                    if (dots < 0) { minDistance = maxDistance = Double.parseDouble(value); }
                    else {
                        String lo = value.substring(0, dots), hi = value.substring(dots + 2);
                        if (!lo.isEmpty()) minDistance = Double.parseDouble(lo);
                        // Negative bounds, and a low end above the high end, pass here unchecked.
                        // Minecraft rejects both with an error.
                        if (!hi.isEmpty()) maxDistance = Double.parseDouble(hi);
                    }
                }
                case "name" -> {
                    boolean not = value.startsWith("!");
                    String name = not ? value.substring(1) : value;
                    predicate = predicate.and(e -> name.equals(e.m_7755_().getString()) != not);
                }
                case "sort" -> sort = EntitySelector.Sort.valueOf(value.toUpperCase(java.util.Locale.ROOT));
                // Only four options are known here. Minecraft also accepts many more, such as
                // type, tag, x, y, z and scores, which fail here as unknown.
                default -> throw error("Unknown option '" + key + "'", at);
            }
        } catch (IllegalArgumentException e) {
            throw error("Invalid value '" + value + "' for option '" + key + "'", at);
        }
    }

    private CommandSyntaxException error(String message, int at) {
        reader.setCursor(at);
        return CommandSyntaxException.of(message, reader);
    }
}
