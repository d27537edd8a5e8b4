// Stand-in for Minecraft's net.minecraft.world.item.ProjectileWeaponItem (not the real game): a weapon that fires ammo.
package net.minecraft.world.item;

import java.util.function.Predicate;

public class ProjectileWeaponItem extends Item {
    /** ARROW_ONLY. */
    public static final Predicate<ItemStack> f_43005_ = stack -> stack.m_41720_() instanceof ArrowItem;

    public ProjectileWeaponItem(Item.Properties properties) {
        super(properties);
    }

    /** getAllSupportedProjectiles(). */
    public Predicate<ItemStack> m_6437_() {
        return f_43005_;
    }

    /** getSupportedHeldProjectiles(). */
    public Predicate<ItemStack> m_6442_() {
        return m_6437_();
    }

    /** getDefaultProjectileRange(). */
    public int m_6615_() {
        return 15;
    }
}
