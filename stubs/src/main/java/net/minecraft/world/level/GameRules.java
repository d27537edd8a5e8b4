// Stand-in for Minecraft's net.minecraft.world.level.GameRules (not the real game): named rules with boolean or int values that can be set and read.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    /** RULE_DOMOBLOOT. */
    public static final Key<BooleanValue> f_46135_ = new Key<>("doMobLoot", true);
    /** RULE_KEEPINVENTORY. */
    public static final Key<BooleanValue> f_46133_ = new Key<>("keepInventory", false);
    /** RULE_MOBGRIEFING. */
    public static final Key<BooleanValue> f_46132_ = new Key<>("mobGriefing", true);

    private final Map<Key<?>, Value> rules = new HashMap<>();

    /** getRule(key). */
    @SuppressWarnings("unchecked")
    public <T extends Value> T m_46170_(Key<T> key) {
        return (T) rules.computeIfAbsent(key, k -> k.create());
    }

    /** getBoolean(key). */
    public boolean m_46207_(Key<BooleanValue> key) {
        return m_46170_(key).m_46223_();
    }

    /** getInt(key). */
    public int m_46215_(Key<IntegerValue> key) {
        return m_46170_(key).m_46288_();
    }

    /**
     * Keys compare by identity here, unlike the game, whose keys are equal when their ids match.
     */
    public static final class Key<T extends Value> {
        private final String id;
        private final Object defaultValue;

        public Key(String id, boolean defaultValue) {
            this.id = id;
            this.defaultValue = defaultValue;
        }

        public Key(String id, int defaultValue) {
            this.id = id;
            this.defaultValue = defaultValue;
        }

        /** getId(). */
        public String m_46328_() {
            return id;
        }

        Value create() {
            return defaultValue instanceof Boolean b ? new BooleanValue(b) : new IntegerValue((Integer) defaultValue);
        }

        @Override
        public String toString() {
            return id;
        }
    }

    public abstract static class Value {
    }

    public static class BooleanValue extends Value {
        private boolean value;

        public BooleanValue(boolean value) {
            this.value = value;
        }

        /** get(). */
        public boolean m_46223_() {
            return value;
        }

        /** set(value, server). */
        public void m_46246_(boolean value, Object server) {
            // The server argument is ignored and no change callback runs, where the game notifies
            // the rule's listener after setting.
            this.value = value;
        }
    }

    public static class IntegerValue extends Value {
        private int value;

        public IntegerValue(int value) {
            this.value = value;
        }

        /** get(). */
        public int m_46288_() {
            return value;
        }

        public void set(int value) {
            this.value = value;
        }
    }
}
