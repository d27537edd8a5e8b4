/*
 * Empty mixin on PlayerRenderer that declares no fields, injections or methods, so it changes
 * nothing.
 */
package ixvitec.astralrail_cube.mixins;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = PlayerRenderer.class)
public abstract class MixinPlayerRenderer {
}
