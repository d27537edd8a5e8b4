package ixvitec.astralrail_cube.common.items;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.item.weapons.AttributeContainer;
import io.redspace.ironsspellbooks.item.weapons.StaffTier;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;

import ixvitec.astralrail_cube.common.register.ACAttribute;

/**
 * 应用于一般的法杖的集成法杖材质。
 */
public class BaseStaffTier {
    /**
     * 构造一个预见之末法杖的材质。
     */
    public static final StaffTier PATH_TIER = new StaffTier(42F, -2.5F,
            new AttributeContainer[]{
                    new AttributeContainer(AttributeRegistry.SPELL_POWER, 4.2, AttributeModifier.Operation.MULTIPLY_BASE),
                    new AttributeContainer(AttributeRegistry.SPELL_RESIST, 0.72, AttributeModifier.Operation.MULTIPLY_BASE),
                    new AttributeContainer(AttributeRegistry.COOLDOWN_REDUCTION, 0.83, AttributeModifier.Operation.MULTIPLY_TOTAL),
                    new AttributeContainer(AttributeRegistry.CAST_TIME_REDUCTION, 0.42, AttributeModifier.Operation.MULTIPLY_TOTAL),
                    new AttributeContainer(AttributeRegistry.MANA_REGEN, 42.42, AttributeModifier.Operation.MULTIPLY_BASE),
                    new AttributeContainer(ACAttribute.RemembranceBonusDamage, 17.3, AttributeModifier.Operation.ADDITION),
            });
}
