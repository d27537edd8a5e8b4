// Stand-in for Minecraft's net.minecraft.world.item.ItemCooldowns (not the real game): per-item cooldowns counted in ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> endTicks = new HashMap<>();
    private int tickCount;

    /** isOnCooldown(item). */
    public boolean m_41519_(Item item) {
        return m_41521_(item, 0.0F) > 0.0F;
    }

    /** getCooldownPercent(item, partialTick). */
    public float m_41521_(Item item, float partialTick) {
        Integer end = endTicks.get(item);
        if (end == null) return 0.0F;
        return Math.max(0.0F, (end - tickCount - partialTick) / (float) Math.max(1, end - tickCount));
    }

    /** addCooldown(item, ticks). */
    public void m_41524_(Item item, int ticks) {
        endTicks.put(item, tickCount + ticks);
    }

    public void addCooldown(Item item, int ticks) {
        m_41524_(item, ticks);
    }

    public boolean isOnCooldown(Item item) {
        return m_41519_(item);
    }

    /** removeCooldown(item). */
    public void m_41527_(Item item) {
        endTicks.remove(item);
    }

    /** tick(): advances time and drops finished cooldowns. */
    public void m_41518_() {
        tickCount++;
        endTicks.values().removeIf(end -> end <= tickCount);
    }
}
