/*
 * Holds one shared staff tier, PATH_TIER, which pairs two numeric weapon stats with five spell
 * attribute bonuses for any staff built on it.
 */
package ixvitec.astralrail_cube.common.items;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.item.weapons.AttributeContainer;
import io.redspace.ironsspellbooks.item.weapons.StaffTier;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class BaseStaffTier {
    /**
     * The MULTIPLY_BASE entries add the amount times the base value, so a spell power base of 1.0
     * becomes 1.76; the MULTIPLY_TOTAL entries scale the running total by one plus the amount, so
     * cooldown reduction is multiplied by 1.23.
     */
    public static final StaffTier PATH_TIER = new StaffTier(21.4F,
            -2.5F,
            new AttributeContainer[]{
                    new AttributeContainer(AttributeRegistry.SPELL_POWER, 0.76, AttributeModifier.Operation.MULTIPLY_BASE),
                    new AttributeContainer(AttributeRegistry.SPELL_RESIST, 0.42, AttributeModifier.Operation.MULTIPLY_BASE),
                    new AttributeContainer(AttributeRegistry.COOLDOWN_REDUCTION, 0.23, AttributeModifier.Operation.MULTIPLY_TOTAL),
                    new AttributeContainer(AttributeRegistry.CAST_TIME_REDUCTION, 0.24, AttributeModifier.Operation.MULTIPLY_TOTAL),
                    new AttributeContainer(AttributeRegistry.MANA_REGEN, 0.75, AttributeModifier.Operation.MULTIPLY_BASE)});
}
