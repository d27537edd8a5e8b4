// Stand-in for Minecraft's net.minecraft.world.inventory.MenuConstructor (not the real game): builds a menu for a player.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

@FunctionalInterface
public interface MenuConstructor {
    /** createMenu(containerId, inventory, player). */
    AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player);
}
