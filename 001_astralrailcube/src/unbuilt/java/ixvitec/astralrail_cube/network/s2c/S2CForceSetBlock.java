/*
 * Sends a block position to a client, which sets that position in its own level to
 * Blocks.f_50016_.m_49966_() through LevelUtil.setBlock. The server's own level is not touched
 * here. x, y and z travel as three ints in that order.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.util.level.LevelUtil;

public class S2CForceSetBlock {
  private final int x, y, z;
  public S2CForceSetBlock(int x, int y, int z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }
  public static S2CForceSetBlock decode(FriendlyByteBuf buf){
    // Arguments are evaluated left to right, so the three reads come back as x, y, z, matching the
    // order encode writes.
    return new S2CForceSetBlock(buf.readInt(), buf.readInt(), buf.readInt());
  }
  public static void encode(S2CForceSetBlock msg, FriendlyByteBuf buf) {
    buf.writeInt(msg.x).writeInt(msg.y).writeInt(msg.z);
  }
  public static void handle(S2CForceSetBlock msg, Supplier<NetworkEvent.Context> ctx) {
    NetworkEvent.Context context = ctx.get();
    context.enqueueWork(() -> {
      if (msg != null) handle0(msg);
    });
    context.setPacketHandled(true);
  }
  @OnlyIn(Dist.CLIENT)
  static void handle0(S2CForceSetBlock msg) {
    // If no client level is loaded the packet is dropped, since there is nothing to change.
    if (Minecraft.m_91087_().f_91073_ != null) {
      // The trailing 0 and 512 are passed straight through to LevelUtil.setBlock; they are given
      // no meaning here.
      LevelUtil.setBlock(Minecraft.m_91087_().f_91073_, new BlockPos(msg.x, msg.y, msg.z), Blocks.f_50016_.m_49966_(), 0, 512);
    }
  }
}
