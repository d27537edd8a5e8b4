/*
 * Stores the running server instance in Static.SERVER at the start of every tick, so other code
 * can reach the server through that static field.
 */
package ixvitec.astralrail_cube.mixins;

import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ixvitec.astralrail_cube.Static;

@Mixin(MinecraftServer.class)
public abstract class MixinMinecraftServer {
    @Inject(method = "tickServer",at = @At(value = "HEAD"))
    private void tickServer(BooleanSupplier hasTimeLeft, CallbackInfo ci){
        // The cast through Object gives the mixin instance its target type.
        Static.SERVER =  (MinecraftServer) (Object)this;
    }
}
