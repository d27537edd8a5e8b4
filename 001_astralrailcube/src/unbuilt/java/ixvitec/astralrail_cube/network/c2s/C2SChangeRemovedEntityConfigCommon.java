/*
 * Sends a config id and a boolean from client to server, which sets every entry in
 * RemovedEntityConfig.CommonConfig.values with that id to the boolean. encode writes the int and
 * then the boolean, and decode reads them in that order. On the main thread the update is also
 * gated by DistExecutor, so it is applied only when running as a dedicated server.
 */
package ixvitec.astralrail_cube.network.c2s;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.common.config.baseconfig.ACBooleanValue;
import ixvitec.astralrail_cube.common.config.baseconfig.RemovedEntityConfig;

public class C2SChangeRemovedEntityConfigCommon {

    private final int configId;
    private final boolean configValue;

    public C2SChangeRemovedEntityConfigCommon(int configId, boolean configValue) {
        this.configId = configId;
        this.configValue = configValue;
    }


    public static C2SChangeRemovedEntityConfigCommon decode(FriendlyByteBuf buf) {
        return new C2SChangeRemovedEntityConfigCommon(buf.readInt(), buf.readBoolean());
    }

    public static void encode(C2SChangeRemovedEntityConfigCommon packet, FriendlyByteBuf buf) {
        buf.writeInt(packet.configId).writeBoolean(packet.configValue);
    }

    public static void handle(C2SChangeRemovedEntityConfigCommon packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The nested supplier means CommonConfigHandler is only touched when the dist is
        // DEDICATED_SERVER; on any other dist the requested change is ignored.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.DEDICATED_SERVER, () -> () -> CommonConfigHandler.handle(packet.configId, packet.configValue)));
        context.setPacketHandled(true);
    }
    /**
     * Keeps the config update in its own class so it is reached only through the DistExecutor call
     * above.
     */
    private static class CommonConfigHandler {
        static void handle(int configId, boolean configValue) {
            // The loop does not stop at the first match, so two entries sharing an id both take
            // the value, and an id that matches no entry changes nothing.
            for (ACBooleanValue value : RemovedEntityConfig.CommonConfig.values) {
                if (value.getId() == configId) {
                    value.setValue(configValue);
                }
            }
        }
    }
}
