/*
 * A music disc item that stores a source string and shows it in its tooltip. The constructor
 * passes the sound supplier, a fixed 15 and the length in seconds to RecordItem, with rarity taken
 * from IACItem.discRarity(). The tooltip adds the remembrance-disc lore and then a dark gray
 * translated line with the url inserted as its argument.
 */
package ixvitec.astralrail_cube.common.items.craft;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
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
     * Not read by playback; it only fills the tooltip's translation argument.
     */
    final String url;

    public ACDiscItem(Supplier<SoundEvent> soundSupplier, int lengthInSecond, String url) {
        super(15, soundSupplier, new Item.Properties().m_41487_(1).m_41497_(IACItem.discRarity()), lengthInSecond);
        this.url = url;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag flag) {
        super.m_7373_(stack, level, components, flag);
        LoreHelper.applyRemembranceDisc(components);
        // The key is used exactly as spelled, and the url fills its first format argument, so the
        // language entry must reference that argument for the url to appear.
        components.add(Component.m_237110_("tooltip.astralrail_cube.disc.sorce", new Object[]{url}).m_130940_(ChatFormatting.DARK_GRAY));
    }
}
