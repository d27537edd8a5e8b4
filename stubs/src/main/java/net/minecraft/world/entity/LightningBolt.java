// Stand-in for Minecraft's net.minecraft.world.entity.LightningBolt (not the real game): lives a few ticks; on its first
// server tick it strikes the entities it touches.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private int life = 2;
    private boolean visualOnly;
    private float damage = 5.0F;
    @Nullable private ServerPlayer cause;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

    public void m_20874_(boolean visual) { visualOnly = visual; }
    public void setVisualOnly(boolean visual) { m_20874_(visual); }
    public void m_20879_(@Nullable ServerPlayer player) { cause = player; }
    public void setCause(@Nullable ServerPlayer player) { m_20879_(player); }
    @Nullable public ServerPlayer m_20870_() { return cause; }
    public float getDamage() { return damage; }
    public void setDamage(float d) { damage = d; }
    @Override public void m_8119_() {
        super.m_8119_();
        if (life == 2 && f_19853_ != null && !f_19853_.f_46443_ && !visualOnly) {
            for (Entity e : f_19853_.m_45933_(this, m_20191_().m_82377_(3.0, 3.0, 3.0).m_82363_(0.0, 3.0, 0.0))) {
                // Damage and eight seconds of fire are applied directly here, while Minecraft
                // calls each entity's thunderHit and first fires Forge's struck-by-lightning
                // event.
                e.m_6469_(m_269291_().m_269548_(), damage);
                e.m_20254_(8);
            }
        }
        if (--life < 0) m_146870_();
    }
}
