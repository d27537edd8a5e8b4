// Stand-in for Minecraft's net.minecraft.advancements.AdvancementProgress (not the real game): which criteria are done.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final Set<String> criteria = new LinkedHashSet<>();
    private final Set<String> done = new LinkedHashSet<>();

    public AdvancementProgress(Advancement advancement) { criteria.addAll(advancement.criteriaNames()); }

    /** isDone(): every criterion granted (an advancement without criteria is never done). */
    public boolean m_8193_() { return !criteria.isEmpty() && done.containsAll(criteria); }
    public boolean isDone() { return m_8193_(); }
    /** grantProgress(criterion) */
    public boolean m_8196_(String criterion) { return criteria.contains(criterion) && done.add(criterion); }
    /** revokeProgress(criterion) */
    public boolean m_8209_(String criterion) { return done.remove(criterion); }
    /** getRemainingCriteria(): a fresh list, safe to iterate while granting. */
    public Iterable<String> m_8219_() {
        List<String> left = new ArrayList<>();
        for (String c : criteria) if (!done.contains(c)) left.add(c);
        return left;
    }
    /** getCompletedCriteria() */
    public Iterable<String> m_8220_() { return new ArrayList<>(done); }
}
