/*
 * Listens for loot tables as they load and, for one table whose id is decoded from stored text,
 * appends an extra pool that can yield a single COIN_OF_WHIMSY item. Every other table passes
 * through unchanged.
 */
package ixvitec.astralrail_cube.common.compat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ixvitec.astralrail_cube.common.register.ACItem;
import ixvitec.astralrail_cube.util.jave.StringUtil;

@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LootTableModifier {

    /**
     * 修改箱子战利品表
     */
    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        // Both the table id and the pool name are kept as encoded text, and
        // StringUtil.decodeString turns them into plain strings on every load event.
        if (event.getName().equals(ResourceLocation.parse(StringUtil.decodeString("Y2hlc3RzL2VuZF9jaXR5X3RyZWFzdXJl")))) {
            // The single entry carries a LootItemRandomChanceCondition of 0.01 and a
            // SetItemCountFunction of constant 1, so when the condition passes exactly one coin is
            // added.
            LootPool pool = LootPool.m_79043_()
                    .name(StringUtil.decodeString("YXN0cmFscmFpbF9jb2luX3doaW1zeQ=="))
                    .m_165133_(ConstantValue.m_165692_(1.0F))
                    .m_79076_((LootPoolSingletonContainer.Builder<?>)
                            LootItem.m_79579_(ACItem.COIN_OF_WHIMSY.get())
                                    .m_79080_(LootItemRandomChanceCondition.m_81927_(0.01F))
                                    .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0F)))
                    )
                    .m_79082_();
            event.getTable().addPool(pool);
        }
    }

}
