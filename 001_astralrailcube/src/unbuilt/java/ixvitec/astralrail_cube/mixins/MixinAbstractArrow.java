/*
 * Adds a custom arrow mode to Arrow, tracked by a flag and a lifetime counter stored in two
 * synched data entries whose accessors live in ArrowEntityHook. The class initializer injection
 * creates both accessors, defineSynchedData registers them with defaults, and the save hooks copy
 * them to and from NBT. Each tick, a flagged arrow is pushed upward and sped up and its counter
 * grows. At a threshold it damages nearby living entities and explodes. On hit, a flagged arrow
 * with a living owner deals forced damage and applies an effect, and a player owner may also set
 * extra data on the target.
 */
package ixvitec.astralrail_cube.mixins;

import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt;
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.entity.hook.ArrowEntityHook;
import ixvitec.astralrail_cube.util.entity.mobeffect.EffectUtil;
import ixvitec.astralrail_cube.util.entity.other.EntityDataInjector;
import ixvitec.astralrail_cube.util.entity.other.ForceDamageSource;
import ixvitec.astralrail_cube.util.time.TimeTool;

@Mixin(Arrow.class)
public abstract class MixinAbstractArrow extends AbstractArrow {

	protected MixinAbstractArrow(EntityType<? extends AbstractArrow>p_36719_,Level p_36720_) {
		super(p_36719_,p_36720_);
	}

	@Inject(at = @At("RETURN"),method = "tick")
	private void onTickHead(CallbackInfo ci){
		// Casting through Object lets the mixin instance be passed to the hook methods as the
		// target Arrow.
		Arrow pedArrow=((Arrow)(Object)this);
		if(ArrowEntityHook.isIxvitecArrow(pedArrow)){
			this.m_36762_(true);
			// Accelerate the arrow slightly upward every tick
			Vec3 motion=m_20184_();
			// For a motion of (1, 0, 0) the new vector is (1, 0.05, 0) scaled by 1.8, giving (1.8,
			// 0.09, 0). Because the scale applies on every tick, speed grows geometrically until
			// the arrow is removed.
			Vec3 moionX=new Vec3(motion.f_82479_,motion.f_82480_+0.05f,motion.f_82481_).m_82490_(1.8f);
			m_20256_(moionX);
			// The counter is persisted, so an arrow reloaded from a save keeps counting from its
			// stored age.
			ArrowEntityHook.addLifeTime(pedArrow,1);
			int arrowTime=ArrowEntityHook.getIxvitecArrowLifeTime(pedArrow);
			// After its lifetime the arrow damages nearby entities and explodes
			if(arrowTime>=TimeTool.Both.getSecondTime(10)){
				// Gathers entities within range 3 of the arrow's position through
				// EntityUtil.getEntity.
				List<Entity>entityList = EntityUtil.getEntity(pedArrow.m_9236_(), pedArrow.m_20182_(), 3);
				for (Entity hurtedEntity : entityList) {
					// Skips the owner itself, non-living entities, and players for whom m_7500_()
					// is true. It also skips every entity when the owner is not a LivingEntity.
					if (hurtedEntity == m_19749_() || !(hurtedEntity instanceof LivingEntity livingEntity) || !(m_19749_() instanceof LivingEntity attacker) ||
							livingEntity instanceof Player player && player.m_7500_()) continue;
					// Damage is m_36789_() times 1.8, e.g. 2.0 gives 3.6.
					EntityActuallyHurt.getInstance(attacker, livingEntity)
							.actuallyHurt(new ForceDamageSource((float) m_36789_() * 1.8f));
				}
				// The explosion has power 4 at the arrow's coordinates and uses MOB interaction.
				// It comes after the area damage, and m_146870_() is called right after it.
				m_9236_().m_254849_(pedArrow,pedArrow.m_20185_(),pedArrow.m_20186_(),pedArrow.m_20189_(),4.0F,Level.ExplosionInteraction.MOB);
				m_146870_();
			}
		}
	}

	@SuppressWarnings("all")
	@Override
	protected void m_6532_(HitResult p_36757_) {
		super.m_6532_(p_36757_);
		Arrow pedArrow=((Arrow)(Object)this);
		Entity attacker=m_19749_();
		if(ArrowEntityHook.isIxvitecArrow(pedArrow)&&attacker instanceof LivingEntity livingEntity){
			if(p_36757_ instanceof EntityHitResult entityHitResult){
				if(entityHitResult.m_82443_() instanceof LivingEntity hurtedEntity){
					// Hitting the owner, or a player with m_7500_() true, stops here, after the
					// vanilla hit logic has already run.
					if(hurtedEntity==livingEntity||(hurtedEntity instanceof Player p&&p.m_7500_())) return;
					// Uses the plain m_36789_() value, without the 1.8 multiplier used for the
					// timed explosion.
					EntityActuallyHurt.getInstance(livingEntity, hurtedEntity)
							.actuallyHurt(new ForceDamageSource((float) m_36789_()));
					hurtedEntity.m_6703_(livingEntity);
					// Applies MobEffects.f_19615_ for getSecondTime(20) at amplifier 24, forced
					// through EffectUtil.
					EffectUtil.forceAddedEffect(hurtedEntity,
							EffectUtil.createEffect(MobEffects.f_19615_, TimeTool.Both.getSecondTime(20), 24));
					// Only a player owner can trigger this, and only when the draw
					// m_216339_(1,100) is at most 25.
					if (m_19749_() instanceof Player player&&player.m_217043_().m_216339_(1,100)<=25) {
						EntityDataInjector.setMebDamage(hurtedEntity, 53.1f);
						EntityDataInjector.setMebLevel(hurtedEntity, 12);
						EntityDataInjector.setMebSource(hurtedEntity, Optional.of(player.m_20148_()));
						EntityDataInjector.setMebTime(hurtedEntity, TimeTool.Both.getSecondTime(3));
					}
				}
			}
		}
	}

	@Inject(at = @At("RETURN"),method = "defineSynchedData")
	public void defineSynchedData(CallbackInfo ci) {
		// A fresh arrow starts unflagged with lifetime 0. The accessors must already exist from
		// the clinit injection, or these calls have nothing to register.
		f_19804_.m_135372_(ArrowEntityHook.IS_IXVITEC_ARROW, false);
		f_19804_.m_135372_(ArrowEntityHook.IXVITEC_ARROW_LIFE_TIME, 0);
	}

	@Inject(at = @At("RETURN"),method = "readAdditionalSaveData")
	private void readAdditionalSaveData(CompoundTag tag,CallbackInfo ci){
		// Restores the flag and the lifetime from the keys that addAdditionalSaveData writes.
		ArrowEntityHook.setIxvitecArrow(((Arrow)(Object)this) ,tag.m_128471_("astralrail_cube:is_ixvitec_arrow"));
		ArrowEntityHook.setIxvitecArrowLifeTime(((Arrow)(Object)this),tag.m_128451_("astralrail_cube:ixvitec_arrow_life_time"));
	}

	@Inject(at = @At("RETURN"),method = "addAdditionalSaveData")
	private void addAdditionalSaveData(CompoundTag tag,CallbackInfo ci){
		tag.m_128379_("astralrail_cube:is_ixvitec_arrow",ArrowEntityHook.isIxvitecArrow(((Arrow)(Object)this)));
		// Reads the lifetime straight from entity data rather than through the hook getter, using
		// the same accessor.
		tag.m_128405_("astralrail_cube:ixvitec_arrow_life_time",f_19804_.m_135370_(ArrowEntityHook.IXVITEC_ARROW_LIFE_TIME));
	}
	/**
	 * Runs at the end of Arrow's static initializer, so the accessors exist before any Arrow
	 * defines its synched data.
	 */
	@Inject(at = @At("TAIL"),method = "<clinit>")
	private static void clinit(CallbackInfo ci){
		ArrowEntityHook.IS_IXVITEC_ARROW=SynchedEntityData.m_135353_(Arrow.class,EntityDataSerializers.f_135035_);
		ArrowEntityHook.IXVITEC_ARROW_LIFE_TIME=SynchedEntityData.m_135353_(Arrow.class,EntityDataSerializers.f_135028_);
	}
}
