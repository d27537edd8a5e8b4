/*
 * Defines a test sword with the same AMETHYST_RAPIER tier and EPIC-rarity equipment properties as
 * the other BaseSword items, and adds behaviour only when a target is left-clicked.
 */
package ixvitec.astralrail_cube.common.items.combat;

import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;
import io.redspace.ironsspellbooks.item.weapons.ExtendedWeaponTier;
import io.redspace.ironsspellbooks.item.weapons.IronsWeaponTier;
import io.redspace.ironsspellbooks.util.ItemPropertiesHelper;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;

import ixvitec.astralrail_cube.common.items.BaseSword;

public class TestSword extends BaseSword {

    public <T extends Tier & IronsWeaponTier> TestSword() {
        super(ExtendedWeaponTier.AMETHYST_RAPIER,
                ItemPropertiesHelper.equipment().m_41497_(Rarity.EPIC),
                SpellDataRegistryHolder.of());
    }

    @Override
    public void leftClickTarget(Entity target, Player attack) {
        // Base handling runs first, so whatever it does to the target happens before the call
        // below.
        super.leftClickTarget(target, attack);
        if (target instanceof LivingEntity living){
            // Passes 0.0F to the living target's m_21153_, while non-living targets get only the
            // base handling.
            living.m_21153_(0.0F);
        }
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        // Plain delegation, so hits go through BaseSword unchanged.
        return super.m_7579_(pStack, pTarget, pAttacker);
    }

}
