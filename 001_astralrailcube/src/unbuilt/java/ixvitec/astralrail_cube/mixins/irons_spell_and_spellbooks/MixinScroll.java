/*
 * Overrides three Item methods on Scroll so that stacks accepted by ItemUtil.isACSpell get fixed
 * answers, while all other stacks defer to the superclass implementations.
 */
package ixvitec.astralrail_cube.mixins.irons_spell_and_spellbooks;

import io.redspace.ironsspellbooks.item.Scroll;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;

import ixvitec.astralrail_cube.util.level.ItemUtil;
import ixvitec.astralrail_cube.util.time.TimeTool;

@Mixin(Scroll.class)
public abstract class MixinScroll extends Item {

    /**
     * Mirrors Item's constructor, which any subclass of Item must call.
     */
    public MixinScroll(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_142522_(@NotNull ItemStack stack) {
        // Checked first, so AC spell stacks report true whatever the superclass would answer.
        if (ItemUtil.isACSpell(stack)) {
            return true;
        }
        return super.m_142522_(stack);
    }

    @Override
    public int m_142159_(@NotNull ItemStack stack) {
        if(ItemUtil.isACSpell(stack)) {
            return TimeTool.Both.argbRainbow(6999.9f, 5.f, 1.f);
        }
        return super.m_142159_(stack);
    }

    @Override
    public int m_142158_(@NotNull ItemStack stack) {
        if (ItemUtil.isACSpell(stack)) {
            return 13;
        }
        return super.m_142158_(stack);
    }
}
