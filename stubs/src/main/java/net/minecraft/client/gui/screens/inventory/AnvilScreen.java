// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.AnvilScreen (not the real game): the anvil screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AnvilMenu;

/**
 * Unlike Minecraft's anvil screen, this one has no rename text box.
 */
public class AnvilScreen extends ItemCombinerScreen<AnvilMenu> {
    public AnvilScreen(AnvilMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, ResourceLocation.parse("textures/gui/container/anvil.png"));
    }
}
