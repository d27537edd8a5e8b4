// Stand-in for Minecraft's net.minecraft.stats.StatType (not the real game): a kind of statistic, one Stat per value.
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;

public class StatType<T> {
    private final String name;
    private final Map<T, Stat<T>> map = new IdentityHashMap<>();

    public StatType(String name) { this.name = name; }

    /** get(value) */
    public Stat<T> m_12902_(T value) { return map.computeIfAbsent(value, v -> new Stat<>(this, v)); }
    public Stat<T> get(T value) { return m_12902_(value); }
    /** contains(value) */
    public boolean m_12897_(T value) { return map.containsKey(value); }

    public String name() { return name; }
    @Override public String toString() { return name; }
}
