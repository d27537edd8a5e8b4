// Stand-in for Forge's net.minecraftforge.network.PlayMessages (not the real library): the modded entity spawn message.
package net.minecraftforge.network;

import java.util.UUID;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

public class PlayMessages {
    /**
     * Describes a spawned entity to clients: id, UUID, position and the entity's own extra spawn data. In this process
     * the client shares the server's level, so handling it adds nothing.
     */
    public static class SpawnEntity implements Packet<ClientGamePacketListener> {
        private final Entity entity;
        private final int entityId;
        private final UUID uuid;
        private final double posX;
        private final double posY;
        private final double posZ;
        private final FriendlyByteBuf buf;

        public SpawnEntity(Entity entity) {
            this.entity = entity;
            this.entityId = entity.m_19879_();
            this.uuid = entity.m_20148_();
            this.posX = entity.m_20185_();
            this.posY = entity.m_20186_();
            this.posZ = entity.m_20189_();
            this.buf = new FriendlyByteBuf(Unpooled.buffer());
            if (entity instanceof IEntityAdditionalSpawnData data) {
                data.writeSpawnData(buf);
            }
        }

        public Entity getEntity() {
            return entity;
        }

        public int getEntityId() {
            return entityId;
        }

        public UUID getUuid() {
            return uuid;
        }

        public double getPosX() {
            return posX;
        }

        public double getPosY() {
            return posY;
        }

        public double getPosZ() {
            return posZ;
        }

        /** The entity's extra spawn data (empty unless it implements IEntityAdditionalSpawnData). */
        public FriendlyByteBuf getAdditionalData() {
            return new FriendlyByteBuf(buf.copy());
        }

        @Override
        public void m_5779_(FriendlyByteBuf out) {
            out.m_130130_(entityId);
            out.writeLong(uuid.getMostSignificantBits());
            out.writeLong(uuid.getLeastSignificantBits());
            out.writeDouble(posX);
            out.writeDouble(posY);
            out.writeDouble(posZ);
            out.writeBytes(buf.copy());
        }

        @Override
        public void m_5797_(ClientGamePacketListener listener) {
        }
    }
}
