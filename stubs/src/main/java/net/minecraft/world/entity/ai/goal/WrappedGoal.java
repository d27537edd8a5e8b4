// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.WrappedGoal (not the real game): a goal with its priority.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean isRunning;

    public WrappedGoal(int priority, Goal goal) { this.priority = priority; this.goal = goal; }

    public Goal m_26015_() { return goal; }
    public Goal getGoal() { return goal; }
    public int m_26012_() { return priority; }
    public int getPriority() { return priority; }
    public boolean m_7620_() { return isRunning; }
    public boolean isRunning() { return isRunning; }
    /**
     * The inner goal's m_8045_ is never called here; continuing falls back to m_8036_, unlike
     * Minecraft.
     */
    @Override public boolean m_8036_() { return goal.m_8036_(); }
    @Override public void m_8056_() { if (!isRunning) { isRunning = true; goal.m_8056_(); } }
    @Override public void m_8041_() { if (isRunning) { isRunning = false; goal.m_8041_(); } }
    @Override public void m_8037_() { goal.m_8037_(); }
}
