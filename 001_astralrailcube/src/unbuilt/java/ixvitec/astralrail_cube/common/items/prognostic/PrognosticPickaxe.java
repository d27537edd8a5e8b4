/*
 * Defines a netherite-tier pickaxe that keeps a range number in each stack's tag and raises it on
 * each use. It destroys any block it is left-clicked on through LevelUtil.destroyBlock. For every
 * stack it returns UseAnim.BOW and the constant 72000 from its use-animation hooks. Damage is a
 * no-op, and the bar hooks return true, getToolBarColor() and 13.
 */
package ixvitec.astralrail_cube.common.items.prognostic;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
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
import ixvitec.astralrail_cube.util.level.LevelUtil;

@AstralrailCubeMod
public final class PrognosticPickaxe extends PickaxeItem implements IACToolsOrArmor, IACItem, IACCustomTooltip, IACChaosItem
{
	
	
	/**
	 * Every read and write of the range goes through this prefix, giving the key
	 * "astralrail_cube:range"; changing it would leave values already stored on existing stacks
	 * under the old key.
	 */
	public static String rangeName(String pos)
	{
		return "astralrail_cube:" + pos;
	}
	
	public PrognosticPickaxe()
	{
		// Tier NETHERITE, with int 1 as the attack damage modifier and -2.8F as the attack speed
		// modifier.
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
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand)
	{
		// Raise the stored range by 2, wrapping back to 1 once it passes 13
		CompoundTag tag = player.m_21120_(hand).m_41784_();
		// Worked cycle: 1, 3, 5, 7, 9, 11, 13, then 13 + 2 = 15 fails the check below and is set
		// back to 1. An even stored value steps 2, 4, and so on up to 12, then 14 resets to 1, and
		// from then on the value stays odd.
		tag.m_128405_(rangeName("range"), tag.m_128451_(rangeName("range")) + 2);
		// The check uses > rather than >=, so 13 itself is kept and only values past it are reset.
		if (tag.m_128451_(rangeName("range")) > 13)
		{
			tag.m_128405_(rangeName("range"), 1);
		}
		// Neither the tag change above nor this sound is guarded by a level check, so both run on
		// every call.
		player.m_216990_(SoundEvents.f_11871_);
		// The stack is read from the hand again and returned with the updated tag.
		return InteractionResultHolder.m_19096_(player.m_21120_(hand));
	}
	
	@NotNull
	public UseAnim m_6164_(@NotNull ItemStack stack)
	{
		// BOW for every stack.
		return UseAnim.BOW;
	}
	
	public int m_8105_(@NotNull ItemStack stack)
	{
		// The same constant for every stack.
		return 72000;
	}
	
	/**
	 * Returns 0 for any amount and never calls onBroken.
	 */
	public <T extends LivingEntity> int damageItem(ItemStack stack, final int amount, T entity, Consumer<T> onBroken) {
        return 0;
    }
	
	@Override
	public void leftClickedBlock(Player player, BlockPos pos, Direction face, ServerboundPlayerActionPacket.Action action)
	{
		LevelUtil.destroyBlock(player.m_9236_(), pos, true);
	}
	public float m_8102_(ItemStack stack, BlockState state)
	{
		// Positive infinity for every stack and block state.
		return Float.POSITIVE_INFINITY;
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
}
