// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.RangedAttackGoal (not the real game): shoots the mob's target
// every attackInterval ticks while it is within range.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedAttackGoal extends Goal {
    private final RangedAttackMob rangedAttackMob;
    private final Mob mob;
    private final int attackInterval;
    private final float attackRadiusSqr;
    private int attackTime = -1;

    public RangedAttackGoal(RangedAttackMob mob, double speed, int interval, float radius) { this(mob, speed, interval, interval, radius); }
    public RangedAttackGoal(RangedAttackMob mob, double speed, int minInterval, int maxInterval, float radius) {
        if (!(mob instanceof Mob m)) throw new IllegalArgumentException("ArrowAttackGoal requires Mob implements RangedAttackMob");
        this.rangedAttackMob = mob; this.mob = m; this.attackInterval = maxInterval; this.attackRadiusSqr = radius * radius;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override public boolean m_8036_() { LivingEntity t = mob.m_5448_(); return t != null && t.m_6084_(); }
    @Override public void m_8041_() { attackTime = -1; }
    /**
     * Unlike Minecraft, this stub never moves or turns the mob, skips the line-of-sight check and
     * waits a fixed maxInterval between shots instead of scaling between min and max by distance.
     */
    @Override public void m_8037_() {
        LivingEntity t = mob.m_5448_();
        if (t == null) return;
        double d = mob.m_20275_(t.m_20185_(), t.m_20186_(), t.m_20189_());
        if (--attackTime <= 0 && d <= attackRadiusSqr) {
            float f = (float) Math.sqrt(d) / (float) Math.sqrt(attackRadiusSqr);
            rangedAttackMob.m_6504_(t, Math.max(0.1F, Math.min(1.0F, f)));
            attackTime = attackInterval;
        }
    }
}
