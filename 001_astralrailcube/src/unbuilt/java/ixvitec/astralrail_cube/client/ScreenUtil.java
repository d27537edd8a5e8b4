/*
 * Reports whether a tab is one of the six ACTabs entries by comparing its reference against each
 * entry's get() result.
 */
package ixvitec.astralrail_cube.client;

import net.minecraft.world.item.CreativeModeTab;

import ixvitec.astralrail_cube.common.register.ACTabs;

public class ScreenUtil {
    public static boolean isACTab(CreativeModeTab tab) {
        return tab == ACTabs.DC_ITEM_ALL.get() || tab == ACTabs.DC_ITEM_TOOLS.get() ||
                tab == ACTabs.DC_ITEM_CREATIVE.get() || tab == ACTabs.DC_ITEM_CRAFT.get() ||
                tab == ACTabs.DC_ITEM_MAGIC.get() || tab == ACTabs.DC_ITEM_BLOCK.get();
    }
}
