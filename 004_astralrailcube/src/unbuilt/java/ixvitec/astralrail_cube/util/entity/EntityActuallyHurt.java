/*
 * Applies a ForceDamageSource to a target outside the normal hurt path, on behalf of an attacker
 * held in the instance. actuallyHurt returns at once for entities where
 * PreservationBaseArmor.isAllArmorHas holds. Otherwise it fires the Forge hurt and attack hooks,
 * scales and shield-blocks the amount, and lowers health through EntityUtil.damageHealth.
 * Comparing combined health before and after then chooses between flash, sound, knockback and
 * targeting effects, or a call to m_6469_ with the remaining amount.
 */
package ixvitec.astralrail_cube.util.entity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;

import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.common.items.armor.PreservationBaseArmor;
import ixvitec.astralrail_cube.network.PacketHandler;
import ixvitec.astralrail_cube.network.s2c.S2CSyncDamageFlash;

public class EntityActuallyHurt {
    final LivingEntity attacker;
    final LivingEntity entity;

    public static EntityActuallyHurt getInstance(LivingEntity attacker, LivingEntity target) {
        return new EntityActuallyHurt(attacker, target);
    }

    /**
     * The target doubles as its own attacker, so knockback direction and retaliation refer back to
     * itself.
     */
    public static EntityActuallyHurt getInstance(LivingEntity target) {
        return getInstance(target, target);
    }

    EntityActuallyHurt(LivingEntity attacker, LivingEntity target) {
        this.attacker = attacker;
        this.entity = target;
    }

    public void actuallyHurt(ForceDamageSource damageSource) {

        if (PreservationBaseArmor.isAllArmorHas(this.entity)) {
            return;
        }
        float amount = damageSource.getAmount();

        boolean bypassCreative = damageSource.isBypassCreative();

        ForgeHooks.onLivingHurt(this.entity, this.entity.m_269291_().m_269333_(attacker), amount);
        ForgeHooks.onLivingAttack(this.entity, this.entity.m_269291_().m_269333_(attacker), amount);

        // Entity types whose m_20675_ text contains this literal go straight to m_6469_ with the
        // full amount after f_19802_ is cleared, skipping the monster division and the shield
        // step.
        if (this.entity.m_6095_().m_20675_().contains("mmmmm")) {
            entity.f_19802_ = 0;
            entity.m_6469_(attacker.m_269291_().m_269333_(attacker), amount);
            return;
        }

        // BaseMonster targets take a third, so 9 becomes 3.
        if (this.entity instanceof BaseMonster) amount = amount / 3;


        // Snapshot taken before the shield step; entityHealth below adds m_6103_ so the later
        // comparison counts both values.
        float entityGetHealth = EntityUtil.getTrueHealth(entity);

        // The shield path runs only for a positive amount; blocked damage is subtracted, so 6 with
        // 4 blocked leaves 2, and a result of 0 or less skips the damage call below.
        if (amount > 0.0F && this.entity.m_21275_(this.entity.m_269291_().m_269333_(attacker))) {
            ShieldBlockEvent ev = ForgeHooks.onShieldBlock(this.entity, this.entity.m_269291_().m_269333_(attacker), amount);
            if (!ev.isCanceled()) {
                if (ev.shieldTakesDamage()) this.entity.m_7909_(amount);
                amount -= ev.getBlockedDamage();
                this.entity.m_6728_(this.attacker);
                this.entity.m_9236_().m_5594_(null, this.entity.m_20183_(), SoundEvents.f_12346_, this.entity.m_5720_(), 1.0F, 0.8F + this.entity.m_9236_().f_46441_.m_188501_() * 0.4F);
            }

        }

        float entityHealth = entityGetHealth + entity.m_6103_();

        // Players for which m_7500_ or m_5833_ is true take damage only when the source's
        // bypassCreative flag is set; every other entity can.
        boolean canTakeDamage = true;
        if (this.entity instanceof Player player) {
            if (player.m_7500_() || player.m_5833_()) {
                canTakeDamage = bypassCreative ;
            }
        }


        this.entity.f_20891_ = 0;
        this.entity.invalidateCaps();
        this.entity.m_269405_(
                Mth.m_14031_(this.attacker.m_146908_() * ((float) Math.PI / 180F)),
                -Mth.m_14089_(this.attacker.m_146908_() * ((float) Math.PI / 180F)));

        if (canTakeDamage && amount > 0.0F) {
            // Receives the current health m_21223_ and the source; the local amount only decides
            // whether this call happens.
            EntityUtil.damageHealth(entity,attacker,entity.m_21223_(), damageSource);
        }



        // A drop in health plus m_6103_ since the snapshot means the hit landed. The flash packet
        // is sent only when the attacker's level is not the client side, and a health that ended
        // NaN or at most zero gets a final m_6469_ of 100 from m_269264_.
        if (entityHealth > this.entity.m_21223_() + this.entity.m_6103_()) {
            if (!this.attacker.m_9236_().m_5776_()) {
                PacketHandler.sendToClient(new S2CSyncDamageFlash(10,this.entity.m_19879_()));
            }
            this.entity.m_6053_(10f);
            this.entity.m_6703_(this.attacker);
            if (!this.attacker.m_7307_(this.entity) && this.entity.m_6084_() && this.entity instanceof Mob mob) mob.m_6710_(this.attacker);
            EntityUtil.playDamageSounds(this.entity);
            EntityUtil.forceAttackKnockback(this.attacker,this.entity,damageSource.getKnockback(), damageSource.isForceKnockback());
            if (Float.isNaN(entity.m_21223_()) || entity.m_21223_() <= 0) {
                entity.m_6469_(entity.m_269291_().m_269264_(), 100f);
            }
        } else {
            // With no drop, for example when the damage was blocked or skipped, m_6469_ is called
            // with the reduced amount after f_19802_ is cleared.
            this.entity.f_19802_ = 0;
            this.entity.m_6469_(this.entity.m_269291_().m_269333_(attacker), amount);
        }
    }


}
