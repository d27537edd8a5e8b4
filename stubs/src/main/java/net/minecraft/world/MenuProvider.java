// Stand-in for Minecraft's net.minecraft.world.MenuProvider (not the real game): something that opens a menu.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuProvider {
    /** getDisplayName(). */
    Component m_5446_();

    /** createMenu(containerId, inventory, player). */
    AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player);
}
