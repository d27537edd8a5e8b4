// Stand-in for Minecraft's net.minecraft.world.item.ArrowItem (not the real game): ammo that creates an arrow entity.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class ArrowItem extends Item {
    public ArrowItem(Item.Properties properties) {
        super(properties);
    }

    /** createArrow(level, stack, shooter). */
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) {
        return new Arrow(level, shooter);
    }

    /** Forge: whether firing this arrow costs nothing (infinity enchantment on the bow, for plain arrows). */
    public boolean isInfinite(ItemStack stack, ItemStack bow, Player player) {
        int infinity = net.minecraft.world.item.enchantment.EnchantmentHelper.m_44843_(
                net.minecraft.world.item.enchantment.Enchantments.f_44952_, bow);
        return infinity > 0 && this.getClass() == ArrowItem.class;
    }
}
