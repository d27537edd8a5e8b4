// Stand-in for Forge's net.minecraftforge.common.capabilities.ForgeCapabilities (not the real library): Forge's built-in capabilities.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.items.IItemHandler;

public class ForgeCapabilities {
    public static final Capability<IItemHandler> ITEM_HANDLER = new Capability<>("forge:item_handler");
}
