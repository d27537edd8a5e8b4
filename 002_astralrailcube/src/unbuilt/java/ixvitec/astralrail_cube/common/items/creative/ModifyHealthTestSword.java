/*
 * Creative sword built on BaseSword, using ExtendedWeaponTier.AMETHYST_RAPIER, epic equipment
 * properties and an empty SpellDataRegistryHolder. On m_7203_, when f_46443_ is false, it takes
 * every entity EntityUtil.getEntity returns around the user. It skips the user and anything not
 * living, and lowers each remaining target by a share of its m_21233_ through forceSetHealth. It
 * then returns BaseSword's result.
 */
package ixvitec.astralrail_cube.common.items.creative;

import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;
import io.redspace.ironsspellbooks.item.weapons.ExtendedWeaponTier;
import io.redspace.ironsspellbooks.util.ItemPropertiesHelper;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

import ixvitec.astralrail_cube.common.api.IACItem;
import ixvitec.astralrail_cube.common.api.item.IACCreativeItem;
import ixvitec.astralrail_cube.common.items.BaseSword;
import ixvitec.astralrail_cube.util.entity.EntityUtil;

/**
 * 自定义剑类，右键使周围其他生物扣除四分之一的最大生命值
 */
public class ModifyHealthTestSword extends BaseSword implements IACItem, IACCreativeItem {

    /**
     * For example, with a maximum of 20 and a current value of 12, the new value is 12 - 20 × 0.25
     * = 7.
     */
    private static final float HEALTH_PROPERTIES = 0.25f;

    public ModifyHealthTestSword() {
        super(ExtendedWeaponTier.AMETHYST_RAPIER, ItemPropertiesHelper.equipment().m_41497_(Rarity.EPIC), SpellDataRegistryHolder.of());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pLivingEntity, InteractionHand pUsedHand) {
        // On this branch nothing is scanned, and m_19100_ wraps the held stack.
        if (pLevel.f_46443_) {
            return InteractionResultHolder.m_19100_(pLivingEntity.m_21120_(pUsedHand));
        }

        // 40.0 and the user's m_20182_ position go to getEntity unchanged, and every entity it
        // returns is visited.
        EntityUtil.getEntity(pLevel, pLivingEntity.m_20182_(), 40.0).forEach(entity -> {
            if (entity instanceof LivingEntity living) {
                // This is an identity comparison, so only the user themselves is excluded.
                if (living == pLivingEntity) return;

                // No lower bound is applied: a current value of 3 with a maximum of 20 gives 3 - 5
                // = -2, which is passed as-is.
                float now = living.m_21223_() - (living.m_21233_() * HEALTH_PROPERTIES);

                EntityUtil.forceSetHealth(living, now);
            }
        });

        // BaseSword's m_7203_ runs only after every entity has been processed.
        return super.m_7203_(pLevel, pLivingEntity, pUsedHand);
    }
}
