/*
 * Defines an item whose tooltip adds one italic gray line and whose use action, when
 * level.f_46443_ is false and the user is a ServerPlayer, sends an S2CTrailblazeLearn message to
 * that same player through NetworkHandler. The message carries the player's id from m_19879_() and
 * the ordinal of the hand used. The held stack is returned unchanged in every case.
 */
package ixvitec.astralrail_cube.common.items.magic;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.common.api.IACChaosItem;
import ixvitec.astralrail_cube.common.api.IACCustomTooltip;
import ixvitec.astralrail_cube.common.api.IACItem;
import ixvitec.astralrail_cube.common.api.magic.IACMagicItem;
import ixvitec.astralrail_cube.network.NetworkHandler;
import ixvitec.astralrail_cube.network.s2c.S2CTrailblazeLearn;

@AstralrailCubeMod
public class StarRailSpecialPassItem extends Item implements IACItem, IACMagicItem, IACChaosItem, IACCustomTooltip
{
	public StarRailSpecialPassItem()
	{
		super(new Properties().m_41487_(1).m_41497_(IACItem.modRarity()));
	}
	
	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag isAdvanced)
	{
		super.m_7373_(stack, level, components, isAdvanced);
		// One line from the learn_trailblaze_spells key, with ITALIC and then GRAY applied, after
		// the superclass lines.
		components.add(Component.m_237115_("tooltip.astralrail_cube.learn_trailblaze_spells").m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
	}
	@Override
	public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand usedHand)
	{
		// The stack is read before the branch, so the same stack is returned whether or not a
		// message is sent.
		ItemStack itemInHand = player.m_21120_(usedHand);
		// A message goes out only when level.f_46443_ is false; otherwise the method goes straight
		// to the return.
		if (!level.f_46443_) {
			// The pattern check skips any player that is not a ServerPlayer and gives sendToPlayer
			// the typed reference it takes.
			if (player instanceof ServerPlayer serverPlayer) {
				// The hand is sent as its enum ordinal, so MAIN_HAND is sent as 0 and OFF_HAND as
				// 1; the receiving side must decode it with the same enum order.
				NetworkHandler.sendToPlayer(new S2CTrailblazeLearn(serverPlayer.m_19879_(), usedHand.ordinal()), serverPlayer);
			}
		}
		// Nothing here shrinks or damages the stack before it is returned.
		return InteractionResultHolder.m_19090_(itemInHand);
	}
}
