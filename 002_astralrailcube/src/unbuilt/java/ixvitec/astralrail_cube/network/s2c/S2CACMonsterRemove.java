/*
 * Tells the client to tear down a monster by id and the effects tied to it. handle0 first runs the
 * two Ixvitec resets when the flag is set or the entity is an Ixvitec. It then clears the radial
 * flash by id and, if the entity is loaded, by monster. Last, it removes the entity through
 * EntityUtil. Steps that key on the id run before the null check, so they still work when the
 * entity is already gone from the client.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.client.render.shader.IxvitecGazeRenderer;
import ixvitec.astralrail_cube.client.render.shader.post.effect.BossRadialFlashPostEffect;
import ixvitec.astralrail_cube.client.render.shader.post.effect.IxvitecDeathPostEffect;
import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.common.entities.boss.ixvitec.Ixvitec;
import ixvitec.astralrail_cube.util.entity.EntityUtil;

public class S2CACMonsterRemove {
    private final int entityId;
    private final boolean ixvitec;

    /**
     * Defaults the flag to false, so the Ixvitec effects reset only when the entity is found and
     * is a Ixvitec.
     */
    public S2CACMonsterRemove(int entityId) {
        this(entityId, false);
    }

    public S2CACMonsterRemove(int entityId, boolean ixvitec) {
        this.entityId = entityId;
        this.ixvitec = ixvitec;
    }

    public static S2CACMonsterRemove decode(FriendlyByteBuf buffer) {
        // Reads the int and then the boolean, the same order encode writes them.
        return new S2CACMonsterRemove(buffer.readInt(), buffer.readBoolean());
    }

    public static void encode(S2CACMonsterRemove packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.entityId);
        buffer.writeBoolean(packet.ixvitec);
    }

    public static void handle(S2CACMonsterRemove packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            if (packet != null) handle0(packet);
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    static void handle0(S2CACMonsterRemove packet) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        Entity entity = mc.f_91073_.m_6815_(packet.entityId);
        // When the flag is true this runs even for a null entity, so the Ixvitec resets do not
        // depend on the lookup succeeding.
        if (packet.ixvitec || entity instanceof Ixvitec) {
            IxvitecDeathPostEffect.forceReset();
            IxvitecGazeRenderer.forceReset();
        }
        // This comes before the null return, so flash state stored by id is cleared even when no
        // entity is loaded for that id.
        BossRadialFlashPostEffect.forceResetByEntityId(packet.entityId);
        if (entity == null) return;
        if (entity instanceof BaseMonster) {
            BossRadialFlashPostEffect.forceReset((BaseMonster) entity);
        }
        // Reached only for a found entity, after its flash state is reset; KILLED is the removal
        // reason passed on.
        EntityUtil.forceRemoveClientEntityCompletely(entity, Entity.RemovalReason.KILLED);
    }

}
