/*
 * Lets other code replace the UUID held in a BossEvent's id field through a generated setter.
 */
package ixvitec.astralrail_cube.mixins.accessor;

import java.util.UUID;

import net.minecraft.world.BossEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BossEvent.class)
public interface BossEventAccessor {
    @Accessor("id")
    void setId(UUID id);
}
