/*
 * Mixin bound to ChunkMap.TrackedEntity; its body declares no fields, methods or injections.
 */
package ixvitec.astralrail_cube.mixins;

import net.minecraft.server.level.ChunkMap;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ChunkMap.TrackedEntity.class)
public class MixinTrackedEntity {
}
