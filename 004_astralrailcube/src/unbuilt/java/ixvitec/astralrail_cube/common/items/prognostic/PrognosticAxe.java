/*
 * Defines a netherite-tier axe that never wears and that clears nearby blocks when used. On the
 * server, use asks LevelUtil.getBlocks for the blocks around the player's position with the
 * argument 10. It destroys each one whose default state carries the BlockTags.f_13106_ tag, then
 * calls f_36087_.m_41524_ with this item and 40. On the other branch it swings the hand and plays
 * a sound. The damage overrides keep durability untouched, and the three bar overrides return
 * true, the IACTools colour and 13.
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
import ixvitec.astralrail_cube.api.IACCustomTooltip;
import ixvitec.astralrail_cube.api.item.IACChaosItem;
import ixvitec.astralrail_cube.api.item.IACItem;
import ixvitec.astralrail_cube.api.item.IACTools;
import ixvitec.astralrail_cube.client.LoreHelper;
import ixvitec.astralrail_cube.util.level.LevelUtil;

@AstralrailCubeMod
public final class PrognosticAxe extends AxeItem implements IACChaosItem, IACItem, IACCustomTooltip, IACTools {
    public PrognosticAxe() {
        super(
                Tiers.NETHERITE,
                1.0f,
                -2.8f,
                new Item.Properties()
                        .m_41486_()
                        .m_41497_(IACItem.modRarity())
        );
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // The gray line comes before a blank component, which separates it from the lore that
        // LoreHelper adds next.
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.progonstic_axe.destroy_blocks").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237119_());

        LoreHelper.applyTheHuntMessage(tooltip);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        if (!level.m_5776_()) {
            // The result is a map keyed by position, so each position is visited at most once, and
            // an empty map simply skips the loop.
            Map<BlockPos, Block> blocks = LevelUtil.getBlocks(player.m_20183_(), 10, level);
            for (Map.Entry<BlockPos, Block> entry : blocks.entrySet()) {
                BlockPos pos = entry.getKey();
                Block block = entry.getValue();
                // The tag test uses the block's default state, not the state actually placed at
                // pos, so properties of the placed state never affect which blocks are destroyed.
                if (block.m_49966_().m_204336_(BlockTags.f_13106_)) {
                    LevelUtil.destroyBlock(level, pos);
                }
            }
            // This call runs once after the loop, whether or not any block matched.
            player.f_36087_.m_41524_(this, 40);
        } else if (level.f_46443_) {
            player.m_6674_(hand);
            player.m_216990_(SoundEvents.f_12275_);
        }
        // Both branches fall through to the AxeItem handler, and its result is the one returned to
        // the caller.
        return super.m_7203_(level, player, hand);
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // Returns positive infinity for every stack and block state, with no tag or tier check.
        return Float.POSITIVE_INFINITY;
    }

    @Override
    public boolean m_142522_(@NotNull ItemStack stack) {
        return true;
    }

    @Override
    public int m_142159_(@NotNull ItemStack stack) {
        return this.getToolBarColor();
    }

    @Override
    public int m_142158_(@NotNull ItemStack stack) {
        // Returns the fixed value 13 regardless of the stack's actual damage.
        return 13;
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        // Ignores the requested amount and never calls onBroken, so no use wears the stack.
        return 0;
    }

    @Override
    public boolean isDamaged(ItemStack stack) {
        // Always false, which matches setDamage discarding every value.
        return false;
    }

    @Override
    public void setDamage(ItemStack stack, int damage) {
    }
}
