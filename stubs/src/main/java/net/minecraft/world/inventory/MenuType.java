// Stand-in for Minecraft's net.minecraft.world.inventory.MenuType (not the real game): a registered kind of menu and its factory.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;
    private final FeatureFlagSet requiredFeatures;

    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) {
        this.constructor = constructor;
        this.requiredFeatures = requiredFeatures;
    }

    /** create(containerId, inventory). */
    public T m_39985_(int containerId, Inventory inventory) {
        return constructor.m_39994_(containerId, inventory);
    }

    public MenuSupplier<T> getConstructor() {
        return constructor;
    }

    /** requiredFeatures(). */
    public FeatureFlagSet m_245183_() {
        return requiredFeatures;
    }

    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        /** create(containerId, inventory). */
        T m_39994_(int containerId, Inventory inventory);
    }
}
