/*
 * Listens on the Forge event bus as loot tables load and adds one extra pool to a single table,
 * which it finds by comparing each table's name against a location decoded at runtime. The new
 * pool holds one coin of whimsy entry with a 0.01 random chance and a fixed count of 1. The
 * table's existing pools are left as they are, and the decoding runs again on every load event.
 */
package ixvitec.astralrail_cube.compat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ixvitec.astralrail_cube.register.ACItem;
import ixvitec.astralrail_cube.util.jave.StringUtil;

@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LootTableModifier {
    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        // Only the table whose id equals the decoded location gets the pool, and every other table
        // passes through unchanged.
        if (event.getName().equals(ResourceLocation.parse((StringUtil.decodeString("Y2hlc3RzL2VuZF9jaXR5X3RyZWFzdXJl"))))) {
            // Constant 1.0, a 0.01 chance on the entry and a set count of 1 mean that roughly one
            // time in a hundred a single coin is added.
            LootPool.Builder poolBuilder = LootPool.m_79043_()
                    .name(StringUtil.decodeString("YXN0cmFscmFpbF9jb2luX3doaW1zeQ=="))
                    .m_165133_(ConstantValue.m_165692_(1.0F))
                    .m_79076_(LootItem.m_79579_(ACItem.COIN_OF_WHIMSY.get())
                            .m_79080_(LootItemRandomChanceCondition.m_81927_(0.01F))
                            .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0F))));
            // The pool is built only inside the matching branch, so no pool object is created for
            // any other table.
            event.getTable().addPool(poolBuilder.m_79082_());
        }
    }
}
