/*
 * Delivers one entity id from the server to RemovedEntity.runClientKilled on the client. The id is
 * a single int. handle queues the call on the main thread, skips a null message and marks the
 * packet handled.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.util.entity.kill.RemovedEntity;

public class S2CRemovedEntity {

  private final int entityID;
  public S2CRemovedEntity(int entityID) {
     this.entityID = entityID;
  }
  public static S2CRemovedEntity decode(FriendlyByteBuf buf) {
      return new S2CRemovedEntity(buf.readInt());
  }
  public static void encode(S2CRemovedEntity packet, FriendlyByteBuf buf) {
      buf.writeInt(packet.entityID);
  }
  public static void handle(S2CRemovedEntity packet, Supplier<NetworkEvent.Context> ctx) {
      NetworkEvent.Context context = ctx.get();
      context.enqueueWork(() -> {
         if (packet != null) handle0(packet);
      });
      context.setPacketHandled(true);
  }
  /**
   * Because handle0 is marked client-only, handle must only be reached when running as a client.
   */
  @OnlyIn(Dist.CLIENT)
  static void handle0(S2CRemovedEntity packet) {
      RemovedEntity.runClientKilled(packet.entityID);
     }
  }
