// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner (not the real game): places a tooltip on screen.
package net.minecraft.client.gui.screens.inventory.tooltip;

import org.joml.Vector2i;
import org.joml.Vector2ic;

@FunctionalInterface
public interface ClientTooltipPositioner {
    Vector2ic m_262814_(int screenWidth, int screenHeight, int mouseX, int mouseY, int tooltipWidth, int tooltipHeight);

    /** The default placement: right of and above the mouse, kept inside the screen. */
    ClientTooltipPositioner DEFAULT = (sw, sh, mx, my, tw, th) -> {
        int x = mx + 12;
        int y = my - 12;
        if (x + tw > sw) x = Math.max(mx - 24 - tw, 4);
        if (y + th + 3 > sh) y = sh - th - 3;
        return new Vector2i(x, y);
    };
}
