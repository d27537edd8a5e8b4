/*
 * Reports whether a creative tab is one of the five ACTabs tabs, comparing by identity against
 * each registry object's current value.
 */
package ixvitec.astralrail_cube.client;

import net.minecraft.world.item.CreativeModeTab;

import ixvitec.astralrail_cube.register.ACTabs;

public class ScreenUtil {
    public static boolean isACTab(CreativeModeTab tab) {
        return tab == ACTabs.DC_ITEM_ALL.get() || tab == ACTabs.DC_ITEM_TOOLS.get() || tab == ACTabs.DC_ITEM_CREATIVE.get() || tab == ACTabs.DC_ITEM_CRAFT.get() || tab == ACTabs.DC_ITEM_MAGIC.get();
    }
}
