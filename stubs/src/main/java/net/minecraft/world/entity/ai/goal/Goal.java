// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.Goal (not the real game): an AI task with flags; plain state.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    /**
     * Minecraft declares this abstract; here a goal that does not override it never starts.
     */
    public boolean m_8036_() { return false; }
    public boolean canUse() { return m_8036_(); }
    public boolean m_8045_() { return m_8036_(); }
    public boolean canContinueToUse() { return m_8045_(); }
    public boolean m_6767_() { return true; }
    public void m_8056_() {}
    public void start() { m_8056_(); }
    public void m_8041_() {}
    public void stop() { m_8041_(); }
    public boolean m_183429_() { return false; }
    public void m_8037_() {}
    public void tick() { m_8037_(); }
    public void m_7021_(EnumSet<Flag> f) { flags.clear(); flags.addAll(f); }
    public void setFlags(EnumSet<Flag> f) { m_7021_(f); }
    public EnumSet<Flag> m_7684_() { return flags; }
    public EnumSet<Flag> getFlags() { return flags; }

    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
