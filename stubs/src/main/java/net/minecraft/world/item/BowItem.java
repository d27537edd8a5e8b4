// Stand-in for Minecraft's net.minecraft.world.item.BowItem (not the real game): draw-time to power, 72000-tick use.
package net.minecraft.world.item;

import net.minecraft.world.entity.projectile.AbstractArrow;

public class BowItem extends ProjectileWeaponItem {
    public BowItem(Item.Properties properties) {
        super(properties);
    }

    /** getPowerForTime(charge): (t^2 + 2t) / 3 with t = charge / 20, capped at 1. */
    public static float m_40661_(int charge) {
        float f = (float) charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    /** Forge hook: lets a bow replace the arrow it fires. */
    public AbstractArrow customArrow(AbstractArrow arrow) {
        return arrow;
    }
}
