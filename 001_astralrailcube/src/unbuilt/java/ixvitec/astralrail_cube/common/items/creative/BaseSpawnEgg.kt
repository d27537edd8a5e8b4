/*
 * Defines an open spawn-egg base that passes an entity type and two colors to SpawnEggItem with
 * fixed item properties and setNoRepair(). Its overrides all return constants or do nothing, so
 * every subclass, such as IxvitecSpawnEgg, gets the same fixed answers unless it overrides them
 * again.
 */
package ixvitec.astralrail_cube.common.items.creative

import net.minecraft.core.BlockPos
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.SpawnEggItem
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod
import ixvitec.astralrail_cube.common.api.IACCustomTooltip
import ixvitec.astralrail_cube.common.api.IACItem
import ixvitec.astralrail_cube.common.api.item.IACCreativeItem

@AstralrailCubeMod
open class BaseSpawnEgg(entityType: EntityType<out Mob>, primaryColor: Int, secondaryColor: Int) : SpawnEggItem(entityType, primaryColor, secondaryColor,
    Item.Properties().m_41487_(16).m_41497_(IACItem.modRarity()).setNoRepair()
), IACItem, IACCreativeItem, IACCustomTooltip {
    
    override fun m_5812_(pStack: ItemStack): Boolean {
        return true
    }
    
    override fun m_41475_(): Boolean {
        return true
    }
    
    /**
     * These three overrides return false whatever the stack, block, position or entity.
     */
    override fun m_6813_(pStack: ItemStack, pLevel: Level, pState: BlockState, pPos: BlockPos, pMiningEntity: LivingEntity): Boolean {
        return false
    }
    
    override fun m_6777_(pState: BlockState, pLevel: Level, pPos: BlockPos, pPlayer: Player): Boolean {
        return false
    }
    
    override fun m_7579_(pStack: ItemStack, pTarget: LivingEntity, pAttacker: LivingEntity): Boolean {
        return false
    }
    
    /**
     * Left empty, so the IACCreativeItem hook has no effect for spawn eggs.
     */
    override fun leftClickTarget(target: Entity?, attack: Player?) {
    
    }
}
