/*
 * Adds one extra trade at each of trade levels 3 and 4 for a single profession whenever Forge
 * builds villager trades. Each trade takes 42 each of two vanilla items and gives one Casket of
 * Remembrance.
 */
package ixvitec.astralrail_cube.common.register;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.List;

import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the FORGE bus, so the static handler runs without any instance being created.
 */
@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ACVillagerTrades {
    @SubscribeEvent
    public static void onVillagerTrades (VillagerTradesEvent event) {
        // Other professions pass through with their trade lists untouched.
        if (event.getType() == VillagerProfession.f_35594_) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();
            // MerchantOffer arguments: two costs, the result, 3 maximum uses, 67 villager XP, and
            // a 0.0 price multiplier that keeps the price fixed.
            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_41980_, 42),
                    new ItemStack(Items.f_42363_, 42),
                    new ItemStack(ACItem.CASKET_OF_REMEMBRANCE.get(), 1),
                    3, 67, 0.0f));

            // Same offer as level 3, but it grants 89 XP instead of 67.
            trades.get(4).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_41980_, 42),
                    new ItemStack(Items.f_42363_, 42),
                    new ItemStack(ACItem.CASKET_OF_REMEMBRANCE.get(), 1),
                    3, 89, 0.0f));
        }
    }
}
