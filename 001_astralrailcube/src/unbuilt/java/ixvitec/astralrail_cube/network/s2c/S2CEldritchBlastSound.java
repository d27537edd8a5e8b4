/*
 * Plays the eldritch blast sound on a client, at a living entity given by id. The id is a single
 * int in the payload. handle queues handle0 on the main thread. handle0 does nothing unless a
 * client level is loaded and the id resolves to a LivingEntity there.
 */
package ixvitec.astralrail_cube.network.s2c;

import io.redspace.ironsspellbooks.registries.SoundRegistry;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.util.level.LevelUtil;

public class S2CEldritchBlastSound {
  private final int id;
    public S2CEldritchBlastSound(int id) {
            this.id = id;
    }

    public static S2CEldritchBlastSound decode(FriendlyByteBuf buf) {
         return new S2CEldritchBlastSound(buf.readInt());
    }

    public static void encode(S2CEldritchBlastSound msg, FriendlyByteBuf buf) {
           buf.writeInt(msg.id);
    }

    public static void handle(S2CEldritchBlastSound msg, Supplier<NetworkEvent.Context> ctx) {
             NetworkEvent.Context context = ctx.get();
             context.enqueueWork(() -> {
                   if (msg != null) handle0(msg);
             });
             context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    static void handle0(S2CEldritchBlastSound msg) {
             Minecraft mc = Minecraft.m_91087_();
             // Without a client level there is no entity to look up, so the handler returns.
             if (mc.f_91073_ == null) {
                    return;
             }
             Entity entity = mc.f_91073_.m_6815_(msg.id);
             // Volume is fixed at 40.0F. Pitch is 1.0 plus 0.2 times the difference of two draws
             // from the entity's m_217043_(): e.g. draws of 0.7 and 0.2 give 1.0 + 0.5 × 0.2 =
             // 1.1, and equal draws give exactly 1.0.
             if (entity instanceof LivingEntity livingEntity) {
                    // 播放声音
                    LevelUtil.playSound(mc.f_91073_, livingEntity.m_20183_(), SoundRegistry.ELDRITCH_BLAST.get(), 40.0F, (livingEntity.m_217043_().m_188501_() - livingEntity.m_217043_().m_188501_()) * 0.2F + 1.0F);
             }
    }
}
