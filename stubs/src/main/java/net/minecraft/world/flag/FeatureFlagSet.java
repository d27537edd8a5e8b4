// Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlagSet (not the real game): a set of enabled feature flag names.
package net.minecraft.world.flag;

import java.util.Set;

public final class FeatureFlagSet {
    private static final FeatureFlagSet EMPTY = new FeatureFlagSet(Set.of());

    private final Set<String> flags;

    private FeatureFlagSet(Set<String> flags) {
        this.flags = flags;
    }

    /** of(): the empty set. */
    public static FeatureFlagSet m_246902_() {
        return EMPTY;
    }

    /** Stand-in factory: a set of the named flags. */
    public static FeatureFlagSet ofNames(String... names) {
        return new FeatureFlagSet(Set.of(names));
    }

    /** isSubsetOf(other). */
    public boolean m_247715_(FeatureFlagSet other) {
        return other.flags.containsAll(flags);
    }

    /** isEmpty(). */
    public boolean m_246823_() {
        return flags.isEmpty();
    }

    public boolean contains(String name) {
        return flags.contains(name);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FeatureFlagSet f && f.flags.equals(flags);
    }

    @Override
    public int hashCode() {
        return flags.hashCode();
    }
}
