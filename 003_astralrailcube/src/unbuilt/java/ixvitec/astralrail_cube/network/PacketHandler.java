/*
 * Owns the mod's single SimpleChannel. register() gives each packet type a numeric id in a fixed
 * order, and the send helpers route a message to every client, to one player, or to the server.
 * Ids come from a static counter, so both sides must call register() once and in the same order
 * for the ids to match.
 */
package ixvitec.astralrail_cube.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import ixvitec.astralrail_cube.network.c2s.C2SSyncEntityRemoverSetting;
import ixvitec.astralrail_cube.network.s2c.S2CForceSetBlock;
import ixvitec.astralrail_cube.network.s2c.S2CSetPosNoLerp;
import ixvitec.astralrail_cube.network.s2c.S2CSyncDamageFlash;
import ixvitec.astralrail_cube.network.s2c.S2CSyncDespawn;
import ixvitec.astralrail_cube.network.s2c.S2CSyncPlayerSetDeltaMovement;
import ixvitec.astralrail_cube.network.s2c.S2CSyncPutFloat;
import ixvitec.astralrail_cube.network.s2c.S2CSyncSetFloatField;
import ixvitec.astralrail_cube.network.s2c.S2CSyncSetPos;
import ixvitec.astralrail_cube.network.s2c.S2CTotemUsed;

public final class PacketHandler {
    /**
     * Next id to hand out; it starts at 0 and is advanced by id().
     */
    static int id = 0;
    /**
     * Both version predicates accept any string, so no connection is refused over protocol version
     * despite the "1.0" label.
     */
    private static final SimpleChannel INSTANCE = NetworkRegistry.ChannelBuilder
            .named(ResourceLocation.m_214293_("astralrail_cube", "main"))
            .serverAcceptedVersions((version) -> true)
            .clientAcceptedVersions((version) -> true)
            .networkProtocolVersion(() -> "1.0")
            .simpleChannel();

    /**
     * Registration order fixes the ids. On the first call the nine server-to-client packets get 0
     * through 8 in the listed order, so inserting or reordering a line shifts every later id.
     */
    static void serverToClient() {
        INSTANCE.registerMessage(id(), S2CSyncDamageFlash.class, S2CSyncDamageFlash::encode, S2CSyncDamageFlash::decode, S2CSyncDamageFlash::handle);
        INSTANCE.registerMessage(id(), S2CSyncDespawn.class, S2CSyncDespawn::encode, S2CSyncDespawn::decode, S2CSyncDespawn::handle);
        INSTANCE.registerMessage(id(), S2CSyncSetPos.class, S2CSyncSetPos::encode, S2CSyncSetPos::decode, S2CSyncSetPos::handle);
        INSTANCE.registerMessage(id(), S2CSyncSetFloatField.class, S2CSyncSetFloatField::encode, S2CSyncSetFloatField::decode, S2CSyncSetFloatField::handle);
        INSTANCE.registerMessage(id(), S2CSyncPlayerSetDeltaMovement.class, S2CSyncPlayerSetDeltaMovement::encode, S2CSyncPlayerSetDeltaMovement::decode, S2CSyncPlayerSetDeltaMovement::handle);
        INSTANCE.registerMessage(id(), S2CSyncPutFloat.class, S2CSyncPutFloat::encode, S2CSyncPutFloat::decode, S2CSyncPutFloat::handle);
        INSTANCE.registerMessage(id(), S2CSetPosNoLerp.class, S2CSetPosNoLerp::encode, S2CSetPosNoLerp::decode, S2CSetPosNoLerp::handle);
        INSTANCE.registerMessage(id(), S2CForceSetBlock.class, S2CForceSetBlock::encode, S2CForceSetBlock::decode, S2CForceSetBlock::handle);
        INSTANCE.registerMessage(id(), S2CTotemUsed.class, S2CTotemUsed::encode, S2CTotemUsed::decode, S2CTotemUsed::handle);
    }

    static void clientToServer() {
        // Gets id 9 because it is registered after the nine server-to-client packets.
        INSTANCE.registerMessage(id(), C2SSyncEntityRemoverSetting.class, C2SSyncEntityRemoverSetting::encode, C2SSyncEntityRemoverSetting::decode, C2SSyncEntityRemoverSetting::handle);
    }

    public static void register() {
        serverToClient();
        clientToServer();
    }

    public static <MSG> void sendToClient(MSG msg) {
        // Does nothing when the current thread's name contains "Render"; from any other thread the
        // message is broadcast to all connected players.
        if (!Thread.currentThread().getName().contains("Render")) {
            INSTANCE.send(PacketDistributor.ALL.noArg(), msg);
        }
    }

    public static <MSG> void sendToPlayer(MSG msg,ServerPlayer entity) {
        // The supplier captures the given player, so only that connection receives the packet.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> entity), msg);
    }

    public static <MSG> void sendToServer(MSG msg) {
        INSTANCE.send(PacketDistributor.SERVER.noArg(), msg);
    }

    private static int id() {
        // Post-increment returns the current value and then advances it; for example, the first
        // call returns 0 and leaves id at 1.
        return id++;
    }
}
