// Stand-in for Minecraft's net.minecraft.commands.arguments.coordinates.Coordinates (not the real game): a parsed position, maybe relative to the source.
package net.minecraft.commands.arguments.coordinates;

import net.minecraft.commands.CommandSourceStack;

public interface Coordinates {
    /** getPosition(source) */
    net.minecraft.world.phys.Vec3 m_6955_(CommandSourceStack source);
    boolean m_6888_();
    boolean m_6892_();
    boolean m_6900_();
}
