/*
 * Defines an axe that takes no wear and clears a whole area of tagged blocks on right-click. On
 * the branch where m_5776_ is false, the use handler asks LevelUtil for every block within 10 of
 * the player and destroys those matching BlockTags.f_13106_. On the branch where f_46443_ is set,
 * it only swings the hand and plays a sound. The tooltip, the constant 13 and infinite mining
 * speed come from fixed overrides. The three damage methods together keep the stack from ever
 * recording damage.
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
        // Passes the NETHERITE tier, 1.0F and -2.8F, plus properties carrying the rarity from
        // IACItem.modRarity().
        super(Tiers.NETHERITE, 1.0F, -2.8F, new Item.Properties().m_41486_().m_41497_(IACItem.modRarity()));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // Lines are appended after the superclass lines, in this order: the grey translated line,
        // the empty component, then the hunt lore from LoreHelper.
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.progonstic_axe.destroy_blocks").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237119_());
        LoreHelper.applyTheHuntMessage(tooltip);
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // Returns the same infinite value for any stack and any block state.
        return Float.POSITIVE_INFINITY;
    }

    /**
     * 右键破坏半径内原木
     */
    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        // The two checks split the work. The sweep runs only when m_5776_ is false. The swing and
        // sound run only otherwise, and only if f_46443_ is true. Both paths end in the superclass
        // call.
        if (!level.m_5776_()) {
            // The map keys every position within radius 10 of the player's position to its block,
            // so the loop visits each position once.
            final Map<BlockPos, Block> blocks = LevelUtil.getBlocks(player.m_20183_(), 10, level);
            for (Map.Entry<BlockPos, Block> entry : blocks.entrySet()) {
                final BlockPos pos = entry.getKey();
                final Block block = entry.getValue();
                // The test uses the block's m_49966_ state rather than reading the state at pos.
                // Blocks in the radius that fail the tag test are left alone.
                if (block.m_49966_().m_204336_(BlockTags.f_13106_)) {
                    LevelUtil.destroyBlock(level, pos);
                }
            }
            // Runs once per use after the sweep, with this item and 40, even when no block
            // matched.
            player.f_36087_.m_41524_(this, 40);
        } else if (level.f_46443_) {
            player.m_6674_(hand);
            player.m_216990_(SoundEvents.f_12275_);
        }
        return super.m_7203_(level, player, hand);
    }

    @Override
    public boolean m_142522_(@NotNull ItemStack stack) {
        // Returns true for every stack, so the bar-related overrides below apply to all stacks.
        return true;
    }

    @Override
    public int m_142159_(@NotNull ItemStack stack) {
        return getToolBarColor();
    }

    @Override
    public int m_142158_(@NotNull ItemStack stack) {
        // A fixed 13 for every stack, matching the value the sword documents as its bar width.
        return 13;
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        // Returns 0 whatever amount is asked for, so durability loss does not go through this
        // method.
        return 0;
    }

    @Override
    public boolean isDamaged(ItemStack stack) {
        return false;
    }

    /**
     * Left empty, so any damage value written to the stack is discarded and isDamaged stays false.
     */
    @Override
    public void setDamage(ItemStack stack, int damage) {

    }
}
