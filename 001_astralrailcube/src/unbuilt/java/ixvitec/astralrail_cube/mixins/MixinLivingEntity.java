/*
 * Extends every LivingEntity with a full-armor invulnerability mode and a timed, repeating blast
 * effect whose state lives in synched entity data. The static-initializer hook creates the data
 * keys, and defineSynchedData registers them on each instance with defaults, so the keys must
 * exist before any entity is constructed. The save hooks copy the same values to and from NBT.
 * Each server tick relaxes the stored health delta and, while the blast timer runs, fires
 * ac$eldSpell from the source entity found by UUID. The HEAD hooks short-circuit life, health,
 * knockback and kill checks when PreservationBaseArmor.isAllArmorHas is true, and the RETURN hooks
 * pass the remaining results through EntityASMUtil.
 */
package ixvitec.astralrail_cube.mixins;

import io.redspace.ironsspellbooks.api.util.CameraShakeData;
import io.redspace.ironsspellbooks.api.util.CameraShakeManager;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;
import io.redspace.ironsspellbooks.entity.spells.eldritch_blast.EldritchBlastVisualEntity;
import io.redspace.ironsspellbooks.util.ParticleHelper;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ixvitec.astralrail_cube.annotation.FromMod;
import ixvitec.astralrail_cube.common.items.armor.PreservationBaseArmor;
import ixvitec.astralrail_cube.network.NetworkHandler;
import ixvitec.astralrail_cube.network.s2c.S2CEldritchBlastSound;
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt;
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.entity.RotationUtil;
import ixvitec.astralrail_cube.util.entity.ms.EntityASMUtil;
import ixvitec.astralrail_cube.util.entity.other.EntityDataInjector;
import ixvitec.astralrail_cube.util.entity.other.ForceDamageSource;
import ixvitec.astralrail_cube.util.entity.other.OrderHelper;

@Mixin(LivingEntity.class)
public abstract class MixinLivingEntity extends Entity {
    /**
     * Cached cast of this mixin instance to its target type, so injected code can hand the entity
     * to helpers that take a LivingEntity.
     */
    @Unique
    private final LivingEntity ac$living = (LivingEntity) (Object) this;

    /**
     * Shadows bind these abstract declarations to the target's members of the same names, so calls
     * below reach LivingEntity's real implementations, including subclass overrides.
     */
    @Shadow
    public abstract boolean m_21224_();

    @Shadow
    public abstract RandomSource m_217043_();

    @Shadow
    public abstract boolean m_7292_(MobEffectInstance p_21023_);

    @Shadow
    public abstract float m_21223_();

    @Shadow
    public abstract void m_6667_(DamageSource p_21014_);

    /**
     * Present so the class compiles against the Entity superclass it extends.
     */
    public MixinLivingEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Runs before the vanilla tick body. Full-armor holders are passed to EntityUtil.godLiving on
     * every call, and the remaining work runs inside its own profiler section.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void tick(CallbackInfo ci){
        if (ac$living == null) return;
        if (PreservationBaseArmor.isAllArmorHas(ac$living)) {
            EntityUtil.godLiving(ac$living);
        }
        ProfilerFiller filler = this.f_19853_.m_46473_();
        filler.m_6180_("astralrail_cube_custom_tickData");
        try {
            // Read once before the countdown, so the parity check below tests the value from
            // before the decrement. For example, a start of 6 fires at 6, 4 and 2, and then the
            // timer rests at 1 and stops firing.
            int mebTime = EntityDataInjector.getMebTime(ac$living);
            if (!this.m_9236_().f_46443_) {
                // When f_19797_ is a multiple of 100 and m_21224_() is false, the stored delta is
                // adjusted by one unit. It gets +1 when it is -1 or lower and -1 when it is 1 or
                // higher, and a value strictly between -1 and 1 is set to 0. For example, -2.5 is
                // passed +1 to addDelta, while 0.4 becomes 0.
                if (this.f_19797_ % 100 == 0 && !this.m_21224_()) {
                    float delta = EntityASMUtil.getHealthDelta(ac$living);
                    if (delta <= -1) {
                        EntityASMUtil.addDelta(ac$living, 1);
                    } else if (delta >= 1) {
                        EntityASMUtil.addDelta(ac$living, -1);
                    } else if (delta < 1) EntityASMUtil.setHealthDelta(ac$living, 0);
                }


                // Decrements only while the timer is above 1, so this path never takes it below 1,
                // and the default of -1 leaves it idle.
                if (mebTime > 1) {
                        EntityDataInjector.setMebTime(ac$living, EntityDataInjector.getMebTime(ac$living) - 1);
                }
                // Fires on even timer values above 1. Source, level and damage are re-read on each
                // firing, so values changed mid-countdown apply to the next blast.
                if (mebTime > 1 && mebTime % 2 == 0){
                    Optional<UUID> optionalUUID= EntityDataInjector.getMebSource(ac$living);
                    int spellLevel = EntityDataInjector.getMebLevel(ac$living);
                    float damage = EntityDataInjector.getMebDamage(ac$living);
                    if (optionalUUID.isPresent()){
                        // The ServerLevel cast relies on being inside the branch where f_46443_ is
                        // false. The UUID may resolve to any LivingEntity, not only a player. If
                        // it resolves to nothing or to a non-living entity, the blast is skipped
                        // for that tick while the timer still counts down.
                        if (((ServerLevel) this.m_9236_()).m_8791_(optionalUUID.get()) instanceof LivingEntity player) {
                            // Requires a positive spell level, so the default of -1, or 0,
                            // suppresses the blast even while the timer runs.
                            if (spellLevel > 0 && !m_21224_()){
                                EntityActuallyHurt actuallyHurt = EntityActuallyHurt.getInstance(ac$living);
                                // The origin point combines m_20208_(18) and m_20262_(18) with a
                                // height of m_20186_() plus a sample from the entity's
                                // RandomSource. The vector between it and m_20182_() is turned
                                // into the two angles passed on as rotations.
                                Vec3 pos = new Vec3(m_20208_(18), m_20186_() + ac$living.m_217043_().m_216328_(4, 3), m_20262_(18));
                                Vec3 delta = m_20182_().m_82546_(pos);
                                double[] doubles = RotationUtil.getRadiansFromMovement(delta.f_82479_,delta.f_82480_,delta.f_82481_);
                                // The camera shake is registered at the same origin point used for
                                // the beam visual.
                                CameraShakeManager.addCameraShake(new CameraShakeData(f_19853_, 60, pos, 10));
                                ac$eldSpell(actuallyHurt,player,pos,(float) doubles[0] / 0.017F,(float) doubles[1] / 0.017F,damage);
                                // After the hit, the entity's movement is forced to Vec3.f_82478_,
                                // and the sound packet carries the source entity's m_19879_()
                                // value.
                                EntityUtil.forceSetDeltaMovement(ac$living,Vec3.f_82478_);
                                NetworkHandler.sendToClient(new S2CEldritchBlastSound(player.m_19879_()));
                            }
                        }
                    }
                }
            }
        }catch (Throwable throwable){
            // Any failure in the custom tick work, such as the ServerLevel cast or a helper
            // lookup, is printed and swallowed so the vanilla tick still runs.
            throwable.printStackTrace();
        }
        // Sits after the catch, so the profiler section opened above is ended whether or not the
        // body threw.
        filler.m_7238_();
    }

    /**
     * Full-armor holders are reported alive at once, without running the vanilla check.
     */
    @Inject(method = "isAlive", at = @At("HEAD"), cancellable = true)
    private void isAliveHead(CallbackInfoReturnable<Boolean> cir){
        if (ac$living == null) return;
        if (PreservationBaseArmor.isAllArmorHas(ac$living)){
            cir.setReturnValue(true);
        }
    }

    /**
     * Each returned value is replaced by EntityASMUtil.ac_isAlive, which receives the vanilla
     * answer and the entity.
     */
    @Inject(method = "isAlive", at = @At("RETURN"), cancellable = true)
    private void isAliveReturn(CallbackInfoReturnable<Boolean> cir){
        boolean b = EntityASMUtil.ac_isAlive(cir.getReturnValue(), ac$living);
        cir.setReturnValue(b);
    }

    /**
     * Mirrors the alive hook: full-armor holders are reported as not dead or dying.
     */
    @Inject(method = "isDeadOrDying", at = @At("HEAD"), cancellable = true)
    private void isDeadOrDyingHead(CallbackInfoReturnable<Boolean> cir){
        if (ac$living == null) return;
        if (PreservationBaseArmor.isAllArmorHas(ac$living)){
            cir.setReturnValue(false);
        }
    }

    /**
     * The vanilla answer is replaced by EntityASMUtil.ac_isDeadOrDying, which is given the answer
     * and the entity.
     */
    @Inject(method = "isDeadOrDying", at = @At("RETURN"), cancellable = true)
    private void isDeadOrDyingReturn(CallbackInfoReturnable<Boolean> cir){
        boolean b = EntityASMUtil.ac_isDeadOrDying(cir.getReturnValue(), ac$living);
        cir.setReturnValue(b);
    }

    /**
     * Full-armor holders report m_21233_() as their health, bypassing the stored value.
     */
    @Inject(method = "getHealth", at = @At("HEAD"), cancellable = true)
    private void getHealthHead(CallbackInfoReturnable<Float> cir){
        if (ac$living == null) return;
        if (PreservationBaseArmor.isAllArmorHas(ac$living)){
            cir.setReturnValue(ac$living.m_21233_());
        }
    }

    /**
     * The vanilla health value is passed, with the entity, to EntityASMUtil.ac_getHealth, and the
     * helper's result becomes the return value.
     */
    @Inject(method = "getHealth", at = @At("RETURN"), cancellable = true)
    private void getHealthReturn(CallbackInfoReturnable<Float> cir){
        float f = EntityASMUtil.ac_getHealth(cir.getReturnValue(), ac$living);
        cir.setReturnValue(f);
    }

    /**
     * Cancelling at HEAD drops the whole knockback call for full-armor holders.
     */
    @Inject(method = "knockback", at = @At("HEAD"), cancellable = true)
    private void kb(double p_147241_, double p_147242_, double p_147243_, CallbackInfo ci) {
        if (ac$living == null) return;
        if (PreservationBaseArmor.isAllArmorHas(ac$living)){
            ci.cancel();
        }
    }

    /**
     * Cancelling at HEAD drops the kill call entirely for full-armor holders.
     */
    @Inject(method = "kill", at = @At("HEAD"), cancellable = true)
    private void kill(CallbackInfo ci) {
        if (ac$living == null) return;
        if (PreservationBaseArmor.isAllArmorHas(ac$living)){
            ci.cancel();
        }
    }

    /**
     * Uses EntityUtil.isGodEntity rather than the armor check, so the death tick stops for
     * whatever that helper accepts.
     */
    @Inject(method = "tickDeath" ,at = @At("HEAD"), cancellable = true)
    private void tickDeath(CallbackInfo ci){
        if (ac$living == null) return;
        if (EntityUtil.isGodEntity(ac$living)){
            ci.cancel();
        }
    }

    /**
     * Runs after vanilla loading and restores the health delta and the blast level, timer and
     * damage from the keys that addAdditionalSaveData writes.
     */
    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void readAdditionalSaveData(CompoundTag compound, CallbackInfo ci) {
        EntityASMUtil.setHealthDelta(ac$living, compound.m_128457_(EntityASMUtil.AC_GET_HEALTH));

        EntityDataInjector.setMebLevel(ac$living, compound.m_128451_(EntityDataInjector.MEB_LEVEL_NAME));
        EntityDataInjector.setMebTime(ac$living, compound.m_128451_(EntityDataInjector.MEB_TIME_NAME));
        EntityDataInjector.setMebDamage(ac$living, compound.m_128457_(EntityDataInjector.MEB_DAMAGE_NAME));

        // The source UUID is set only when its key is present, and a failed read resets it to
        // empty instead of aborting the load.
        try {
            if (compound.m_128441_(EntityDataInjector.MEB_SOURCE_NAME)){
                EntityDataInjector.setMebSource(ac$living, Optional.of(compound.m_128342_(EntityDataInjector.MEB_SOURCE_NAME)));
            }
        }catch (Throwable throwable){
            EntityDataInjector.setMebSource(ac$living, Optional.empty());
        }
    }

    /**
     * Runs after vanilla saving and writes the same keys the load hook reads. An empty source is
     * written as a newly generated UUID rather than being omitted.
     */
    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void addAdditionalSaveData(CompoundTag compound, CallbackInfo ci) {
        compound.m_128350_(EntityASMUtil.AC_GET_HEALTH, EntityASMUtil.getHealthDelta(ac$living));
        compound.m_128405_(EntityDataInjector.MEB_LEVEL_NAME, EntityDataInjector.getMebLevel(ac$living));
        compound.m_128362_(EntityDataInjector.MEB_SOURCE_NAME, EntityDataInjector.getMebSource(ac$living).orElseGet(UUID::randomUUID));
        compound.m_128405_(EntityDataInjector.MEB_TIME_NAME, EntityDataInjector.getMebTime(ac$living));
        compound.m_128350_(EntityDataInjector.MEB_DAMAGE_NAME, EntityDataInjector.getMebDamage(ac$living));
    }

    /**
     * Registers each custom key with its default before the vanilla definitions, which depends on
     * the static hook having already created the accessors. A timer and level of -1 keep the blast
     * branch of tick idle until both are set.
     */
    @Inject(method = "defineSynchedData", at = @At("HEAD"))
    private void defineSynchedData(CallbackInfo ci) {
        this.f_19804_.m_135372_(EntityASMUtil.AC_GET_HEALTH_DATA, 0F);
        this.f_19804_.m_135372_(EntityASMUtil.AC_IS_KILLED_DATA, false);
        this.f_19804_.m_135372_(OrderHelper.AC_STOP_UPDATE_DATA, 0);

        this.f_19804_.m_135372_(EntityDataInjector.MEB_LEVEL, -1);
        this.f_19804_.m_135372_(EntityDataInjector.MEB_SOURCE, Optional.empty());
        this.f_19804_.m_135372_(EntityDataInjector.MEB_TIME, -1);
        this.f_19804_.m_135372_(EntityDataInjector.MEB_DAMAGE, 0F);
    }

    /**
     * Runs once, when LivingEntity's class initializes, and creates each accessor against
     * LivingEntity so all subclasses share the same keys.
     */
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void clinit(CallbackInfo ci) {
        EntityASMUtil.AC_GET_HEALTH_DATA = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
        EntityASMUtil.AC_IS_KILLED_DATA = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135035_);
        OrderHelper.AC_STOP_UPDATE_DATA= SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135028_);

        EntityDataInjector.MEB_LEVEL = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135028_);
        EntityDataInjector.MEB_TIME = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135028_);
        EntityDataInjector.MEB_SOURCE = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135041_);
        EntityDataInjector.MEB_DAMAGE = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    }

    /**
     * Spawns the beam visual from sourcePos to this entity and deals damage through the given
     * EntityActuallyHurt with a ForceDamageSource. It then lowers the health delta, may call
     * m_6667_, and adds an effect and particles. It returns early if m_21224_() is already true.
     */
    @FromMod("fantasy_ending")
    @Unique
    protected void ac$eldSpell(EntityActuallyHurt entityActuallyHurt,LivingEntity mob,Vec3 sourcePos, float xRot, float yRot,float damage) {
        if (m_21224_()) {
            return;
        }
        Level level = mob.m_9236_();
        // Create the visual entity for the attack
        EldritchBlastVisualEntity entity = new EldritchBlastVisualEntity(level, sourcePos, m_20182_(), mob);
        // The two rotations are applied only to the visual entity and do not affect the damage.
        entity.m_146926_(xRot);
        entity.m_146922_(yRot);

        // Add the entity to the level
        level.m_7967_(entity);

        // Deal damage to the target entity
        entityActuallyHurt.actuallyHurt(new ForceDamageSource(damage));


        // Sampled after the hit, so the follow-up call below happens only when the hit left
        // m_21224_() false.
        boolean alive = m_21224_();
        // Negative unless damage is at most -10/3. For example, damage 10 gives -4 and damage 0
        // gives -1.
        float delta = -damage * 0.3F - 1.0F;
        if (delta < 0){
            EntityASMUtil.addDelta((LivingEntity) (Object) this,delta);
        }
        // Triggers when m_21223_() would not survive a further 30% of the damage plus 3. For
        // example, damage 10 with a reported 6 gives 6 - 3 - 3 = 0, so m_6667_ is called with a
        // source built from mob.
        if (alive && this.m_21223_() - damage * 0.3F - 3 <= 0){
            this.m_6667_( mob.m_269291_().m_269333_(mob));
        }
        // Apply a potion effect to the target
        this.m_7292_(new MobEffectInstance(MobEffects.f_19615_, (int) damage *10, 3));

        // Display particles at the target's position
        MagicManager.spawnParticles(level, ParticleHelper.UNSTABLE_ENDER, m_20182_().f_82479_, m_20182_().f_82480_, m_20182_().f_82481_, 50, 0, 0, 0, .3, false);
    }
}
