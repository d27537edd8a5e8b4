/*
 * Hooks the start of TransientEntitySectionManager.Callback.onRemove and cancels the removal when
 * EntityUtil.isGodEntity accepts the callback's f_157668_ entity. While
 * EntityUtil.isForceRemoveContext is true, the check is bypassed and onRemove runs unchanged.
 */
package ixvitec.astralrail_cube.mixins;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.TransientEntitySectionManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ixvitec.astralrail_cube.util.entity.EntityUtil;

@Mixin(TransientEntitySectionManager.Callback.class)
public class MixinTransientEntitySectionManager {
    TransientEntitySectionManager.Callback dc$manager = (TransientEntitySectionManager.Callback) (Object) this;

    @Inject(method = "onRemove", at = @At("HEAD"), cancellable = true)
    private void onRemove(Entity.RemovalReason pReason, CallbackInfo ci) {
        // Checked before the entity test, so a forced removal is never blocked, even for an entity
        // isGodEntity would protect.
        if (EntityUtil.isForceRemoveContext()) {
            return;
        }
        Entity entity = (Entity) dc$manager.f_157668_;
        if (EntityUtil.isGodEntity(entity)) {
            ci.cancel();
        }
    }
}
