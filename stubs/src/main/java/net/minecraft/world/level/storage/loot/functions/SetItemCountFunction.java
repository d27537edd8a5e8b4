// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.functions.SetItemCountFunction (not the real game): sets a drop's count.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction implements LootItemFunction {
    private final NumberProvider value;

    SetItemCountFunction(NumberProvider value) {
        this.value = value;
    }

    public NumberProvider getValue() {
        return value;
    }

    @Override
    public ItemStack apply(ItemStack stack, RandomSource random) {
        // Always replaces the count; the game's add-to-current-count option is absent here.
        stack.m_41764_(Math.round(value.sample(random)));
        return stack;
    }

    /** setCount(provider). */
    public static LootItemFunction.Builder m_165412_(NumberProvider value) {
        return () -> new SetItemCountFunction(value);
    }
}
