// Stand-in for Minecraft's net.minecraft.world.entity.projectile.Arrow (not the real game).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }
    public Arrow(Level level, double x, double y, double z) { super(EntityType.f_20548_, x, y, z, level); }
    public Arrow(Level level, LivingEntity shooter) { super(EntityType.f_20548_, shooter, level); }

    /**
     * Ignores the stack; the game's arrow takes its potion and effects from a tipped arrow item.
     */
    public void m_36878_(ItemStack stack) {}
    public void setEffectsFromItem(ItemStack stack) { m_36878_(stack); }
    @Override protected ItemStack m_7941_() { return new ItemStack(Items.f_42412_); }
}
