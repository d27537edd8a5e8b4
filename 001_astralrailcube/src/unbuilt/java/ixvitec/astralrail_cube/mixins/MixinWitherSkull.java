/*
 * Turns wither skulls tagged isIxvitecSkull in their persistent data into homing projectiles. Each
 * tick, while m_5776_ of the level is false, ac$updateMotion raises the ACLife counter before the
 * inherited update runs. It then looks up the ACTrackTarget entity and steers toward a point ahead
 * of it, blending the current heading, a sine wobble and a slowdown near the target. It calls
 * ac$explode when no valid target is found, ACMaxLife is reached or the aim point is within 0.1
 * blocks. ac$explode damages living entities within 4 blocks, and after onHit tagged skulls owned
 * by an Ixvitec also strike entities within 6 blocks.
 */
package ixvitec.astralrail_cube.mixins;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ixvitec.astralrail_cube.common.entities.boss.ixvitec.Ixvitec;
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt;
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.entity.other.ForceDamageSource;

@Mixin(WitherSkull.class)
public abstract class MixinWitherSkull extends AbstractHurtingProjectile {
    
    /**
     * Cast through Object because the mixin class is not a WitherSkull at compile time, while at
     * runtime this instance is the skull.
     */
    @Unique
    private final WitherSkull ac$skull = (WitherSkull) (Object) this;
    
    protected MixinWitherSkull(EntityType<? extends AbstractHurtingProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }
    
    /**
     * Steering runs before super.m_8119_, so the inherited update runs with the velocity set this
     * tick.
     */
    @Override
    public void m_8119_() {
        if (!ac$skull.m_9236_().m_5776_()) {
            CompoundTag data = ac$skull.getPersistentData();
            // Untagged skulls skip steering and run only the inherited m_8119_.
            if (data.m_128471_("isIxvitecSkull")) {
                ac$updateMotion(data);
            }
        }
        super.m_8119_();
    }
    
    @Unique
    private void ac$updateMotion(CompoundTag data) {
        // The counter is written back into the tag, so it persists with the entity data; since
        // life is compared with >= maxLife, an ACMaxLife of 60 ends the skull on its 60th steering
        // tick.
        int life = data.m_128451_("ACLife") + 1;
        data.m_128405_("ACLife", life);
        
        int maxLife = data.m_128451_("ACMaxLife");
        // A skull without ACTrackTarget gets a null target and explodes on its first steering
        // tick.
        UUID targetId = data.m_128441_("ACTrackTarget") ? data.m_128342_("ACTrackTarget") : null;
        
        LivingEntity target = null;
        if (targetId != null) {
            Entity entity = ((ServerLevel) ac$skull.m_9236_()).m_8791_(targetId);
            if (entity instanceof LivingEntity && entity.m_6084_()) {
                target = (LivingEntity) entity;
            }
        }
        
        // target is null when the UUID is missing, the entity is not found, is not a LivingEntity,
        // or fails m_6084_.
        if (target == null || life >= maxLife) {
            ac$explode();
            return;
        }
        
        Vec3 currentPos = ac$skull.m_20182_();
        Vec3 targetVel = target.m_20184_();
        // Aims at the target position raised by half its m_20192_ value and led by four times its
        // velocity, so a target moving 0.25 per tick is aimed at 1.0 block ahead along that axis.
        Vec3 targetPos = target.m_20182_()
                .m_82520_(0, target.m_20192_() * 0.5, 0)
                .m_82549_(targetVel.m_82490_(4.0));
        
        Vec3 toTarget = targetPos.m_82546_(currentPos);
        double dist = toTarget.m_82553_();
        
        // Below 0.1 the skull bursts instead of steering toward an almost coincident point.
        if (dist < 0.1) {
            ac$explode();
            return;
        }
        
        toTarget = toTarget.m_82541_();
        
        Vec3 currentMotion = ac$skull.m_20184_();
        double speed = data.m_128459_("ACSpeed");
        
        // 转向率：根据距离动态调整，越近转向越慢
        double turnRate = Math.min(0.5, 0.2 + dist * 0.01);
        
        // With dist 10 the turn rate is min(0.5, 0.3) = 0.3, giving 70% current heading and 30%
        // toward the target; from dist 30 on it stays capped at 0.5.
        Vec3 newDir;
        // A nearly still skull has no usable heading, so it points straight at the target.
        if (currentMotion.m_82556_() < 0.001) {
            newDir = toTarget;
        } else {
            Vec3 currentDir = currentMotion.m_82541_();
            newDir = currentDir.m_82490_(1.0 - turnRate)
                    .m_82549_(toTarget.m_82490_(turnRate))
                    .m_82541_();
        }
        
        // 正弦波飞行轨迹：使用固定角频率使波形周期不变
        double time = ac$skull.f_19797_ * 0.8; // 固定角频率，不被 speed 影响
        Vec3 up = new Vec3(0, 1, 0);
        Vec3 perp = newDir.m_82537_(up);
        // When the heading is vertical its cross product with up is near zero, so a fixed side
        // vector along x is used instead.
        if (perp.m_82556_() < 0.001) {
            perp = new Vec3(1, 0, 0);
        }
        perp = perp.m_82541_();
        Vec3 perp2 = newDir.m_82537_(perp).m_82541_();
        
        // The two sines with amplitudes 0.08 and 0.04 keep the sideways push within ±0.12 of perp
        // before the direction is rescaled; the wave follows f_19797_, not ACLife.
        double wave = Math.sin(time) * 0.08 + Math.sin(time * 1.3) * 0.04;
        newDir = newDir.m_82549_(perp.m_82490_(wave)).m_82541_();
        
        // 靠近目标时减速
        double finalSpeed = speed;
        if (dist < 2.0) {
            // The factor rises linearly from 0.5 at dist 0 to 1.0 at dist 2, so at dist 1.0 the
            // skull moves at 0.75 of ACSpeed.
            finalSpeed = speed * (0.5 + dist * 0.25); // 越近越慢
        }
        
        ac$skull.m_20256_(newDir.m_82490_(finalSpeed));
        
        // Rotation is taken from newDir with atan2: with f_82481_ 0 and f_82479_ 1 the yaw is
        // atan2(0, 1) - 90 = -90 degrees, and with f_82480_ 0 the pitch is 0.
        double yaw = Math.toDegrees(Math.atan2(newDir.f_82481_, newDir.f_82479_)) - 90;
        double pitch = Math.toDegrees(-Math.atan2(newDir.f_82480_, Math.sqrt(newDir.f_82479_ * newDir.f_82479_ + newDir.f_82481_ * newDir.f_82481_)));
        ac$skull.m_146922_((float) yaw);
        ac$skull.m_146926_((float) pitch);
        // f_19859_ and f_19860_ receive the angles just written, so both pairs hold the same
        // values after this tick.
        ac$skull.f_19859_ = ac$skull.m_146908_();
        ac$skull.f_19860_ = ac$skull.m_146909_();
    }
    
    /**
     * Casts the level to ServerLevel, relying on the m_5776_ check in m_8119_ that precedes every
     * call from ac$updateMotion.
     */
    @Unique
    private void ac$explode() {
        Vec3 pos = ac$skull.m_20182_();
        ServerLevel level = (ServerLevel) ac$skull.m_9236_();
        
        level.m_8767_(ParticleTypes.f_123813_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 2, 0.5, 0.5, 0.5, 0);
        level.m_8767_(ParticleTypes.f_123762_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 8, 1.0, 1.0, 1.0, 0.05);
        level.m_8767_(ParticleTypes.f_123771_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 12, 1.5, 1.5, 1.5, 0);
        
        Entity owner = ac$skull.m_19749_();
        // The owner and the skull are skipped; a PartEntity counts through its LivingEntity
        // parent, so a parent is damaged once for each of its parts found in range.
        for (Entity entity : EntityUtil.getEntity(level, pos, 4.0)) {
            if (entity == owner || entity == ac$skull) continue;
            
            LivingEntity target = null;
            if (entity instanceof LivingEntity) {
                target = (LivingEntity) entity;
            } else if (entity instanceof PartEntity<?> part && part.getParent() instanceof LivingEntity) {
                target = (LivingEntity) part.getParent();
            }
            
            if (target != null) {
                double dist = pos.m_82554_(target.m_20182_());
                // Damage falls by 2 per block from 15 with a floor of 6: at 3 blocks it is 9, and
                // from 4.5 blocks on it is 6.
                float damage = (float) Math.max(6.0, 15.0 - dist * 2);
                // An Ixvitec owner deals damage through EntityActuallyHurt with a
                // ForceDamageSource; any other owner, including none, uses m_6469_ with a source
                // taken from the level.
                if (owner instanceof Ixvitec ixvitec) {
                    EntityActuallyHurt hurt = EntityActuallyHurt.getInstance(ixvitec, target);
                    hurt.actuallyHurt(new ForceDamageSource(damage, 0.15f));
                } else {
                    target.m_6469_(level.m_269111_().m_269425_(), damage);
                }
            }
        }
        
        // Runs after the damage loop whether or not anything was hit.
        ac$skull.m_146870_();
    }
    
    /**
     * Injected at the return of onHit, so this burst comes after whatever the inherited onHit did.
     */
    @Inject(method = "onHit", at = @At("RETURN"))
    private void onHit(HitResult pResult, CallbackInfo ci) {
        if (!ac$skull.getPersistentData().m_128471_("isIxvitecSkull")) return;
        
        Vec3 pos = ac$skull.m_20182_();
        // The impact burst has a 6-block radius and damages targets only when the owner is
        // Ixvitec.
        for (Entity entity : EntityUtil.getEntity(ac$skull.m_9236_(), pos, 6.0)) {
            // m_19749_ is read again on each iteration; as in ac$explode, a part's LivingEntity
            // parent is hit once for each part found.
            if (entity == ac$skull.m_19749_() || entity == ac$skull) continue;
            
            LivingEntity target = null;
            if (entity instanceof LivingEntity living) {
                target = living;
            } else if (entity instanceof PartEntity<?> part && part.getParent() instanceof LivingEntity parentLiving) {
                target = parentLiving;
            }
            
            if (target != null && ac$skull.m_19749_() instanceof Ixvitec ixvitec) {
                EntityActuallyHurt hurt = EntityActuallyHurt.getInstance(ixvitec, target);
                // Damage is 21 plus the value of f_19796_.m_216339_(24, 42), drawn anew for each
                // target.
                hurt.actuallyHurt(new ForceDamageSource(21 + ac$skull.f_19796_.m_216339_(24, 42), 0.2f));
            }
        }
    }
}
