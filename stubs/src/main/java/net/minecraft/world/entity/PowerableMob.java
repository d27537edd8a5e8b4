// Stand-in for Minecraft's net.minecraft.world.entity.PowerableMob (not the real game).
package net.minecraft.world.entity;

public interface PowerableMob {
    boolean m_7090_();
}
