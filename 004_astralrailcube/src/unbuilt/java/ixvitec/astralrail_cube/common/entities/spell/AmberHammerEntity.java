/*
 * Short-lived hammer spawned against a target on behalf of a caster with a fixed damage amount. It
 * refuses damage, pushing and added velocity and carries no equipment. A tick counter drives a
 * fixed timeline: a sound at tick 11, a single area strike around the target at tick 13, and
 * m_146870_ from tick 30. A GeckoLib controller plays the hammer_swing animation once.
 */
package ixvitec.astralrail_cube.common.entities.spell;

import java.util.Collections;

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
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PlayMessages;

import ixvitec.astralrail_cube.network.PacketHandler;
import ixvitec.astralrail_cube.network.s2c.S2CCameraShake;
import ixvitec.astralrail_cube.register.ACEntities;
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt;
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.entity.ForceDamageSource;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AmberHammerEntity extends LivingEntity implements GeoEntity {
    public AmberHammerEntity(EntityType<AmberHammerEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        m_20242_(true);
        m_20331_(true);
    }

    public AmberHammerEntity(PlayMessages.SpawnEntity spawnEntity, Level world) {
        this(ACEntities.AMBER_HAMMER.get(), world);
    }

    /**
     * Only this constructor sets target, caster and damage; hammers made by the other two skip the
     * strike but still send the camera shake.
     */
    public AmberHammerEntity(Level world, LivingEntity targetLiving, LivingEntity castEntity, float shouldHurtDamage) {
        this(ACEntities.AMBER_HAMMER.get(), world);
        setTargetLiving(targetLiving);
        this.shouldHurtDamage = shouldHurtDamage;
        this.castEntity = castEntity;
    }

    /**
     * didDamage keeps the strike to one run; ticksAlive counts calls to m_8119_ starting from 0.
     */
    private boolean didDamage = false;
    private boolean didAnimate = false;
    private int ticksAlive = 0;
    /**
     * Cleared by predicate after the swing starts, so the animation is set only once.
     */
    private boolean playSwingAnimation = true;

    public void setTargetLiving(LivingEntity targetLiving) {
        this.targetLiving = targetLiving;
    }

    /**
     * Refuses all damage, and m_7334_, m_6138_ and m_5997_ do nothing, so these calls cannot hurt,
     * push or move the hammer.
     */
    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        return false;
    }

    @Override
    public void m_7334_(Entity p_21294_) {
    }

    @Override
    public void m_6138_() {
    }

    @Override
    public void m_5997_(double p_20286_, double p_20287_, double p_20288_) {
    }

    @Override
    public void m_8119_() {
        ticksAlive++;
        // m_146870_ is called from tick 30 on, but the rest of that tick still runs.
        if (ticksAlive >= 30) m_146870_();
        if (ticksAlive >= 20 && !didAnimate) {
            didAnimate = true;
        }
        // The sound is played at the hammer's position with null as first argument. Its pitch is
        // m_216332_(6, 8) times 0.1, so a roll of 7 gives 0.7.
        if (ticksAlive == 11 && !didDamage) {
            Vec3 location = m_20182_();
            f_19853_.m_6263_(null, location.f_82479_, location.f_82480_, location.f_82481_, SoundEvents.f_12600_, SoundSource.NEUTRAL, 1.0F, f_19796_.m_216332_(6, 8) * 0.1f);
        }
        // Entities within 240 of the target's position, as returned by EntityUtil.getEntity, are
        // struck, but the target itself and other hammers are not damaged. Living ones go through
        // EntityActuallyHurt with a ForceDamageSource of shouldHurtDamage; others get m_6469_ with
        // a source taken from the caster.
        if (ticksAlive >= 13 && !didDamage) {
            if (targetLiving != null && castEntity != null) {
                for (Entity hurtTarget : EntityUtil.getEntity(m_9236_(), targetLiving.m_20182_(), 240D)) {
                    // The sound plays for every entity in range, including the target and other hammers
                    if (hurtTarget != targetLiving && !(hurtTarget instanceof AmberHammerEntity)) {
                        if (hurtTarget instanceof LivingEntity livingTarget) {
                            EntityActuallyHurt hurt = EntityActuallyHurt.getInstance(castEntity, livingTarget);
                            hurt.actuallyHurt(new ForceDamageSource(shouldHurtDamage));
                        } else {
                            hurtTarget.m_6469_(castEntity.m_269291_().m_287172_(), shouldHurtDamage);
                        }
                    }
                    hurtTarget.m_216990_(SoundEvents.f_11892_);
                }
            }
            // Sent with 20 and 60 whether or not anything was hit; setting didDamage afterwards
            // stops the block from running on later ticks.
            PacketHandler.sendToClient(new S2CCameraShake(20, 60));
            didDamage = true;
        }
        // The hammer's own timeline runs before super.m_8119_().
        super.m_8119_();
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_20147_() {
        return true;
    }

    @Override
    public float m_6431_(Pose pPose, EntityDimensions pDimensions) {
        // Returns 0.6 of pDimensions.f_20378_, so 2.0 gives 1.2.
        return pDimensions.f_20378_ * 0.6F;
    }

    @Override
    public boolean m_20068_() {
        return true;
    }

    public static AttributeSupplier.Builder prepareAttributes() {
        return LivingEntity.m_21183_();
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        return Collections.singleton(ItemStack.f_41583_);
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot pSlot) {
        return ItemStack.f_41583_;
    }

    @Override
    public void m_8061_(EquipmentSlot pSlot, ItemStack pStack) {
    }

    @Override
    public HumanoidArm m_5737_() {
        return HumanoidArm.LEFT;
    }

    private final RawAnimation animationBuilder = RawAnimation.begin().thenPlay("hammer_swing");

    /**
     * Sets hammer_swing only when the controller is stopped and the flag is still set, then clears
     * the flag. CONTINUE keeps the controller running after that.
     */
    private <E extends GeoAnimatable> PlayState predicate(AnimationState<E> event) {
        if (event.getController().getAnimationState() == AnimationController.State.STOPPED && this.playSwingAnimation) {
            event.getController().setAnimation(AmberHammerEntity.this.animationBuilder);
            this.playSwingAnimation = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(this.animationController);
    }

    private LivingEntity targetLiving;
    private LivingEntity castEntity;
    private float shouldHurtDamage = 0f;
    /**
     * Uses transition 0 and predicate; registerControllers hands it to GeckoLib.
     */
    private final AnimationController animationController = new AnimationController(this, "controller", 0, this::predicate);
    /**
     * Returned by getAnimatableInstanceCache for GeckoLib.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
