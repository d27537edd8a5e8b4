/*
 * Defines a crafting material built with the flag on and a count of 1. Its tooltip adds four
 * unstyled translated lines after the base lines.
 */
package ixvitec.astralrail_cube.common.items.craft;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class PathToolEmbryo extends BaseCraftItem {
    public PathToolEmbryo() {
        // true makes m_8120_ return true for every stack, and 1 is the count passed to m_41487_.
        super(true,1);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // Keys clean_path_power.1 to .4 are added in order with no style, unlike the italic gray
        // lines of the alloy item.
        pTooltipComponents.add(Component.m_237115_("tooltip.astralrail_cube.clean_path_power.1"));
        pTooltipComponents.add(Component.m_237115_("tooltip.astralrail_cube.clean_path_power.2"));
        pTooltipComponents.add(Component.m_237115_("tooltip.astralrail_cube.clean_path_power.3"));
        pTooltipComponents.add(Component.m_237115_("tooltip.astralrail_cube.clean_path_power.4"));
    }
}
