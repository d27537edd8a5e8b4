/*
 * Makes Iron's Spells Scroll implement IACItem and overrides three item methods. Each override
 * checks ItemUtil.isACSpell on the stack and returns its own value only for those stacks: true,
 * getToolBarColor() and 13. All other stacks fall through to the Item behaviour.
 */
package ixvitec.astralrail_cube.mixins.irons_spell_and_spellbooks;

import io.redspace.ironsspellbooks.item.Scroll;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;

import ixvitec.astralrail_cube.api.item.IACItem;
import ixvitec.astralrail_cube.util.level.ItemUtil;

@Mixin(Scroll.class)
public abstract class MixinScroll extends Item implements IACItem {
    public MixinScroll(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public boolean m_142522_(@NotNull ItemStack stack) {
        if (ItemUtil.isACSpell(stack)) return true;
        return super.m_142522_(stack);
    }

    @Override
    public int m_142159_(@NotNull ItemStack stack) {
        if (ItemUtil.isACSpell(stack)) return this.getToolBarColor();
        return super.m_142159_(stack);
    }

    @Override
    public int m_142158_(@NotNull ItemStack stack) {
        if (ItemUtil.isACSpell(stack)) return 13;
        return super.m_142158_(stack);
    }
}
