/*
 * Payload-less client request that makes the server reply with its removed-entity config. When it
 * arrives, the server's main thread reads both the server and the common config lists and sends
 * them back to the sender in one S2CSyncRemovedEntityConfigList. Because the request carries no
 * fields, encode writes nothing and decode only builds a new instance.
 */
package ixvitec.astralrail_cube.network.c2s;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.common.config.baseconfig.ACBooleanValue;
import ixvitec.astralrail_cube.common.config.baseconfig.RemovedEntityConfig;
import ixvitec.astralrail_cube.network.NetworkHandler;
import ixvitec.astralrail_cube.network.s2c.S2CSyncRemovedEntityConfigList;

public class C2SSynRemovedEntityConfigList {
    public static C2SSynRemovedEntityConfigList decode(FriendlyByteBuf buf) {
        return new C2SSynRemovedEntityConfigList();
    }

    /**
     * There are no fields, so nothing is written; decode correspondingly reads nothing.
     */
    public static void encode(C2SSynRemovedEntityConfigList message, FriendlyByteBuf buf) {

    }

    public static void handle(C2SSynRemovedEntityConfigList message, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // Without a sender there is no player to reply to, so the request is dropped before
            // anything is logged.
            if (context.getSender() == null) {
                return;
            }
            Static.LOGGER.info("Syncing configs to player: " + context.getSender().m_7755_().getString());
            // Both lists are handed to the reply packet as they stand, and the reply goes only to
            // the requesting player.
            List<ACBooleanValue> serverConfigs = RemovedEntityConfig.ServerConfig.values;
            List<ACBooleanValue> commonConfigs = RemovedEntityConfig.CommonConfig.values;
            NetworkHandler.sendToPlayer(new S2CSyncRemovedEntityConfigList(serverConfigs, commonConfigs), context.getSender());
        });
        context.setPacketHandled(true);
    }

    /**
     * Runs the same null-sender check and reply as handle, adding a trace log line first; it takes
     * the context directly rather than through the supplier.
     */
    private static class ServerConfigSyncHandler {
        static void handle(NetworkEvent.Context context) {
            Static.LOGGER.trace("handle is running ,try to get ServerConfigs......");
            if (context.getSender() == null) {
                return;
            }
            List<ACBooleanValue> serverConfigs = RemovedEntityConfig.ServerConfig.values;
            List<ACBooleanValue> commonConfigs = RemovedEntityConfig.CommonConfig.values;
            NetworkHandler.sendToPlayer(new S2CSyncRemovedEntityConfigList(serverConfigs, commonConfigs), context.getSender());
        }
    }
}
