/*
 * Builds a spell entity's attributes: it takes the builder from Mob.m_21552_(), adds
 * Attributes.f_22276_ at 1024.0, and returns the still-open builder.
 */
package ixvitec.astralrail_cube.util.entity;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.jetbrains.annotations.NotNull;

public final class AttributeUtil {
    
    @NotNull
    public static AttributeSupplier.Builder createSpellAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 1024.0D);
    }
    
}
