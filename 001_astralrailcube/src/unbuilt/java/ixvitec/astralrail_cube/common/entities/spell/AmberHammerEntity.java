/*
 * A spell entity that hits the area around a target once, driven by a counter in m_8119_. Each
 * m_8119_ call advances ticksAlive. At 11 it plays a swing sound, and from 13 it damages entities
 * found by EntityUtil.getEntity around targetLiving. At 30 it calls m_146870_. The three-argument
 * constructor supplies target, caster and damage, and the damage pass needs both target and
 * caster. A GeckoLib controller plays the swing animation once, and only isStopMovement goes
 * through the compound tag.
 */
package ixvitec.astralrail_cube.common.entities.spell;

import java.util.Collections;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PlayMessages;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.common.register.ACEntities;
import ixvitec.astralrail_cube.network.NetworkHandler;
import ixvitec.astralrail_cube.network.s2c.S2CCameraShake;
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt;
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.entity.ms.EntityASMUtil;
import ixvitec.astralrail_cube.util.entity.other.ForceDamageSource;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AmberHammerEntity extends LivingEntity implements GeoEntity {
    /**
     * Makes the damage pass, hit sounds and camera shake one-shot; it also gates the swing sound
     * at tick 11.
     */
    private boolean didDamage;
    private boolean didAnimate;
    /**
     * Counts m_8119_ calls from zero; the thresholds 11, 13, 20 and 30 in m_8119_ are compared
     * against it.
     */
    private int ticksAlive;

    /**
     * Starts true, and predicate clears it after setting the animation, so the swing is queued at
     * most once.
     */
    private boolean playSwingAnimation;
    private final RawAnimation animationBuilder;
    private final AnimationController<?> animationController;

    private final AnimatableInstanceCache cache;

    private LivingEntity targetLiving;
    private LivingEntity castEntity;
    /**
     * Damage dealt to every entity hit; stays 0 unless the three-argument constructor sets it.
     */
    private float shouldHurtDamage = 0.f;

    public boolean isStopMovement = false;

    public AmberHammerEntity(EntityType<AmberHammerEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);

        this.didDamage = false;
        this.didAnimate = false;
        this.ticksAlive = 0;
        this.playSwingAnimation = true;
        this.animationBuilder = RawAnimation.begin().thenPlay("hammer_swing");
        this.animationController = new AnimationController<>(this, "controller", 0, this::predicate);
        this.cache = GeckoLibUtil.createInstanceCache(this);

        this.m_20242_(true);
        this.m_20331_(true);
    }

    public AmberHammerEntity(PlayMessages.SpawnEntity spawnEntity, Level world) {
        this(ACEntities.AMBER_HAMMER.get(), world);
    }

    /**
     * Only this constructor sets target and caster; with either left null, m_8119_ skips all
     * damage.
     */
    public AmberHammerEntity(Level world, LivingEntity targetLiving, LivingEntity castEntity, float shouldHurtDamage) {
        this(ACEntities.AMBER_HAMMER.get(), world);
        this.setTargetLiving(targetLiving);
        this.shouldHurtDamage = shouldHurtDamage;
        this.castEntity = castEntity;
    }

    /**
     * Returns false for every source and amount, without any further handling.
     */
    @Override
    public boolean m_6469_(@NotNull DamageSource pSource, float pAmount) {
        return false;
    }

    @Override
    public void m_7334_(@NotNull Entity p_21294_) {

    }

    public void m_6138_() {

    }

    public void m_5997_(double p_20286_, double p_20287_, double p_20288_) {

    }

    @Override
    public void m_8119_() {
        EntityUtil.restFEHealth(this);
        this.ticksAlive++;
        // Calling m_146870_ does not return early, so the rest of this call, including
        // super.m_8119_(), still runs.
        if (this.ticksAlive >= 30) {
            this.m_146870_();
        }

        if (this.ticksAlive >= 20 && !didAnimate) {
            this.didAnimate = true;
        }

        // swing sound shortly before the hammer lands
        if (this.ticksAlive == 11 && !didDamage) {
            Vec3 location = this.m_20182_();
            // Pitch is an integer from m_216332_(6, 8) scaled by 0.1, e.g. 7 gives 0.7.
            this.f_19853_.m_6263_(null, location.f_82479_, location.f_82480_, location.f_82481_, SoundEvents.f_12600_, SoundSource.NEUTRAL, 1.0F, this.f_19796_.m_216332_(6, 8) * 0.1F);
        }

        // Fires on the first call with ticksAlive at 13 or more, two calls after the swing sound.
        if (this.ticksAlive >= 13 && !didDamage) {
            if (targetLiving != null && castEntity != null) {
                // Searches around the target's position, not the hammer's, with argument 240. The
                // target and other hammers take no damage but still get the sound at the end of
                // the loop.
                for (Entity hurtTarget : EntityUtil.getEntity(this.m_9236_(), targetLiving.m_20182_(), 240)) {
                    if (hurtTarget == targetLiving || hurtTarget instanceof AmberHammerEntity) {

                    } else {
                        // Living entities are hurt through EntityActuallyHurt with a
                        // ForceDamageSource, attributed to the caster. Any other entity gets
                        // m_6469_ with a source built from the caster's m_269291_().
                        if (hurtTarget instanceof LivingEntity livingTarget) {
                            EntityActuallyHurt hurt = EntityActuallyHurt.getInstance(castEntity, livingTarget);
                            hurt.actuallyHurt(new ForceDamageSource(this.shouldHurtDamage));
                        } else {
                            hurtTarget.m_6469_(castEntity.m_269291_().m_287172_(), this.shouldHurtDamage);
                        }

                        // Velocity is first zeroed and then set to that zero vector plus (0, -1,
                        // 0), so the hit entity ends with a velocity of exactly (0, -1, 0).
                        if (isStopMovement) {
                            hurtTarget.m_20256_(Vec3.f_82478_);
                            hurtTarget.m_20256_(hurtTarget.m_20184_().m_82549_(new Vec3(0, -1, 0)));
                        }
                    }
                    hurtTarget.m_216990_(SoundEvents.f_11892_);
                }
            }
            // Sent with arguments 20 and 60 even when target or caster is null and nothing was
            // damaged.
            NetworkHandler.sendToClient(new S2CCameraShake(20, 60));

            this.didDamage = true;
        }

        super.m_8119_();

        EntityUtil.restFEHealth(this);
    }


    @Override
    public float m_21223_() {
        return EntityASMUtil.ac_getHealth(1024, this);
    }

    @Override
    public boolean m_6084_() {
        return true;
    }

    @Override
    public boolean m_21224_() {
        return false;
    }

    public void m_6153_() {

    }

    @Override
    @Nullable
    public SoundEvent m_7975_(DamageSource p_21239_) {
        return SoundEvents.f_12442_;
    }

    public boolean m_6094_() {
        return false;
    }

    public boolean m_20147_() {
        return true;
    }

    public float m_6431_(Pose pPose, EntityDimensions pDimensions) {
        // Returns 0.6 times pDimensions.f_20378_, e.g. 2.0 gives 1.2.
        return pDimensions.f_20378_ * 0.6F;
    }

    public boolean m_20068_() {
        return true;
    }

    @Override
    @NotNull
    public Iterable<ItemStack> m_6168_() {
        // Reports a single ItemStack.f_41583_ entry. Together with m_6844_ and the empty m_8061_,
        // nothing set on a slot is kept.
        return Collections.singleton(ItemStack.f_41583_);
    }

    @Override
    @NotNull
    public ItemStack m_6844_(EquipmentSlot pSlot) {
        return ItemStack.f_41583_;
    }

    @Override
    public void m_8061_(EquipmentSlot pSlot, ItemStack pStack) {

    }

    @Override
    @NotNull
    public HumanoidArm m_5737_() {
        return HumanoidArm.LEFT;
    }

    /**
     * Sets the swing animation only while the controller is stopped and the flag is still true.
     * Returning CONTINUE in every case keeps the controller active afterwards.
     */
    private PlayState predicate(final AnimationState event) {
        if (event.getController().getAnimationState() == AnimationController.State.STOPPED && this.playSwingAnimation) {
            event.getController().setAnimation(this.animationBuilder);
            this.playSwingAnimation = false;
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(this.animationController);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Only isStopMovement is read back; target, caster, damage and ticksAlive are not part of the
     * tag.
     */
    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.setStopMovement(pCompound.m_128471_("isStopMovement"));
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128379_("isStopMovement", this.isStopMovement);
    }

    public void setTargetLiving(LivingEntity targetLiving) {
        this.targetLiving = targetLiving;
    }

    public boolean isStopMovement() {
        return isStopMovement;
    }

    public void setStopMovement(boolean stopMovement) {
        isStopMovement = stopMovement;
    }
}
