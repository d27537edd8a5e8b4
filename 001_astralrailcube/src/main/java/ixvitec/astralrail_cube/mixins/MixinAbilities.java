/*
 * Declares a mixin on Abilities that adds no members or injections.
 */
package ixvitec.astralrail_cube.mixins;

import net.minecraft.world.entity.player.Abilities;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Abilities.class)
public class MixinAbilities {

}
