/*
 * A music disc item whose sound comes from a supplier and whose tooltip ends with a source line
 * built from a stored url. The supplier is resolved once, inside the constructor, so it must
 * already be able to give its sound when the item is built. The tooltip shows the parent record
 * lines, then the lore lines from LoreHelper, then the dark grey source line.
 */
package ixvitec.astralrail_cube.common.items.craft;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.api.IACCustomTooltip;
import ixvitec.astralrail_cube.api.item.IACChaosItem;
import ixvitec.astralrail_cube.api.item.IACCraftItem;
import ixvitec.astralrail_cube.api.item.IACItem;
import ixvitec.astralrail_cube.client.LoreHelper;

public class ACDiscItem extends RecordItem implements IACItem, IACCustomTooltip, IACChaosItem, IACCraftItem {
    /**
     * Set once in the constructor and passed as the only argument of the source tooltip key.
     */
    final String url;

    public ACDiscItem(Supplier<SoundEvent> soundSupplier, int lengthInSecond, String url) {
        // soundSupplier.get() runs here, at construction time, and not when the disc plays;
        // lengthInSecond is handed to the record constructor unchanged.
        super(15, soundSupplier.get(), new Properties()
                .m_41487_(1)
                .m_41497_(IACItem.discRarity()), lengthInSecond);
        this.url = url;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        // Calling super first keeps the parent lines on top, and the lore goes before the url, so
        // the source line is the last one this method adds.
        super.m_7373_(pStack, pLevel, pTooltip, pFlag);
        LoreHelper.applyRemembranceDisc(pTooltip);
        pTooltip.add(Component.m_237110_("tooltip.astralrail_cube.disc.sorce", url).m_130940_(ChatFormatting.DARK_GRAY));

    }
}
