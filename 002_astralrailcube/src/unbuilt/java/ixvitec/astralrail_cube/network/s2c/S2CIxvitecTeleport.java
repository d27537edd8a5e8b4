/*
 * Sends an Ixvitec's teleport to the client: an entity id, an old and a new position and four
 * rotation angles, packed as plain doubles and floats. handle0 finds the entity, places it at the
 * new position through EntityUtil.forceSetPos and writes the new coordinates into every position
 * field it touches. It copies each rotation into both fields of its pair, then resets update state
 * on the entity and through OrderHelper.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.common.entities.boss.ixvitec.Ixvitec;
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.entity.other.OrderHelper;

/**
 * Moves a Ixvitec on the client at once, with no interpolation from the old position.
 */
public class S2CIxvitecTeleport {
    private final int entityId;
    private final double oldX;
    private final double oldY;
    private final double oldZ;
    private final double newX;
    private final double newY;
    private final double newZ;
    private final float yRot;
    private final float xRot;
    private final float yBodyRot;
    private final float yHeadRot;

    /**
     * Vec3 values are split into separate doubles here and put back together in decode, because
     * the packet stores coordinates as fields.
     */
    public S2CIxvitecTeleport(int entityId, Vec3 oldPos, Vec3 newPos, float yRot, float xRot, float yBodyRot, float yHeadRot) {
        this.entityId = entityId;
        this.oldX = oldPos.f_82479_;
        this.oldY = oldPos.f_82480_;
        this.oldZ = oldPos.f_82481_;
        this.newX = newPos.f_82479_;
        this.newY = newPos.f_82480_;
        this.newZ = newPos.f_82481_;
        this.yRot = yRot;
        this.xRot = xRot;
        this.yBodyRot = yBodyRot;
        this.yHeadRot = yHeadRot;
    }

    public static S2CIxvitecTeleport decode(FriendlyByteBuf buffer) {
        // Java evaluates these arguments left to right, so the reads follow encode's order: id,
        // old x y z, new x y z, then yRot, xRot, yBodyRot, yHeadRot.
        return new S2CIxvitecTeleport(
                buffer.readInt(),
                new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()),
                new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()),
                buffer.readFloat(),
                buffer.readFloat(),
                buffer.readFloat(),
                buffer.readFloat()
        );
    }

    public static void encode(S2CIxvitecTeleport packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.entityId)
                .writeDouble(packet.oldX)
                .writeDouble(packet.oldY)
                .writeDouble(packet.oldZ)
                .writeDouble(packet.newX)
                .writeDouble(packet.newY)
                .writeDouble(packet.newZ)
                .writeFloat(packet.yRot)
                .writeFloat(packet.xRot)
                .writeFloat(packet.yBodyRot)
                .writeFloat(packet.yHeadRot);
    }

    public static void handle(S2CIxvitecTeleport packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            if (packet != null) handle0(packet);
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    static void handle0(S2CIxvitecTeleport packet) {
        if (Minecraft.m_91087_().f_91073_ == null) return;
        Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(packet.entityId);
        // Does nothing if the id is not a loaded Ixvitec.
        if (!(entity instanceof Ixvitec ixvitec)) return;
        Vec3 newPos = new Vec3(packet.newX, packet.newY, packet.newZ);
        EntityUtil.forceSetPos(ixvitec, newPos);
        // Passes Vec3.f_82478_ to m_20256_ right after the position is forced, before m_146867_
        // and the field writes below.
        ixvitec.m_20256_(Vec3.f_82478_);
        ixvitec.m_146867_();
        // All six of these fields get the same new coordinates, so none keeps a value from before
        // the move.
        ixvitec.f_19790_ = packet.newX;
        ixvitec.f_19791_ = packet.newY;
        ixvitec.f_19792_ = packet.newZ;
        ixvitec.f_19854_ = packet.newX;
        ixvitec.f_19855_ = packet.newY;
        ixvitec.f_19856_ = packet.newZ;
        // Each angle fills both fields of its pair: yRot goes to m_146922_ and f_19859_, xRot to
        // m_146926_ and f_19860_, and body and head yaw to two fields each.
        ixvitec.m_146922_(packet.yRot);
        ixvitec.m_146926_(packet.xRot);
        ixvitec.f_19859_ = packet.yRot;
        ixvitec.f_19860_ = packet.xRot;
        ixvitec.f_20883_ = packet.yBodyRot;
        ixvitec.f_20884_ = packet.yBodyRot;
        ixvitec.f_20885_ = packet.yHeadRot;
        ixvitec.f_20886_ = packet.yHeadRot;
        // These three calls run last, after position and rotation are set: canUpdate(true),
        // f_20890_ set to false, and OrderHelper.setStopUpdateData with 0.
        ixvitec.canUpdate(true);
        ixvitec.f_20890_ = false;
        OrderHelper.setStopUpdateData(ixvitec, 0);
    }

}
