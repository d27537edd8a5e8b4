/*
 * Tells a client to shake its camera and hands the intensity and the duration in ticks to
 * CameraShakeHandler.triggerShake. Both values travel as ints, intensity first, and decode reads
 * them back in the same order. handle passes a non-null message on to handle0 through enqueueWork,
 * so the shake starts on the game's main thread and not on the network thread.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.client.CameraShakeHandler;

public class S2CCameraShake {
      private final int intensity; // 屏幕晃动强度
      private final int durationTicks; // 屏幕晃动时间 (tick)

    // 构造函数：接收强度和时间参数
      public S2CCameraShake(int intensity, int durationTicks) {
            this.intensity = intensity;
            this.durationTicks = durationTicks;
            }

    // 解码消息数据
    public static S2CCameraShake decode(FriendlyByteBuf buf) {
            int intensity = buf.readInt(); // 读取强度
            int durationTicks = buf.readInt(); // 读取持续时间
            return new S2CCameraShake(intensity, durationTicks);
    }

    // 编码消息数据
      public static void encode(S2CCameraShake message, FriendlyByteBuf buf) {
            buf.writeInt(message.intensity); // 写入强度
            buf.writeInt(message.durationTicks); // 写入持续时间
            }

    // 处理客户端消息
              public static void handle(S2CCameraShake message, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            // The lambda runs on the main thread, where client camera state can be touched.
            context.enqueueWork(() -> {
                if (message != null) handle0(message);
            });
            context.setPacketHandled(true);
    }

    // 确保只在客户端执行此代码
            @OnlyIn(Dist.CLIENT)
          static void handle0(S2CCameraShake message) {
               // 调用客户端的屏幕晃动处理方法
               CameraShakeHandler.triggerShake(message.intensity, message.durationTicks);
    }
              }
