// Stand-in for Minecraft's net.minecraft.world.RandomSequences (not the real game): per-world random sequences, seeded.
package net.minecraft.world;

public class RandomSequences {
    private final long worldSeed;

    public RandomSequences(long worldSeed) {
        this.worldSeed = worldSeed;
    }

    public long getWorldSeed() {
        return worldSeed;
    }
}
