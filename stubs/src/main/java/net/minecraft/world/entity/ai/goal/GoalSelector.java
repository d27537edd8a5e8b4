// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.GoalSelector (not the real game): the prioritized goal set of a mob.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.util.profiling.ProfilerFiller;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public GoalSelector(Supplier<ProfilerFiller> profiler) {}
    public GoalSelector() {}

    public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
    public void addGoal(int priority, Goal goal) { m_25352_(priority, goal); }
    public void m_25363_(Goal goal) {
        availableGoals.removeIf(w -> { if (w.m_26015_() == goal) { w.m_8041_(); return true; } return false; });
    }
    public void removeGoal(Goal goal) { m_25363_(goal); }
    public void m_262460_(Predicate<Goal> filter) {
        availableGoals.removeIf(w -> { if (filter.test(w.m_26015_())) { w.m_8041_(); return true; } return false; });
    }
    public void removeAllGoals(Predicate<Goal> filter) { m_262460_(filter); }
    public Set<WrappedGoal> m_148105_() { return availableGoals; }
    public Set<WrappedGoal> getAvailableGoals() { return availableGoals; }
    /**
     * Priority and flags are ignored here: every usable goal starts and ticks in insertion order,
     * whereas Minecraft lets a higher-priority goal take the flags of a lower one.
     */
    public void m_25373_() {
        for (WrappedGoal w : availableGoals) {
            if (w.m_7620_() && !w.m_8045_()) w.m_8041_();
            else if (!w.m_7620_() && w.m_8036_()) w.m_8056_();
            if (w.m_7620_()) w.m_8037_();
        }
    }
    public void tick() { m_25373_(); }
}
