/*
 * Sends one int entity id from server to client and, on the client, calls m_93703_ on
 * mc.f_91065_.f_92999_ only when that id resolves to the object held in mc.f_91074_. encode and
 * decode agree on a single int, and handle defers the client work to handle0.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class S2CCleanClientBossBar {
    final int player;

    public S2CCleanClientBossBar(int player) {
        this.player = player;
    }

    public static S2CCleanClientBossBar decode(FriendlyByteBuf buf) {
        return new S2CCleanClientBossBar(buf.readInt());
    }

    public static void encode(S2CCleanClientBossBar bossBar, FriendlyByteBuf buf) {
        buf.writeInt(bossBar.player);
    }

    public static void handle(S2CCleanClientBossBar packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // enqueueWork defers the body to the main thread, while setPacketHandled(true) runs at
        // once, so the packet counts as handled before the queued work has run.
        context.enqueueWork(() -> {
            if (packet != null) handle0(packet);
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    static void handle0(S2CCleanClientBossBar packet) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        Entity entity = mc.f_91073_.m_6815_(packet.player);
        // Only the entity equal to f_91074_ passes; any other id, or one that resolves to nothing,
        // stops here unless f_91074_ is itself null.
        if (entity != mc.f_91074_) return;
        mc.f_91065_.f_92999_.m_93703_();
    }

}
