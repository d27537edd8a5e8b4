/*
 * Carries a client-chosen tag key and boolean to the server, which stores them in the tag of the
 * item in the sender's main hand. The buffer layout is string, then boolean, then int, and decode
 * must read in exactly that order or every value after the first would shift. handle does not
 * write the tag itself: it queues handle0 on the main thread through enqueueWork and marks the
 * packet handled straight away.
 */
package ixvitec.astralrail_cube.network.c2s;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class C2SSyncEntityRemoverSetting {

   private final String nbt;
   private final boolean value;
   private final int player;

   public C2SSyncEntityRemoverSetting(String nbt,boolean value,int player) {
      this.player = player;
      this.nbt = nbt;
      this.value = value;
   }

   /**
    * Java evaluates constructor arguments left to right, so the three reads line up with the
    * string, boolean, int order that encode writes.
    */
   public static C2SSyncEntityRemoverSetting decode(FriendlyByteBuf buf) {
      return new C2SSyncEntityRemoverSetting(buf.m_130277_(), buf.readBoolean(), buf.readInt());
   }

   public static void encode(C2SSyncEntityRemoverSetting message, FriendlyByteBuf buf) {
      buf.m_130070_(message.nbt).writeBoolean(message.value).writeInt(message.player);
   }

   public static void handle(C2SSyncEntityRemoverSetting message, Supplier<NetworkEvent.Context> ctx) {
      NetworkEvent.Context context = ctx.get();
      context.enqueueWork(() -> {
         if (message != null) {
            handle0(message, ctx);
         }
      });
      context.setPacketHandled(true);

   }

   @OnlyIn(Dist.DEDICATED_SERVER)
   static void handle0(C2SSyncEntityRemoverSetting message, Supplier<NetworkEvent.Context> ctx) {
         // getSender is null when no server player is attached to the context; in that case the
         // tag is left alone.
         ServerPlayer player = ctx.get().getSender();
         if (player != null) {
            // The boolean is stored under the key carried in message.nbt, in the tag taken from
            // the main-hand stack.
            CompoundTag compoundTag = player.m_21120_(InteractionHand.MAIN_HAND).m_41784_();
                compoundTag.m_128379_(message.nbt, message.value);
         }
   }
}
