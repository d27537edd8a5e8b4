/*
 * Empty mixin on MinecraftServer that declares no fields, injections or methods, so it changes
 * nothing.
 */
package ixvitec.astralrail_cube.mixins;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = MinecraftServer.class)
public abstract class MixinMinecraftServer {
}
