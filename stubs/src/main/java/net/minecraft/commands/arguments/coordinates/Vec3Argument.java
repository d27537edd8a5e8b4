// Stand-in for Minecraft's net.minecraft.commands.arguments.coordinates.Vec3Argument (not the real game): an "x y z" position argument.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;

public class Vec3Argument implements ArgumentType<Coordinates> {
    private final boolean centerCorrect;

    public Vec3Argument(boolean centerCorrect) { this.centerCorrect = centerCorrect; }

    /** vec3(): whole x/z numbers are centred on the block. */
    public static Vec3Argument m_120841_() { return new Vec3Argument(true); }
    /** vec3(centerCorrect) */
    public static Vec3Argument m_120847_(boolean centerCorrect) { return new Vec3Argument(centerCorrect); }

    /** getVec3(context, name) */
    public static net.minecraft.world.phys.Vec3 m_120844_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, Coordinates.class).m_6955_(context.getSource());
    }
    /** getCoordinates(context, name) */
    public static Coordinates m_120849_(CommandContext<CommandSourceStack> context, String name) { return context.getArgument(name, Coordinates.class); }

    @Override public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        return WorldCoordinates.m_120889_(reader, centerCorrect);
    }
}
