/*
 * Mixin accessor interface for BossEvent's id field; a BossEvent cast to this interface can have
 * that UUID read or replaced.
 */
package ixvitec.astralrail_cube.mixins.accessor;

import java.util.UUID;

import net.minecraft.world.BossEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BossEvent.class)
public interface BossEventAccessor {

    @Accessor("id")
    UUID getId();

    @Accessor("id")
    void setId(UUID id);
}
