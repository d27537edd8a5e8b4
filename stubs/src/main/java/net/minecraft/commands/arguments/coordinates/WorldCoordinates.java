// Stand-in for Minecraft's net.minecraft.commands.arguments.coordinates.WorldCoordinates (not the real game): x y z, each absolute or ~relative.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;

public class WorldCoordinates implements Coordinates {
    private final WorldCoordinate x, y, z;

    public WorldCoordinates(WorldCoordinate x, WorldCoordinate y, WorldCoordinate z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override public net.minecraft.world.phys.Vec3 m_6955_(CommandSourceStack source) {
        net.minecraft.world.phys.Vec3 p = source.m_81371_();
        return new net.minecraft.world.phys.Vec3(x.m_120867_(p.f_82479_), y.m_120867_(p.f_82480_), z.m_120867_(p.f_82481_));
    }
    @Override public boolean m_6888_() { return x.m_120866_(); }
    @Override public boolean m_6892_() { return y.m_120866_(); }
    @Override public boolean m_6900_() { return z.m_120866_(); }

    /** parseDouble(reader, centerCorrect) */
    public static WorldCoordinates m_120889_(StringReader reader, boolean centerCorrect) throws CommandSyntaxException {
        int start = reader.getCursor();
        // A leading ^ fails here with the mixing error, because this stub has no local-coordinate
        // path. In Minecraft, Vec3Argument hands ^ input to a separate local parser instead.
        WorldCoordinate cx = WorldCoordinate.m_120871_(reader, centerCorrect);
        if (!reader.canRead() || reader.peek() != ' ') { reader.setCursor(start); throw CommandSyntaxException.of("Incomplete (expected 3 coordinates)", reader); }
        reader.skip();
        WorldCoordinate cy = WorldCoordinate.m_120871_(reader, false);
        if (!reader.canRead() || reader.peek() != ' ') { reader.setCursor(start); throw CommandSyntaxException.of("Incomplete (expected 3 coordinates)", reader); }
        reader.skip();
        WorldCoordinate cz = WorldCoordinate.m_120871_(reader, centerCorrect);
        return new WorldCoordinates(cx, cy, cz);
    }
}
