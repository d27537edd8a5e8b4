// Stand-in for Minecraft's net.minecraft.world.entity.ExperienceOrb (not the real game): an orb carrying an experience value.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    public int f_20770_;
    public int value;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) { super(type, level); }
    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.f_20570_, level);
        m_6034_(x, y, z);
        this.value = value;
    }

    /**
     * Every chunk of the amount becomes a new orb here, while Minecraft first tries to merge each
     * chunk into a nearby orb of the same value.
     */
    public static void m_147082_(ServerLevel level, Vec3 pos, int amount) {
        while (amount > 0) {
            int v = m_20782_(amount);
            amount -= v;
            level.m_7967_(new ExperienceOrb(level, pos.x, pos.y, pos.z, v));
        }
    }
    public static void award(ServerLevel level, Vec3 pos, int amount) { m_147082_(level, pos, amount); }
    public static int m_20782_(int amount) {
        int[] sizes = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3};
        for (int s : sizes) if (amount >= s) return s;
        return 1;
    }
    public int m_20801_() { return value; }
    public int getValue() { return value; }
    @Override public void m_8119_() { super.m_8119_(); if (++f_20770_ >= 6000) m_146870_(); }
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128405_("Value", value); tag.m_128376_("Age", (short) f_20770_); }
    @Override protected void m_7378_(CompoundTag tag) { value = tag.m_128451_("Value"); f_20770_ = tag.m_128448_("Age"); }
}
