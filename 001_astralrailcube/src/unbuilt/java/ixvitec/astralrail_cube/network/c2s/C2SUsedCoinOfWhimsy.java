/*
 * Client signal that the Coin of Whimsy was used; in response the server applies an effect to the
 * sender, calls m_41524_ for the coin item and plays a sound. The packet carries no payload.
 * handle0 does this on the main thread, and only while m_41519_ returns false for the coin item.
 */
package ixvitec.astralrail_cube.network.c2s;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.common.register.ACItem;
import ixvitec.astralrail_cube.util.entity.mobeffect.EffectUtil;

public class C2SUsedCoinOfWhimsy {
    public static C2SUsedCoinOfWhimsy decode(FriendlyByteBuf buf) {
        return new C2SUsedCoinOfWhimsy();
    }

    public static void encode(C2SUsedCoinOfWhimsy msg, FriendlyByteBuf buf) {
    }

    public static void handle(C2SUsedCoinOfWhimsy packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            if (packet != null) handle0(ctx);
        });
        context.setPacketHandled(true);
    }

    static void handle0(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // A null sender means no server player sent the packet, so nothing is applied.
        if (context.getSender() != null) {
            ServerPlayer player = context.getSender();
            // Everything below depends on this check; when it returns true, a repeated packet has
            // no effect.
            if (!player.m_36335_().m_41519_(ACItem.COIN_OF_WHIMSY.get())) {
                EffectUtil.forceAddedEffect(player, EffectUtil.createEffect(MobEffects.f_19596_, 5.0F, 99));
                // The value 200 is passed here together with the same coin item that the check
                // above tests.
                player.m_36335_().m_41524_(ACItem.COIN_OF_WHIMSY.get(), 200);
                player.m_9236_().m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12275_, player.m_5720_(), 1.0F, 1.0F, true);
            }
        }
    }
}
