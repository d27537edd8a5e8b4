/*
 * Defines a pickaxe that takes no wear and destroys any block it is left-clicked on.
 * leftClickedBlock hands the position straight to LevelUtil.destroyBlock in the player's level.
 * The other overrides return fixed values for the tooltip, bar and mining speed. The three damage
 * methods together stop damage from ever being stored.
 */
package ixvitec.astralrail_cube.common.items.prognostic;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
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
public final class PrognosticPickaxe extends PickaxeItem implements IACTools, IACItem, IACCustomTooltip, IACChaosItem {
    public PrognosticPickaxe() {
        // Passes the NETHERITE tier, 1 and -2.8F, plus properties with the rarity from
        // IACItem.modRarity().
        super(Tiers.NETHERITE, 1, -2.8F, new Item.Properties().m_41486_().m_41497_(IACItem.modRarity()));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // The hunt lore follows the superclass tooltip lines.
        LoreHelper.applyTheHuntMessage(tooltip);
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // The same infinite value for every block state, whatever the stack.
        return Float.POSITIVE_INFINITY;
    }

    @Override
    public void leftClickedBlock(Player player, BlockPos pos, Direction face, ServerboundPlayerActionPacket.Action action) {
        // Neither face nor action is read, so every action reported for the click destroys the
        // block at pos in the level from m_9236_.
        LevelUtil.destroyBlock(player.m_9236_(), pos);
    }

    @Override
    public boolean m_142522_(@NotNull ItemStack stack) {
        // True for every stack, so the colour and width overrides below are always used.
        return true;
    }

    @Override
    public int m_142159_(@NotNull ItemStack stack) {
        return getToolBarColor();
    }

    @Override
    public int m_142158_(@NotNull ItemStack stack) {
        // A fixed 13, the value the sword documents as its bar width.
        return 13;
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        // Returns 0 whatever amount is requested.
        return 0;
    }

    @Override
    public boolean isDamaged(ItemStack stack) {
        return false;
    }

    /**
     * Empty body, so any damage value written here is dropped and isDamaged keeps returning false.
     */
    @Override
    public void setDamage(ItemStack stack, int damage) {

    }
}
