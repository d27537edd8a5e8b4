/*
 * Sends two lists of boolean config entries, server first then common, to the client, where they
 * are stored in static fields of ACRemovedEntityConfigScreen. Each list is an int count followed,
 * per entry, by an int id, a boolean value, a name component and a description component. decode
 * mirrors encode exactly, so reordering either side breaks the parsing of every later entry.
 * handle queues the store onto the main thread and runs it only on the client dist via
 * DistExecutor.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.client.screen.ACRemovedEntityConfigScreen;
import ixvitec.astralrail_cube.common.config.baseconfig.ACBooleanValue;

public class S2CSyncRemovedEntityConfigList {
    private final List<ACBooleanValue> serverConfigs;
    private final List<ACBooleanValue> commonConfigs;

    public S2CSyncRemovedEntityConfigList(List<ACBooleanValue> serverConfigs, List<ACBooleanValue> commonConfigs) {
        this.serverConfigs = serverConfigs;
        this.commonConfigs = commonConfigs;
    }

    public static S2CSyncRemovedEntityConfigList decode(FriendlyByteBuf buffer) {
        List<ACBooleanValue> serverConfigs = new ArrayList<>();
        List<ACBooleanValue> commonConfigs = new ArrayList<>();
        Static.LOGGER.debug("Received S2CSyncRemovedEntityConfigList packet.");
        // A count of zero or less leaves the list empty. Each entry's four fields must be read in
        // the order encode writes them.
        int serverSize = buffer.readInt();
        for (int i = 0; i < serverSize; i++) {
            int id = buffer.readInt();
            boolean value = buffer.readBoolean();
            Component name = buffer.m_130238_();
            Component description = buffer.m_130238_();

            // The constructor takes its arguments as name, description, value, id, which differs
            // from the wire order of id, value, name, description.
            serverConfigs.add(new ACBooleanValue(name,description, value, id));
        }

        int commonSize = buffer.readInt();
        for (int i = 0; i < commonSize; i++) {
            int id = buffer.readInt();
            boolean value = buffer.readBoolean();
            Component name = buffer.m_130238_();
            Component description = buffer.m_130238_();

            commonConfigs.add(new ACBooleanValue(name,description, value, id));
        }

        return new S2CSyncRemovedEntityConfigList(serverConfigs, commonConfigs);
    }

    public static void encode(S2CSyncRemovedEntityConfigList msg, FriendlyByteBuf buffer) {
        buffer.writeInt(msg.serverConfigs.size());
        for (ACBooleanValue value : msg.serverConfigs) {
            buffer.writeInt(value.getId());
            buffer.writeBoolean(value.getValue());
            buffer.m_130083_(value.getName());
            buffer.m_130083_(value.getDescription());
        }

        // The common list follows the whole server list in the buffer, so decode can read it only
        // after consuming every server entry.
        buffer.writeInt(msg.commonConfigs.size());
        for (ACBooleanValue value : msg.commonConfigs) {
            buffer.writeInt(value.getId());
            buffer.writeBoolean(value.getValue());
            buffer.m_130083_(value.getName());
            buffer.m_130083_(value.getDescription());
        }
    }

    public static void handle(S2CSyncRemovedEntityConfigList msg, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The outer supplier is invoked only on the client dist, so on a dedicated server the
        // queued task does nothing.
        context.enqueueWork(() -> 
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientConfigSyncHandler.handle(msg))
        );
        context.setPacketHandled(true);
    }

    // This nested class will only be loaded on the client
    private static class ClientConfigSyncHandler {
        static void handle(S2CSyncRemovedEntityConfigList msg) {
            Static.LOGGER.debug("Handling S2CSyncRemovedEntityConfigList packet.");
            // The received lists are assigned by reference, so a later message replaces both
            // fields outright rather than merging into them.
            ACRemovedEntityConfigScreen.server_value_temp = msg.serverConfigs;
            ACRemovedEntityConfigScreen.common_value_temp = msg.commonConfigs;
        }
    }
}
