// Stand-in for Forge's net.minecraftforge.common.extensions.IForgeMenuType (not the real library): menu types whose client side gets extra data.
package net.minecraftforge.common.extensions;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.network.IContainerFactory;

public interface IForgeMenuType<T> {
    /** A menu type built by the factory (the flag set is left to MenuType's default). */
    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) {
        return new MenuType<>(factory, null);
    }
}
