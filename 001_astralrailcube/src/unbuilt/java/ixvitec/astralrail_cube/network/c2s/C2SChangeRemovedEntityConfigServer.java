/*
 * Sends a config id and a boolean from client to server, which sets every
 * RemovedEntityConfig.ServerConfig entry with that id to the boolean. The update runs on the main
 * thread, and unlike the common-config packet it has no dist check.
 */
package ixvitec.astralrail_cube.network.c2s;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.common.config.baseconfig.ACBooleanValue;
import ixvitec.astralrail_cube.common.config.baseconfig.RemovedEntityConfig;

public class C2SChangeRemovedEntityConfigServer {

    private final int configId;
    private final boolean configValue;

    public C2SChangeRemovedEntityConfigServer(int configId, boolean configValue) {
        this.configId = configId;
        this.configValue = configValue;
    }

    /**
     * Reads the int and then the boolean, matching the order encode writes.
     */
    public static C2SChangeRemovedEntityConfigServer decode(FriendlyByteBuf buf) {
        return new C2SChangeRemovedEntityConfigServer(buf.readInt(), buf.readBoolean());
    }

    public static void encode(C2SChangeRemovedEntityConfigServer message, FriendlyByteBuf buf) {
        buf.writeInt(message.configId).writeBoolean(message.configValue);
    }

    public static void handle(C2SChangeRemovedEntityConfigServer message, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // This is a full linear scan with no break: duplicate ids all update, and an unknown
            // id is dropped without notice.
            for (ACBooleanValue value : RemovedEntityConfig.ServerConfig.values) {
                if (value.getId() == message.configId) {
                    value.setValue(message.configValue);
                }
            }
        });
        context.setPacketHandled(true);

    }
}
