/*
 * A creative tab built from a Builder; its only change is the background texture, resolved through
 * Static.getModLocation.
 */
package ixvitec.astralrail_cube.client;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;

import org.jetbrains.annotations.NotNull;

import ixvitec.astralrail_cube.Static;

public class ACCreativeModTab extends CreativeModeTab {
    public ACCreativeModTab(Builder pBuilder) {
        super(pBuilder);
    }

    @NotNull
    @Override
    public ResourceLocation getBackgroundLocation() {
        return Static.getModLocation("textures/gui/tab_items.png");
    }
}
