// Stand-in for Minecraft's net.minecraft.server.level.ChunkMap (not the real game): the server's chunk and entity-tracking map (tracking not modelled).
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;

public class ChunkMap {
    /** level. */
    final ServerLevel f_140133_;

    public ChunkMap(ServerLevel level) {
        this.f_140133_ = level;
    }

    /** Which players see an entity. */
    public class TrackedEntity {
        /** entity. */
        final Entity f_140471_;

        public TrackedEntity(Entity entity) {
            this.f_140471_ = entity;
        }
    }
}
