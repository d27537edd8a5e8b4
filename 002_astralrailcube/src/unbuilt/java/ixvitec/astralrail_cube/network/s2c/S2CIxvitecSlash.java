/*
 * Asks the client to spawn a slash effect through IxvitecSlashRenderer for an entity id at a given
 * position, yaw and dimension. The position is kept as three doubles for the wire and rebuilt as a
 * Vec3 on each side. The client drops the packet unless it is in the same dimension.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.client.render.shader.IxvitecSlashRenderer;

public class S2CIxvitecSlash {
    private final int entityId;
    private final double x;
    private final double y;
    private final double z;
    private final float yaw;
    /**
     * Sent with m_130085_ and read with m_130281_, as the last value in the packet.
     */
    private final ResourceLocation dimension;

    public S2CIxvitecSlash(int entityId, Vec3 position, float yaw, ResourceLocation dimension) {
        this.entityId = entityId;
        this.x = position.f_82479_;
        this.y = position.f_82480_;
        this.z = position.f_82481_;
        this.yaw = yaw;
        this.dimension = dimension;
    }

    public static S2CIxvitecSlash decode(FriendlyByteBuf buffer) {
        // Argument evaluation runs left to right, so this reads the int, the three doubles, the
        // float and the dimension in the order encode writes them.
        return new S2CIxvitecSlash(buffer.readInt(), new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()), buffer.readFloat(), buffer.m_130281_());
    }

    public static void encode(S2CIxvitecSlash packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.entityId);
        buffer.writeDouble(packet.x);
        buffer.writeDouble(packet.y);
        buffer.writeDouble(packet.z);
        buffer.writeFloat(packet.yaw);
        buffer.m_130085_(packet.dimension);
    }

    public static void handle(S2CIxvitecSlash packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            if (packet != null) handle0(packet);
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void handle0(S2CIxvitecSlash packet) {
        Minecraft mc = Minecraft.m_91087_();
        // Spawns only when f_91073_ is set and the ResourceLocation from
        // f_91073_.m_46472_().m_135782_() equals the packet's dimension; a packet for any other
        // dimension does nothing.
        if (mc.f_91073_ == null || !mc.f_91073_.m_46472_().m_135782_().equals(packet.dimension)) return;
        IxvitecSlashRenderer.spawn(packet.entityId, new Vec3(packet.x, packet.y, packet.z), packet.yaw, packet.dimension);
    }
}
