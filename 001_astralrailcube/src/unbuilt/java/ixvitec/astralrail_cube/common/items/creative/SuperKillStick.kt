/*
 * Defines a creative item whose left-click hook sets AC_IS_KILLED_DATA to true in a living
 * target's entity data through EntityUtil.forceSetEntityData. Its other overrides return false or
 * zero for every input.
 */
package ixvitec.astralrail_cube.common.items.creative

import java.util.function.Consumer

import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

import ixvitec.astralrail_cube.common.api.IACChaosItem
import ixvitec.astralrail_cube.common.api.IACCustomTooltip
import ixvitec.astralrail_cube.common.api.IACItem
import ixvitec.astralrail_cube.common.api.item.IACCreativeItem
import ixvitec.astralrail_cube.util.entity.EntityUtil
import ixvitec.astralrail_cube.util.entity.ms.EntityASMUtil

open class SuperKillStick : Item(Item.Properties().m_41487_(1).m_41497_(IACItem.modRarity())), IACItem, IACCreativeItem, IACCustomTooltip, IACChaosItem {
	// Flags the hit living entity as killed through its synced entity data
	override fun leftClickTarget(target: Entity?, attack: Player?) {
		// Null or non-living targets fail the is check and are left untouched; the attacking
		// player is never read.
		if (target is LivingEntity) EntityUtil.forceSetEntityData(target.f_19804_, EntityASMUtil.AC_IS_KILLED_DATA, true)
	}
	
	override fun m_7579_(pStack: ItemStack, pTarget: LivingEntity, pAttacker: LivingEntity): Boolean {
		return false
	}
	
	override fun hurtLiving(amout: Float, source: DamageSource?, targetEntity: LivingEntity?, attackEntity: Entity?): Boolean {
		return false
	}
	
	/**
	 * Returns 0 for any amount, stack or entity, and onBroken is never called here.
	 */
	override fun <T : LivingEntity> damageItem(stack: ItemStack?, amount: Int, entity: T?, onBroken: Consumer<T>?): Int {
		return 0
	}
}
