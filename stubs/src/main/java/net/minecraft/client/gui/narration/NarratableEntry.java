// Stand-in for Minecraft's net.minecraft.client.gui.narration.NarratableEntry (not the real game): marker for narratable widgets.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
