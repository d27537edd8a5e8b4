/*
 * Defines a RecordItem subclass whose tooltip shows the inherited lines, then the LoreHelper
 * remembrance-disc lines, then a dark gray source line built from url.
 */
package ixvitec.astralrail_cube.common.items.craft

import java.util.function.Supplier

import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component
import net.minecraft.sounds.SoundEvent
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.RecordItem
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.level.Level

import ixvitec.astralrail_cube.client.LoreHelper
import ixvitec.astralrail_cube.common.api.IACChaosItem
import ixvitec.astralrail_cube.common.api.IACCraftItem
import ixvitec.astralrail_cube.common.api.IACItem

/**
 * The length is given in seconds and multiplied by 20 to get ticks, so 180 becomes 3600.
 */
class ACRecordItem(soundSupplier: Supplier<SoundEvent>, lengthInSecond: Int, url: String)
	: RecordItem(15, soundSupplier, Item.Properties().m_41487_(1).m_41497_(IACItem.discRarity()), lengthInSecond * 20),
		IACItem, IACCraftItem, IACChaosItem {
	
	/**
	 * Mutable and nullable; the tooltip reads its current value each time it is built.
	 */
	var url: String? = url
	
	override fun m_7373_(pStack: ItemStack, pLevel: Level?, pTooltip: MutableList<Component>, pFlag: TooltipFlag) {
		super.m_7373_(pStack, pLevel, pTooltip, pFlag)
		LoreHelper.applyRemembranceDisc(pTooltip)
		pTooltip.add(Component.m_237110_("tooltip.astralrail_cube.disc.sorce", url).m_130940_(ChatFormatting.DARK_GRAY))
	}
}
