// Stand-in for Minecraft's net.minecraft.world.inventory.InventoryMenu (not the real game): a player's own inventory menu over the player's inventory slots.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;

public class InventoryMenu extends AbstractContainerMenu {
    /** BLOCK_ATLAS. */
    public static final ResourceLocation f_39692_ = ResourceLocation.m_214293_("minecraft", "textures/atlas/blocks.png");

    private final Player owner;

    /** The menu over a container of the player's slots (one menu slot per container slot). */
    public InventoryMenu(Container inventory, boolean active, Player owner) {
        super(null, 0);
        this.owner = owner;
        for (int i = 0; i < inventory.m_6643_(); i++) m_38897_(new Slot(inventory, i, 0, 0));
    }

    public Player owner() {
        return owner;
    }
}
