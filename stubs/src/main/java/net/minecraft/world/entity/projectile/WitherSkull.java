// Stand-in for Minecraft's net.minecraft.world.entity.projectile.WitherSkull (not the real game).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class WitherSkull extends AbstractHurtingProjectile {
    /**
     * Has no effect on flight in this stub; the game gives dangerous skulls a lower inertia.
     */
    private boolean dangerous;

    public WitherSkull(EntityType<? extends WitherSkull> type, Level level) { super(type, level); }

    public WitherSkull(Level level, LivingEntity shooter, double dx, double dy, double dz) { super(EntityType.f_20498_, shooter, dx, dy, dz, level); }

    public boolean m_37635_() { return dangerous; }
    public boolean isDangerous() { return dangerous; }
    public void m_37629_(boolean b) { dangerous = b; }
    public void setDangerous(boolean b) { m_37629_(b); }
}
