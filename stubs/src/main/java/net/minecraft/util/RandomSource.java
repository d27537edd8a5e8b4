// Stand-in for Minecraft's net.minecraft.util.RandomSource (not the real game): a seeded random number source.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** create() */
    static RandomSource m_216327_() { return new Simple(new Random().nextLong()); }
    /**
     * Seeds from a new java.util.Random, where the game uses its own unique-seed generator.
     */
    static RandomSource create() { return m_216327_(); }
    /** create(seed) */
    static RandomSource m_216335_(long seed) { return new Simple(seed); }
    static RandomSource create(long seed) { return m_216335_(seed); }

    void m_188584_(long seed);
    int m_188502_();
    int m_188503_(int bound);
    long m_188505_();
    boolean m_188499_();
    float m_188501_();
    double m_188500_();
    double m_188583_();
    RandomSource m_213769_();

    default void setSeed(long seed) { m_188584_(seed); }
    default int nextInt() { return m_188502_(); }
    default int nextInt(int bound) { return m_188503_(bound); }
    default long nextLong() { return m_188505_(); }
    default boolean nextBoolean() { return m_188499_(); }
    default float nextFloat() { return m_188501_(); }
    default double nextDouble() { return m_188500_(); }
    default double nextGaussian() { return m_188583_(); }

    /** nextInt(origin, bound): origin inclusive, bound exclusive. */
    default int m_216332_(int origin, int bound) {
        if (origin >= bound) throw new IllegalArgumentException("bound - origin is non positive");
        return origin + m_188503_(bound - origin);
    }
    /** nextIntBetweenInclusive(min, max) */
    default int m_216339_(int min, int max) { return m_188503_(max - min + 1) + min; }
    default int nextInt(int origin, int bound) { return m_216332_(origin, bound); }
    default int nextIntBetweenInclusive(int min, int max) { return m_216339_(min, max); }
    default double triangle(double mode, double deviation) { return m_216328_(mode, deviation); }
    /** triangle(mode, deviation) */
    default double m_216328_(double mode, double deviation) { return mode + deviation * (m_188500_() - m_188500_()); }

    /** java.util.Random underneath. */
    class Simple implements RandomSource {
        private final Random random;
        /**
         * The game's create(seed) returns its own legacy random source, not this wrapper over
         * java.util.Random.
         */
        public Simple(long seed) { this.random = new Random(seed); }
        @Override public void m_188584_(long seed) { random.setSeed(seed); }
        @Override public int m_188502_() { return random.nextInt(); }
        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public long m_188505_() { return random.nextLong(); }
        @Override public boolean m_188499_() { return random.nextBoolean(); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public double m_188500_() { return random.nextDouble(); }
        @Override public double m_188583_() { return random.nextGaussian(); }
        @Override public RandomSource m_213769_() { return new Simple(random.nextLong()); }
    }
}
