/*
 * Defines a netherite-tier hoe whose tooltip only adds the hunt lore after the superclass lines;
 * it defines no use action of its own. Its bar hooks return true, getToolBarColor() and 13 for
 * every stack, and m_8102_ returns positive infinity for every block state. Damage is a no-op:
 * damageItem returns 0, isDamaged is always false and setDamage ignores its argument.
 */
package ixvitec.astralrail_cube.common.items.prognostic;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.client.LoreHelper;
import ixvitec.astralrail_cube.common.api.IACChaosItem;
import ixvitec.astralrail_cube.common.api.IACCustomTooltip;
import ixvitec.astralrail_cube.common.api.IACItem;
import ixvitec.astralrail_cube.common.api.IACToolsOrArmor;

@AstralrailCubeMod
public final class PrognosticHoe extends HoeItem implements IACItem, IACToolsOrArmor, IACChaosItem, IACCustomTooltip
{
	
	public PrognosticHoe()
	{
		// HoeItem takes an int attack damage modifier, so 1 is passed here where the axe and
		// shovel pass 1.0F; -2.8F is the attack speed modifier.
		super(Tiers.NETHERITE, 1, -2.8F, new Item.Properties().m_41486_().m_41497_(IACItem.modRarity()));
	}
	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag isAdvanced)
	{
		super.m_7373_(stack, level, components, isAdvanced);
		// The lore follows the superclass lines directly, with no separator line.
		LoreHelper.applyTheHuntMessage(components);
	}
	@Override
	public boolean m_142522_(@NotNull ItemStack stack)
	{
		// True for every stack, whatever its damage.
		return true;
	}
	@Override
	public int m_142159_(@NotNull ItemStack stack)
	{
		// The colour comes from getToolBarColor(), which this class does not define itself.
		return getToolBarColor();
	}
	@Override
	public int m_142158_(@NotNull ItemStack stack)
	{
		// A fixed 13 for every stack.
		return 13;
	}
	public float m_8102_(ItemStack stack, BlockState state)
	{
		// Positive infinity for every stack and block state.
		return Float.POSITIVE_INFINITY;
	}
	public <T extends LivingEntity> int damageItem(ItemStack stack, final int amount, T entity, Consumer<T> onBroken) {
        // Returns 0 for any amount and never calls onBroken.
        return 0;
    }
	public boolean isDamaged(ItemStack stack)
	{
		// Always false, since setDamage below stores nothing.
		return false;
	}
	/**
	 * The damage argument is discarded.
	 */
	public void setDamage(ItemStack stack, int damage)
	{
	}
}
