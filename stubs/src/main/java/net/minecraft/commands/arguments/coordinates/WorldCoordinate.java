// Stand-in for Minecraft's net.minecraft.commands.arguments.coordinates.WorldCoordinate (not the real game): one axis value, absolute or ~relative.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class WorldCoordinate {
    private final boolean relative;
    private final double value;

    public WorldCoordinate(boolean relative, double value) {
        this.relative = relative;
        this.value = value;
    }

    /** get(base) */
    public double m_120867_(double base) { return relative ? value + base : value; }
    public boolean m_120866_() { return relative; }

    /** parseDouble(reader, centerCorrect): a whole absolute number gets +0.5 when centring. */
    public static WorldCoordinate m_120871_(StringReader reader, boolean centerCorrect) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '^') throw CommandSyntaxException.of("Cannot mix world & local coordinates (everything must either use ^ or not)", reader);
        if (!reader.canRead()) throw CommandSyntaxException.of("Expected a coordinate", reader);
        boolean relative = reader.peek() == '~';
        if (relative) reader.skip();
        int start = reader.getCursor();
        StringBuilder sb = new StringBuilder();
        while (reader.canRead() && reader.peek() != ' ') sb.append(reader.read());
        String text = sb.toString();
        if (text.isEmpty()) {
            if (!relative) throw CommandSyntaxException.of("Expected a coordinate", reader);
            return new WorldCoordinate(true, 0.0);
        }
        double v;
        try {
            // Double.parseDouble accepts forms such as 1e3, NaN or Infinity, which Minecraft
            // rejects, since Brigadier's readDouble takes only digits, dots and minus signs.
            v = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            reader.setCursor(start);
            throw CommandSyntaxException.of("Invalid double '" + text + "'", reader);
        }
        if (!relative && centerCorrect && !text.contains(".")) v += 0.5;
        return new WorldCoordinate(relative, v);
    }
}
