/*
 * Defines a netherite-tier axe whose use action, when level.m_5776_() is false, destroys each
 * block from LevelUtil.getBlocks that matches BlockTags.f_13106_. It then passes this item and 40
 * to player.f_36087_.m_41524_. When m_5776_() and f_46443_ are both true it swings the hand and
 * plays a sound instead. Damage is a no-op: damageItem returns 0, isDamaged is always false and
 * setDamage ignores its argument.
 */
package ixvitec.astralrail_cube.common.items.prognostic;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.client.LoreHelper;
import ixvitec.astralrail_cube.common.api.IACChaosItem;
import ixvitec.astralrail_cube.common.api.IACCustomTooltip;
import ixvitec.astralrail_cube.common.api.IACItem;
import ixvitec.astralrail_cube.common.api.IACToolsOrArmor;
import ixvitec.astralrail_cube.util.level.LevelUtil;

@AstralrailCubeMod
public final class PrognosticAxe extends AxeItem implements IACChaosItem, IACItem, IACCustomTooltip, IACToolsOrArmor
{
	
	public PrognosticAxe()
	{
		// Tier NETHERITE, with 1.0F and -2.8F as the attack damage and attack speed modifiers.
		super(Tiers.NETHERITE, 1.0F, -2.8F, new Item.Properties().m_41486_().m_41497_(IACItem.modRarity()));
	}
	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag isAdvanced)
	{
		super.m_7373_(stack, level, components, isAdvanced);
		components.add(Component.m_237115_("tooltip.astralrail_cube.progonstic_axe.destroy_blocks").m_130940_(ChatFormatting.GRAY));
		// Component.m_237119_() is added between the gray line and the lines from
		// LoreHelper.applyTheHuntMessage.
		components.add(Component.m_237119_());
		LoreHelper.applyTheHuntMessage(components);
	}
	@Override
	public @NotNull InteractionResultHolder<ItemStack> m_7203_(Level level, @NotNull Player player, @NotNull InteractionHand hand)
	{
		if (!level.m_5776_())
		{
			// Break every log within range of the player
			Map<BlockPos, Block> blocks = LevelUtil.getBlocks(player.m_20183_(), 10, level);
			for (Map.Entry<BlockPos, Block> entry : blocks.entrySet())
			{
				BlockPos pos = entry.getKey();
				Block block = entry.getValue();
				// The test uses only the Block value stored in the map, through m_49966_(), and
				// not any state read from the level at pos.
				if (block.m_49966_().m_204336_(BlockTags.f_13106_))
				{
					// Each matching entry gets its own destroyBlock call with true, all inside
					// this single use.
					LevelUtil.destroyBlock(level, pos, true);
				}
			}
			// This runs once after the loop, even when no block matched.
			player.f_36087_.m_41524_(this, 40);
		} else if (level.f_46443_)
		{
			player.m_6674_(hand);
			player.m_216990_(SoundEvents.f_12275_);
		}
		// Both branches fall through to the AxeItem result, so the return value does not depend on
		// how many blocks were destroyed.
		return super.m_7203_(level, player, hand);
	}
	public float m_8102_(ItemStack stack, BlockState state)
	{
		// Positive infinity for every stack and block state.
		return Float.POSITIVE_INFINITY;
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
		// A fixed 13 for every stack, not derived from damage.
		return 13;
	}
	public <T extends LivingEntity> int damageItem(ItemStack stack, final int amount, T entity, Consumer<T> onBroken) {
        // Returns 0 for any amount and never calls onBroken.
        return 0;
    }
	public boolean isDamaged(ItemStack stack)
	{
		// Always false, matching setDamage below, which stores nothing.
		return false;
	}
	/**
	 * The damage argument is discarded.
	 */
	public void setDamage(ItemStack stack, int damage)
	{
	}
}
