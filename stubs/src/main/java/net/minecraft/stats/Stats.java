// Stand-in for Minecraft's net.minecraft.stats.Stats (not the real game): the stat types and custom stats the mod awards.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public final class Stats {
    private Stats() {}

    /** CUSTOM */
    public static final StatType<ResourceLocation> f_12988_ = new StatType<>("custom");
    /** ITEM_USED */
    public static final StatType<net.minecraft.world.item.Item> f_12982_ = new StatType<>("used");
    public static final ResourceLocation f_12930_ = new ResourceLocation("damage_dealt_absorbed");
    public static final ResourceLocation f_12934_ = new ResourceLocation("damage_absorbed");
}
