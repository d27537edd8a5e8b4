/*
 * Extends BaseMonster with a boss bar and a synced target stored as a UUID. Players join and leave
 * an ACUUIDBossEvent through m_6457_ and m_6452_, and the bar's UUID is refreshed on every access.
 * On the server each m_8119_ call pushes obtainBossBarProgress to the bar, may run summonEffect,
 * keeps flying subclasses' f_19789_ at zero and revalidates the target. m_6710_ on the server is
 * routed through setFinalTarget, which writes FINAL_TARGET and mirrors f_21362_; getFinalTarget
 * resolves the UUID again on each call.
 */
package ixvitec.astralrail_cube.common.entities;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.client.ACUUIDBossEvent;
import ixvitec.astralrail_cube.common.api.IACEntityMethod;
import ixvitec.astralrail_cube.util.entity.EntityUtil;

@AstralrailCubeMod
public abstract class BossEntity extends BaseMonster implements IACEntityMethod {

    /**
     * Holds only the target's UUID; empty means no target.
     */
    public static final EntityDataAccessor<Optional<UUID>> FINAL_TARGET = SynchedEntityData.m_135353_(BossEntity.class, EntityDataSerializers.f_135041_);

    /**
     * Built during field initialisation from m_5446_ and m_20148_; getBossEvent rebuilds it if it
     * is null.
     */
    public ACUUIDBossEvent bossEvent = createBossEvent();

    public BossEntity(EntityType<? extends BossEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public abstract void summonEffect(ServerLevel serverLevel);

    public abstract boolean canShowSummonEffect();

    public abstract boolean isFlyingEntity();

    public void m_6457_(@NotNull ServerPlayer pServerPlayer) {
        super.m_6457_(pServerPlayer);
        ACUUIDBossEvent bossEvent = getBossEvent();
        bossEvent.setUUid(m_20148_());
        bossEvent.m_6543_(pServerPlayer);
    }

    public void m_6452_(@NotNull ServerPlayer pServerPlayer) {
        super.m_6452_(pServerPlayer);
        ACUUIDBossEvent bossEvent = getBossEvent();
        bossEvent.setUUid(m_20148_());
        bossEvent.m_6539_(pServerPlayer);
    }

    public void m_8119_() {
        super.m_8119_();

        // The client stops here, so the bar, summon effect and target checks run only on the
        // server.
        if (this.f_19853_.f_46443_) return;
        getBossEvent().m_142711_(this.obtainBossBarProgress());

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Runs on every call while both checks hold, not once.
            if (this.canShowSummonEffect() && this.m_6084_()) { this.summonEffect(serverLevel); }
        }

        if (this.isFlyingEntity()) {
            this.f_19789_ = 0;
            this.m_20242_(true);
        }

        LivingEntity finalTarget = this.getFinalTarget();

        // A self-target is cleared before the validity checks below.
        if (finalTarget == this) {
            this.setFinalTarget(null);
            finalTarget = null;
        }

        // Dropped when no longer passing m_6084_, passing m_21224_, or more than 180 away measured
        // with hitboxes.
        if (finalTarget != null && (!finalTarget.m_6084_() || finalTarget.m_21224_() ||
                EntityUtil.distanceToEntityWithHitboxes(this, finalTarget) > 180.0D)) {
            this.setFinalTarget(null);
        }

        // Falls back to f_20949_ only when it is set, passes m_6084_ and no final target remains.
        if (this.f_20949_ != null && this.f_20949_.m_6084_() && this.getFinalTarget() == null) {
            this.setFinalTarget(this.f_20949_);
        }
    }

    private ACUUIDBossEvent createBossEvent() {
        return new ACUUIDBossEvent(this.m_5446_(), m_20148_());
    }

    private ACUUIDBossEvent getBossEvent() {
        if (this.bossEvent == null) {
            this.bossEvent = createBossEvent();
        }
        this.bossEvent.setUUid(m_20148_());
        return bossEvent;
    }

    /**
     * Converts seconds at 20 per second, e.g. 3 gives 60.
     */
    public final int getDeathTickTime(int second) {
        return second * 20;
    }

    @Override
    public boolean m_8023_() {
        return false;
    }

    @Override
    public boolean m_21532_() {
        return true;
    }

    @Override
    public float getRealHealth() {
        return 100.0f;
    }

    @Override
    public boolean isWillAlive() {
        return true;
    }

    @Override
    public boolean isWillDeath() {
        return true;
    }

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        // The client only writes the field; the server also updates the synced UUID.
        if (this.m_9236_().m_5776_()) {
            this.f_21362_ = target;
        } else {
            this.setFinalTarget(target);
        }
    }

    @Override
    public void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(FINAL_TARGET, Optional.empty());
    }

    public void setFinalTarget(@Nullable LivingEntity finalTarget) {
        // Client calls are ignored, so FINAL_TARGET is written only on the server.
        if (this.m_9236_().m_5776_()) return;

        if (finalTarget == null) {
            this.f_19804_.m_135381_(FINAL_TARGET, Optional.empty());
            this.f_21362_ = null;
        } else {
            UUID finalTargetUUID = finalTarget.m_20148_();
            this.f_19804_.m_135381_(FINAL_TARGET, Optional.of(finalTargetUUID));
            this.f_21362_ = finalTarget;
        }
    }

    public LivingEntity getFinalTarget() {
        if (this.m_9236_().m_5776_()) {
            return null;
        } else {
            ServerLevel serverLevel = (ServerLevel) this.m_9236_();
            Optional<UUID> optionalUUID = this.f_19804_.m_135370_(FINAL_TARGET);
            // Returns null when the UUID is empty, no entity with it is found, or it is not a
            // LivingEntity.
            if (optionalUUID.isPresent() && serverLevel.m_8791_(optionalUUID.get()) instanceof LivingEntity target) {
                return target;
            }
            return null;
        }
    }

}
