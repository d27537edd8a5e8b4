// Stand-in for Minecraft's net.minecraft.world.item.SwordItem (not the real game): a tiered weapon with an attack damage.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class SwordItem extends TieredItem {
    private final float attackDamage;
    private final float attackSpeed;

    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, properties);
        this.attackDamage = (float) attackDamage + tier.m_6631_();
        this.attackSpeed = attackSpeed;
    }

    /** getDamage(). */
    public float m_43299_() {
        return attackDamage;
    }

    public float getAttackSpeed() {
        return attackSpeed;
    }

    /** hurtEnemy: costs one durability, as in the game. */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(1, attacker, e -> { });
        return true;
    }
}
