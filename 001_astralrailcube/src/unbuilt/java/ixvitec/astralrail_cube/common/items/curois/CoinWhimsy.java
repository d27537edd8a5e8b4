/*
 * Defines a curio item whose own behaviour here is three gray tooltip lines added after the
 * superclass's lines, plus a damageItem hook that reports 0 for any request. The other interfaces
 * it implements add no members in this file.
 */
package ixvitec.astralrail_cube.common.items.curois;

import io.redspace.ironsspellbooks.item.curios.CurioBaseItem;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.common.api.IACChaosItem;
import ixvitec.astralrail_cube.common.api.IACCustomTooltip;
import ixvitec.astralrail_cube.common.api.IACItem;
import ixvitec.astralrail_cube.common.api.magic.IACMagicItem;

@AstralrailCubeMod
public class CoinWhimsy extends CurioBaseItem implements IACCustomTooltip, IACItem, IACChaosItem, IACMagicItem
{
	public CoinWhimsy()
	{
		// Passes 1 to m_41487_ and the vanilla Rarity.RARE, where the other items in these files
		// use IACItem.modRarity().
		super(new Properties().m_41487_(1).m_41497_(Rarity.RARE));
	}
	@Override
	public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> components, TooltipFlag pIsAdvanced)
	{
		// The superclass lines are added first, so the three tips always come last in the list.
		super.m_7373_(pStack, pLevel, components, pIsAdvanced);
		
		// Keys tip_1 to tip_3 are added in numeric order, each as a translatable key styled with
		// ChatFormatting.GRAY.
		components.add(Component.m_237115_("tooltip.astralrail_cube.coin_of_whimsy.tip_1").m_130940_(ChatFormatting.GRAY));
		components.add(Component.m_237115_("tooltip.astralrail_cube.coin_of_whimsy.tip_2").m_130940_(ChatFormatting.GRAY));
		components.add(Component.m_237115_("tooltip.astralrail_cube.coin_of_whimsy.tip_3").m_130940_(ChatFormatting.GRAY));
	}
	/**
	 * Returns 0 for any amount and never reads the stack or entity or calls onBroken.
	 */
	public <T extends LivingEntity> int damageItem(ItemStack stack, final int amount, T entity, Consumer<T> onBroken) {
        return 0;
    }
}
