/*
 * Asks a client to open ACRemovedEntityConfigScreen for a given player entity id. On the main
 * thread, handle0 looks up the id in the client level. It opens the screen only if the entity is a
 * Player and either its m_6144_() is true or the client's f_92090_ reports m_90857_(). Otherwise,
 * including when no level is loaded or the id is unknown, nothing happens.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.client.screen.ACRemovedEntityConfigScreen;

public class S2CRemovedEntityItemScreenOpen {
    private final int playerId;

    public S2CRemovedEntityItemScreenOpen(int playerId) {
        this.playerId = playerId;
    }

    public static S2CRemovedEntityItemScreenOpen decode(FriendlyByteBuf buf) {
        return new S2CRemovedEntityItemScreenOpen(buf.readInt());
    }

    public static void encode(S2CRemovedEntityItemScreenOpen msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.playerId);
    }

    public static void handle(S2CRemovedEntityItemScreenOpen msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            if (msg != null) handle0(msg);

        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    static void handle0(S2CRemovedEntityItemScreenOpen msg) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) {
            return;
        }
        // The id may name any entity, not only the local player; the Player check below decides
        // whether the handler goes on.
        Entity entity = mc.f_91073_.m_6815_(msg.playerId);
        if (entity instanceof Player player) {
            // Either condition alone is enough, so the screen opens even when m_6144_() is false,
            // as long as f_92090_.m_90857_() is true.
            if (player.m_6144_() || Minecraft.m_91087_().f_91066_.f_92090_.m_90857_()) {
                // Every opening builds a new screen instance, so no screen object is reused
                // between openings.
                mc.m_91152_(new ACRemovedEntityConfigScreen());
            }
        }
    }
}
