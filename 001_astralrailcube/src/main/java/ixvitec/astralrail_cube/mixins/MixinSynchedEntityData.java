/*
 * Declares a public shadow of SynchedEntityData's Entity field f_135344_, so mixin code can refer
 * to it under that name.
 */
package ixvitec.astralrail_cube.mixins;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(SynchedEntityData.class)
public abstract class MixinSynchedEntityData<T> {
    @Shadow
    public Entity f_135344_;
}
