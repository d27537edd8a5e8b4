/*
 * Mixes into SpectralHammer with a LivingEntity and GeoEntity shape but adds no members beyond a
 * constructor.
 */
package ixvitec.astralrail_cube.mixins.irons_spell_and_spellbooks;

import io.redspace.ironsspellbooks.entity.spells.spectral_hammer.SpectralHammer;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

import software.bernie.geckolib.animatable.GeoEntity;

@Mixin(SpectralHammer.class)
public abstract class MixinSpectralHammer extends LivingEntity implements GeoEntity {
    /**
     * Passes the type through a raw EntityType cast to fit LivingEntity's constructor signature.
     */
    public MixinSpectralHammer(EntityType<? extends LivingEntity> entityType, Level level) {
        super((EntityType)entityType, level);
    }
}
