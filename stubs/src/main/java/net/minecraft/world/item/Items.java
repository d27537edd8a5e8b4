// Stand-in for Minecraft's net.minecraft.world.item.Items (not the real game): the vanilla items this mod names, registered under their ids where known.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /** AIR. */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    /** The first trade input of ACVillagerTrades (vanilla id not known to this stand-in). */
    public static final Item f_41980_ = new Item(new Item.Properties());
    /** ANVIL. */
    public static final Item f_42146_ = register("anvil", new Item(new Item.Properties()));
    /** CHIPPED_ANVIL. */
    public static final Item f_42147_ = register("chipped_anvil", new Item(new Item.Properties()));
    /** DAMAGED_ANVIL. */
    public static final Item f_42148_ = register("damaged_anvil", new Item(new Item.Properties()));
    /** The second trade input of ACVillagerTrades (vanilla id not known to this stand-in). */
    public static final Item f_42363_ = new Item(new Item.Properties());
    /** ARROW. */
    public static final Item f_42412_ = register("arrow", new ArrowItem(new Item.Properties()));
    /** NETHER_STAR. */
    public static final Item f_42686_ = register("nether_star", new Item(new Item.Properties()));
    /** SPECTRAL_ARROW. */
    public static final Item f_42737_ = register("spectral_arrow", new ArrowItem(new Item.Properties()));
    /** TIPPED_ARROW. */
    public static final Item f_42738_ = register("tipped_arrow", new ArrowItem(new Item.Properties()));

    private static Item register(String path, Item item) {
        ResourceLocation id = ResourceLocation.m_214293_("minecraft", path);
        if (!ForgeRegistries.ITEMS.containsKey(id)) ForgeRegistries.ITEMS.register(id, item);
        return item;
    }
}
