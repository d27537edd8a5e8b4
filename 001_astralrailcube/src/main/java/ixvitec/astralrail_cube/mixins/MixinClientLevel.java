/*
 * Declares a mixin on ClientLevel that adds no members or injections.
 */
package ixvitec.astralrail_cube.mixins;

import net.minecraft.client.multiplayer.ClientLevel;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ClientLevel.class)
public class MixinClientLevel{
}
