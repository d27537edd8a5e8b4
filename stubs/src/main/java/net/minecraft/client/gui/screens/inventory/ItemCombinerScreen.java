// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.ItemCombinerScreen (not the real game): anvil/smithing-style container screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ItemCombinerMenu;

public abstract class ItemCombinerScreen<T extends ItemCombinerMenu> extends AbstractContainerScreen<T> {
    /**
     * This stub only stores the texture. Minecraft's screen blits it as the background.
     */
    private final ResourceLocation menuResource;

    public ItemCombinerScreen(T menu, Inventory inventory, Component title, ResourceLocation menuResource) {
        super(menu, inventory, title);
        this.menuResource = menuResource;
    }

    public ResourceLocation menuResource() { return menuResource; }
}
