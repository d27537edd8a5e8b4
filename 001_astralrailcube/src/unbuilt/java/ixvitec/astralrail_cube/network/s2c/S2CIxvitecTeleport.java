/*
 * Carries two positions, old then new, from server to client. encode writes the two vectors in
 * that order, and decode reads them in the same order into the constructor's (old, new)
 * parameters, so each field gets back its own value. handle queues handle0 onto the client's main
 * thread when the message is non-null and marks the packet handled.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import org.joml.Vector3f;

public class S2CIxvitecTeleport {
    private final Vector3f oldPos;
    private final Vector3f newPos;
    public S2CIxvitecTeleport(Vector3f oldPos, Vector3f newPos) {
        // The fields are assigned in a different order from the parameters, but each still
        // receives its matching argument.
        this.newPos=newPos;
        this.oldPos=oldPos;
    }
    public static S2CIxvitecTeleport decode(FriendlyByteBuf buffer) {
        return new S2CIxvitecTeleport(buffer.m_269394_(), buffer.m_269394_());
    }
    public static void encode(S2CIxvitecTeleport msg, FriendlyByteBuf buffer) {
        buffer.m_269582_(msg.oldPos);
        buffer.m_269582_(msg.newPos);
    }
    public static void handle(S2CIxvitecTeleport msg, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            if (msg!=null){
                handle0(msg);
            }
        });
        context.setPacketHandled(true);
    }
    @OnlyIn(Dist.CLIENT)
    static void handle0(S2CIxvitecTeleport msg){
    }
}
