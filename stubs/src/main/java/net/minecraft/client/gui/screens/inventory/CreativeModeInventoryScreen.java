// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen (not the real game): the creative inventory and its selected tab.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class CreativeModeInventoryScreen extends EffectRenderingInventoryScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    private static CreativeModeTab f_98507_;

    public CreativeModeInventoryScreen(Player player) {
        super(new ItemPickerMenu(player), player.m_150109_(), Component.m_237119_());
    }

    public static CreativeModeTab selectedTab() { return f_98507_; }

    /**
     * This stub only records the tab. Minecraft's version also refills the item grid, rebuilds the
     * slots and updates the search box.
     */
    public void m_98560_(CreativeModeTab tab) { f_98507_ = tab; }

    public static class ItemPickerMenu extends AbstractContainerMenu {
        public ItemPickerMenu(Player player) {
            super(null, 0);
        }

        public boolean m_6875_(Player player) { return true; }

        public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
    }
}
