/*
 * Defines a curio item on top of CurioBaseItem whose tooltip appends nine gray translated lines,
 * in three groups, after the superclass lines. Its companion offers a static player check whose
 * answer comes wholly from ItemUtil.isHasCurios applied to the registered REMAINS_OF_TAYZZYRONTH
 * item.
 */
package ixvitec.astralrail_cube.common.items.craft

import io.redspace.ironsspellbooks.item.curios.CurioBaseItem

import kotlin.jvm.JvmStatic

import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.level.Level

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod
import ixvitec.astralrail_cube.common.api.IACChaosCurios
import ixvitec.astralrail_cube.common.api.IACChaosItem
import ixvitec.astralrail_cube.common.api.IACCraftItem
import ixvitec.astralrail_cube.common.api.IACItem
import ixvitec.astralrail_cube.common.register.ACItem
import ixvitec.astralrail_cube.util.level.ItemUtil

@AstralrailCubeMod
class TayzzyronthRemains : CurioBaseItem(Item.Properties().m_41487_(1).m_41497_(IACItem.craftRarity())), IACItem, IACCraftItem, IACChaosItem, IACChaosCurios {
    /**
     * The add order is the display order: inherited lines first, then keys .1 to .2, .3 to .7 and
     * .8 to .9, with the groups split by the two m_237119_() entries.
     */
    override fun m_7373_(pStack: ItemStack, pLevel: Level?, pTooltipComponents: MutableList<Component>, pIsAdvanced: TooltipFlag) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced)
        pTooltipComponents.add(Component.m_237115_("tooltip.astralrail_cube.tayzzyronth_remains.1").m_130940_(ChatFormatting.GRAY))
        pTooltipComponents.add(Component.m_237115_("tooltip.astralrail_cube.tayzzyronth_remains.2").m_130940_(ChatFormatting.GRAY))
        pTooltipComponents.add(Component.m_237119_())
        pTooltipComponents.add(Component.m_237115_("tooltip.astralrail_cube.tayzzyronth_remains.3").m_130940_(ChatFormatting.GRAY))
        pTooltipComponents.add(Component.m_237115_("tooltip.astralrail_cube.tayzzyronth_remains.4").m_130940_(ChatFormatting.GRAY))
        pTooltipComponents.add(Component.m_237115_("tooltip.astralrail_cube.tayzzyronth_remains.5").m_130940_(ChatFormatting.GRAY))
        pTooltipComponents.add(Component.m_237115_("tooltip.astralrail_cube.tayzzyronth_remains.6").m_130940_(ChatFormatting.GRAY))
        pTooltipComponents.add(Component.m_237115_("tooltip.astralrail_cube.tayzzyronth_remains.7").m_130940_(ChatFormatting.GRAY))
        pTooltipComponents.add(Component.m_237119_())
        pTooltipComponents.add(Component.m_237115_("tooltip.astralrail_cube.tayzzyronth_remains.8").m_130940_(ChatFormatting.GRAY))
        pTooltipComponents.add(Component.m_237115_("tooltip.astralrail_cube.tayzzyronth_remains.9").m_130940_(ChatFormatting.GRAY))
    }
    
    companion object {
        /**
         * JvmStatic lets Java callers invoke this as a static method on TayzzyronthRemains instead
         * of going through Companion.
         */
        @JvmStatic
        fun isInCraftingMatrix(player: Player): Boolean {
            // No crafting grid is read here; the result is exactly what ItemUtil.isHasCurios
            // returns for the registered item and this player.
            return ItemUtil.isHasCurios(ACItem.REMAINS_OF_TAYZZYRONTH.get(), player)
        }
    }
}
