/*
 * Defines a crafting material built with the flag off and a count of 16. Its tooltip adds five
 * italic gray translated lines after the base lines.
 */
package ixvitec.astralrail_cube.common.items.craft;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class CelesticometAlloyItem extends BaseCraftItem {
    public CelesticometAlloyItem() {
        // false makes m_8120_ return false for every stack, and 16 is the count passed to
        // m_41487_.
        super(false,16);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> components, TooltipFlag pIsAdvanced) {
        // super runs first so the base lines stay above the five added ones.
        super.m_7373_(pStack, pLevel, components, pIsAdvanced);
        // Each line is the translation key tip_1 through tip_5, styled ITALIC and then GRAY.
        // Adding or removing a line means changing both this list and the matching language
        // entries.
        components.add(Component.m_237115_("tooltip.astralrail_cube.celesticomet_alloy.tip_1").m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
        components.add(Component.m_237115_("tooltip.astralrail_cube.celesticomet_alloy.tip_2").m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
        components.add(Component.m_237115_("tooltip.astralrail_cube.celesticomet_alloy.tip_3").m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
        components.add(Component.m_237115_("tooltip.astralrail_cube.celesticomet_alloy.tip_4").m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
        components.add(Component.m_237115_("tooltip.astralrail_cube.celesticomet_alloy.tip_5").m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
    }
}
