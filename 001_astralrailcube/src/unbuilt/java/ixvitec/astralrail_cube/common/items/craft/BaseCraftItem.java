/*
 * Provides the shared base for crafting-material items. Each subclass chooses a count that is
 * passed to m_41487_, and the rarity always comes from IACItem.craftRarity(). A constructor flag
 * decides what m_8120_ returns, and on the client the item's text uses ModFont.INSTANCE.
 * Subclasses call super(flag, count) and append their own tooltip lines.
 */
package ixvitec.astralrail_cube.common.items.craft;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.client.ModFont;
import ixvitec.astralrail_cube.common.api.IACChaosItem;
import ixvitec.astralrail_cube.common.api.IACCraftItem;
import ixvitec.astralrail_cube.common.api.IACCustomTooltip;
import ixvitec.astralrail_cube.common.api.IACItem;

public class BaseCraftItem extends Item implements IACItem, IACCraftItem, IACCustomTooltip, IACChaosItem {
    /**
     * Set once in the constructor and returned unchanged for every stack.
     */
    final boolean hasEnchLight;

    public BaseCraftItem(boolean isHasEnchLight,int count) {
        // count goes to m_41487_: for example 16 for the alloy item, 32 for the hate item and 1
        // for the path tool embryo.
        super(new Item.Properties().m_41487_(count).m_41497_(IACItem.craftRarity()));
        hasEnchLight = isHasEnchLight;
    }

    public boolean m_8120_(@NotNull ItemStack p_41456_) {
        return hasEnchLight;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Nullable
            @Override
            public Font getFont(ItemStack stack, IClientItemExtensions.FontContext context) {
                // Ignores both stack and context, so every font lookup through this extension gets
                // the mod font.
                return ModFont.INSTANCE;
            }
        });
    }


}
