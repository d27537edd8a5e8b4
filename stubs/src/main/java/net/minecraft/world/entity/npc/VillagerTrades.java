// Stand-in for Minecraft's net.minecraft.world.entity.npc.VillagerTrades (not the real game): the trade table, empty per
// profession and level until an event or a caller fills it.
package net.minecraft.world.entity.npc;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

public class VillagerTrades {
    public static final Map<VillagerProfession, Map<Integer, ItemListing[]>> f_35627_ = new HashMap<>();
    public static final Map<VillagerProfession, Map<Integer, ItemListing[]>> TRADES = f_35627_;

    public interface ItemListing {
        @Nullable MerchantOffer m_213663_(Entity trader, RandomSource random);
    }
}
