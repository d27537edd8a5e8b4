/*
 * Defines the spawn egg for ACEntities.IXVITEC, reusing BaseSpawnEgg with fixed colors and adding
 * one extra tooltip line.
 */
package ixvitec.astralrail_cube.common.items.creative

import net.minecraft.network.chat.Component
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.level.Level

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod
import ixvitec.astralrail_cube.common.register.ACEntities

@AstralrailCubeMod
open class IxvitecSpawnEgg : BaseSpawnEgg(ACEntities.IXVITEC.get(), 0xADD8E6, 0xF0F8FF) {
	override fun m_7373_(pStack: ItemStack, pLevel: Level?, pTooltipComponents: MutableList<Component>, pIsAdvanced: TooltipFlag) {
		super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced)
		// Appended after the inherited lines and given no ChatFormatting style.
		pTooltipComponents.add(Component.m_237115_("ixvitec.astralrail_cube.tooltip.ixvitec_spawn_tip"))
	}
}
