/*
 * Keeps entities accepted by EntityUtil.isGodEntity from losing their goals or being removed for
 * distance. Other mobs take the vanilla paths unchanged.
 */
package ixvitec.astralrail_cube.mixins;

import java.util.function.Predicate;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ixvitec.astralrail_cube.util.entity.EntityUtil;

@Mixin(Mob.class)
public class MixinMob {
    @Unique
    private final Mob dc$object = (Mob)((Object)this);

    /**
     * Cancelling at HEAD leaves every goal in place, whatever the predicate would have matched.
     */
    @Inject(method = "removeAllGoals" ,at = @At(value = "HEAD"), cancellable = true)
    private void removeAllGoals(Predicate<Goal> pGoalSelector, CallbackInfo ci){
        if (EntityUtil.isGodEntity(dc$object)){
            ci.cancel();
        }
    }

    /**
     * Returning false at HEAD means the distance-based removal check never approves removal for
     * these mobs.
     */
    @Inject(method = "removeWhenFarAway" ,at = @At(value = "HEAD"), cancellable = true)
    private void removeWhenFarAway(double p_21446_, CallbackInfoReturnable<Boolean> cir){
        if (EntityUtil.isGodEntity(dc$object)){
            cir.setReturnValue(false);
        }
    }
}
