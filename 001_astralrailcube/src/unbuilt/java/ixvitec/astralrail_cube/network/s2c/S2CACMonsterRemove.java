/*
 * Removes a BaseMonster from the client level when given its entity id, going through several
 * separate paths. All the work runs inside EntityUtil.forceRemoveContext on the main thread. The
 * entity is looked up once by id. It then gets two removal calls with RemovalReason.KILLED, a
 * forced no-packet removal, a replaced f_146801_ callback, NaN motion and a cleared f_19827_.
 * After that it is removed from several structures under f_171631_, and the removal is repeated if
 * an entity with that id is still listed.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.util.entity.EntityUtil;

public class S2CACMonsterRemove {

    private final int entityId;
    public S2CACMonsterRemove(int entityId ) {
        this.entityId = entityId;
    }
    public static S2CACMonsterRemove decode(FriendlyByteBuf buf) {
        return new S2CACMonsterRemove(buf.readInt());
    }

    public static void encode(S2CACMonsterRemove packet, FriendlyByteBuf buf) {
        buf.writeInt(packet.entityId);
    }

    public static void handle(S2CACMonsterRemove packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            if (packet != null) handle0(packet);
        });
        context.setPacketHandled(true);
    }
    @OnlyIn(Dist.CLIENT)
    static void  handle0(S2CACMonsterRemove packet){
        EntityUtil.forceRemoveContext(() -> {
            Minecraft mc = Minecraft.m_91087_();
            // With no client level loaded there is nothing to remove from, so the handler returns
            // early.
            if (mc.f_91073_ == null) return;

            Entity entity = mc.f_91073_.m_6815_(packet.entityId);
            // A null or non-BaseMonster lookup result skips all removal, so an unknown id or
            // another entity type is left untouched.
            if (entity instanceof BaseMonster bm) {
                bm.m_142467_(Entity.RemovalReason.KILLED);
                bm.m_142687_(Entity.RemovalReason.KILLED);
                EntityUtil.forceRemoveNoPacket(bm, Entity.RemovalReason.KILLED, true);
                bm.f_146801_ = EntityInLevelCallback.f_156799_;
                // All three velocity components are set to NaN through EntityUtil instead of a
                // plain setter.
                EntityUtil.forceSetDeltaMovement(bm, new Vec3(Double.NaN, Double.NaN, Double.NaN));
                bm.f_19827_ = Vec3.f_82478_;
                // 从客户端实体存储中彻底移除
                mc.f_91073_.f_171631_.f_157637_.m_156822_(bm);
                mc.f_91073_.m_171642_(packet.entityId, Entity.RemovalReason.KILLED);
                // This second pass acts only when m_104735_ still yields an entity with the same
                // id, and then repeats the storage removal and m_171642_ for it.
                mc.f_91073_.m_104735_().forEach(entity1 -> {
                    if (entity1.m_19879_() == packet.entityId) {
                        mc.f_91073_.f_171631_.f_157637_.m_156822_(bm);
                        mc.f_91073_.m_171642_(packet.entityId, Entity.RemovalReason.KILLED);
                    }
                });
                // The last two calls pass first the entity object and then its id, so structures
                // keyed either way are addressed.
                mc.f_91073_.f_171631_.f_157636_.m_141986_(bm);
                mc.f_91073_.f_171631_.f_157638_.m_156897_(bm.m_19879_());
            }
        });
    }
}
