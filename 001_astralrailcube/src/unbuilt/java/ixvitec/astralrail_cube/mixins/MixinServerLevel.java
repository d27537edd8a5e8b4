/*
 * Refuses entities flagged by SuperServerRemoveData.isDeath on both add paths. After each level
 * tick, it also freezes living entities whose stop-update counter is positive. The counter is read
 * and written through OrderHelper, so whatever sets it above 0 decides how many level ticks the
 * freeze lasts.
 */
package ixvitec.astralrail_cube.mixins;

import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ixvitec.astralrail_cube.server.SuperServerRemoveData;
import ixvitec.astralrail_cube.util.entity.other.OrderHelper;

@Mixin(value = ServerLevel.class)
public abstract class MixinServerLevel {
    @Shadow public abstract LevelEntityGetter<Entity> m_142646_();

    /**
     * Returning false at HEAD refuses the add before any vanilla work, so a flagged entity does
     * not enter the level through this path.
     */
    @Inject(method = "addEntity", at = @At("HEAD"), cancellable = true)
    private void addEntity(Entity p_8866_, CallbackInfoReturnable<Boolean> cir) {
        if (SuperServerRemoveData.isDeath(p_8866_)){
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "addFreshEntity", at = @At("HEAD"), cancellable = true)
    private void addFreshEntity(Entity p_8868_, CallbackInfoReturnable<Boolean> cir) {
        if (SuperServerRemoveData.isDeath(p_8868_)){
            cir.setReturnValue(false);
        }
    }

    /**
     * Runs after the level's own tick, so movement set during the tick is overwritten. For
     * example, a counter of 3 zeroes movement on three consecutive level ticks and ends at 0.
     */
    @Inject(method = "tick", at = @At("RETURN"))
    private void tick(BooleanSupplier p_8819_, CallbackInfo ci) {
        for (Entity entity : this.m_142646_().m_142273_()) {
            if (entity instanceof LivingEntity l && OrderHelper.getStopUpdateData(l) > 0){
                // Zero out movement while stop-update ticks remain, counting them down
                l.m_20256_(Vec3.f_82478_);
                // f_19827_ is cleared alongside m_20256_, and the counter drops by exactly one on
                // each level tick.
                l.f_19827_ = Vec3.f_82478_;
                OrderHelper.setStopUpdateData(l, OrderHelper.getStopUpdateData(l) - 1);
            }
        }
    }
}
