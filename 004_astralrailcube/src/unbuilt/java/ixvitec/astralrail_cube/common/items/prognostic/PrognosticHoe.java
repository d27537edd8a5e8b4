/*
 * Defines a netherite-tier hoe with the same attack values and property calls as the other tools
 * in this package. Its tooltip ends with the shared hunt lore. It never wears: damageItem returns
 * 0, isDamaged is false and setDamage does nothing. Its float method returns positive infinity for
 * every block state. The three bar methods return true, the IACTools colour and 13.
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
import ixvitec.astralrail_cube.api.IACCustomTooltip;
import ixvitec.astralrail_cube.api.item.IACChaosItem;
import ixvitec.astralrail_cube.api.item.IACItem;
import ixvitec.astralrail_cube.api.item.IACTools;
import ixvitec.astralrail_cube.client.LoreHelper;

@AstralrailCubeMod
public final class PrognosticHoe extends HoeItem implements IACItem, IACTools, IACChaosItem, IACCustomTooltip {
    public PrognosticHoe() {
        super(Tiers.NETHERITE, 1, -2.8f, new Item.Properties()
                .m_41486_()
                .m_41497_(IACItem.modRarity()));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        // The lore is appended after the superclass lines, so it ends the list unless a later
        // caller adds more.
        LoreHelper.applyTheHuntMessage(tooltip);
    }

    @Override
    public boolean m_142522_(@NotNull ItemStack stack) {
        return true;
    }

    @Override
    public int m_142159_(@NotNull ItemStack stack) {
        return getToolBarColor();
    }

    @Override
    public int m_142158_(@NotNull ItemStack stack) {
        // This is a constant 13 and does not follow any stored damage.
        return 13;
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // Infinity is returned for every stack and state, with no tag or tier check.
        return Float.POSITIVE_INFINITY;
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        // Any amount is discarded and onBroken is never invoked, so wear never reaches the stack.
        return 0;
    }

    @Override
    public boolean isDamaged(ItemStack stack) {
        // Always false, consistent with setDamage storing nothing.
        return false;
    }

    @Override
    public void setDamage(ItemStack stack, int damage) {
    }
}
