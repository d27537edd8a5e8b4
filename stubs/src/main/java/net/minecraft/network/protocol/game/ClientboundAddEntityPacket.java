// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundAddEntityPacket (not the real game): an entity's id, uuid and position for spawning on a client.
package net.minecraft.network.protocol.game;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;

/**
 * Carries only the id, uuid, position and data; Minecraft's packet also carries the entity type,
 * rotations and velocity.
 */
public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final UUID uuid;
    private final double x, y, z;
    private final int data;

    public ClientboundAddEntityPacket(net.minecraft.world.entity.Entity entity) { this(entity, 0); }

    public ClientboundAddEntityPacket(net.minecraft.world.entity.Entity entity, int data) {
        this(entity.m_19879_(), entity.m_20148_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), data);
    }

    public ClientboundAddEntityPacket(int id, UUID uuid, double x, double y, double z, int data) {
        this.id = id;
        this.uuid = uuid;
        this.x = x;
        this.y = y;
        this.z = z;
        this.data = data;
    }

    public ClientboundAddEntityPacket(FriendlyByteBuf buf) {
        this(buf.m_130242_(), buf.m_130259_(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.m_130242_());
    }

    @Override public void m_5779_(FriendlyByteBuf buf) {
        buf.m_130130_(id);
        buf.m_130077_(uuid);
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        buf.m_130130_(data);
    }

    /**
     * Does nothing in this stub; Minecraft's packet passes itself to the listener's
     * handleAddEntity.
     */
    @Override public void m_5797_(ClientGamePacketListener listener) {}

    public int m_131496_() { return id; }
    public UUID m_131500_() { return uuid; }
    public double m_131501_() { return x; }
    public double m_131502_() { return y; }
    public double m_131503_() { return z; }
    public int m_131509_() { return data; }
}
