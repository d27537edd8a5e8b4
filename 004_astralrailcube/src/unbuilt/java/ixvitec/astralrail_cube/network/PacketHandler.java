/*
 * Holds the mod's single Forge SimpleChannel, named astralrail_cube:main, and registers every
 * packet type on it. Each registration takes the next id from a shared static counter, so ids
 * depend only on call order. register runs the server-to-client group first, then the
 * client-to-server group. Both sides must register the same classes in the same order for the ids
 * to match. The send helpers all go through the same channel and differ only in target: all
 * clients, one player, or the server.
 */
package ixvitec.astralrail_cube.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import ixvitec.astralrail_cube.network.c2s.C2SLearnSpell;
import ixvitec.astralrail_cube.network.c2s.C2SRecallPacket;
import ixvitec.astralrail_cube.network.c2s.C2SRecordPacket;
import ixvitec.astralrail_cube.network.c2s.C2SSyncEntityRemoverSetting;
import ixvitec.astralrail_cube.network.s2c.S2CCameraShake;
import ixvitec.astralrail_cube.network.s2c.S2CForceSetBlock;
import ixvitec.astralrail_cube.network.s2c.S2CSetPosNoLerp;
import ixvitec.astralrail_cube.network.s2c.S2CSyncDamageFlash;
import ixvitec.astralrail_cube.network.s2c.S2CSyncDespawn;
import ixvitec.astralrail_cube.network.s2c.S2CSyncPlayerSetDeltaMovement;
import ixvitec.astralrail_cube.network.s2c.S2CSyncPutFloat;
import ixvitec.astralrail_cube.network.s2c.S2CSyncSetFloatField;
import ixvitec.astralrail_cube.network.s2c.S2CSyncSetPos;
import ixvitec.astralrail_cube.network.s2c.S2CTotemUsed;
import ixvitec.astralrail_cube.network.s2c.S2CTrailblazeLearn;

public final class PacketHandler
{
    static int id = 0; // 每次注册一个新的 消息+1
    /**
     * Both version predicates return true, so a peer reporting any version string passes this
     * check. The channel itself announces "1.0".
     */
    private static final SimpleChannel INSTANCE = NetworkRegistry.ChannelBuilder
            .named(ResourceLocation.m_214293_("astralrail_cube", "main"))
            .serverAcceptedVersions((version) -> true)
            .clientAcceptedVersions((version) -> true)
            .networkProtocolVersion(() -> "1.0")
            .simpleChannel();

    /**
     * Eleven messages, which take ids 0 to 10 on the first register call. Inserting or reordering
     * a line here shifts every later id, including the client-to-server ones.
     */
    static void serverToClient()
    {
        INSTANCE.registerMessage(id(), S2CSyncDamageFlash.class, S2CSyncDamageFlash::encode, S2CSyncDamageFlash::decode, S2CSyncDamageFlash::handle);
        INSTANCE.registerMessage(id(), S2CSyncDespawn.class, S2CSyncDespawn::encode, S2CSyncDespawn::decode, S2CSyncDespawn::handle);
        INSTANCE.registerMessage(id(), S2CSyncSetPos.class, S2CSyncSetPos::encode, S2CSyncSetPos::decode, S2CSyncSetPos::handle);
        INSTANCE.registerMessage(id(), S2CSyncSetFloatField.class, S2CSyncSetFloatField::encode, S2CSyncSetFloatField::decode, S2CSyncSetFloatField::handle);
        INSTANCE.registerMessage(id(), S2CSyncPlayerSetDeltaMovement.class, S2CSyncPlayerSetDeltaMovement::encode, S2CSyncPlayerSetDeltaMovement::decode, S2CSyncPlayerSetDeltaMovement::handle);
        INSTANCE.registerMessage(id(), S2CSyncPutFloat.class, S2CSyncPutFloat::encode, S2CSyncPutFloat::decode, S2CSyncPutFloat::handle);
        INSTANCE.registerMessage(id(), S2CSetPosNoLerp.class, S2CSetPosNoLerp::encode, S2CSetPosNoLerp::decode, S2CSetPosNoLerp::handle);
        INSTANCE.registerMessage(id(), S2CForceSetBlock.class, S2CForceSetBlock::encode, S2CForceSetBlock::decode, S2CForceSetBlock::handle);
        INSTANCE.registerMessage(id(), S2CTotemUsed.class, S2CTotemUsed::encode, S2CTotemUsed::decode, S2CTotemUsed::handle);
        INSTANCE.registerMessage(id(), S2CCameraShake.class, S2CCameraShake::encode, S2CCameraShake::decode, S2CCameraShake::handle);
        INSTANCE.registerMessage(id(), S2CTrailblazeLearn.class, S2CTrailblazeLearn::encode, S2CTrailblazeLearn::decode, S2CTrailblazeLearn::handle);

    }

    /**
     * Runs after serverToClient, so these four take ids 11 to 14.
     */
    static void clientToServer()
    {
        INSTANCE.registerMessage(id(), C2SSyncEntityRemoverSetting.class, C2SSyncEntityRemoverSetting::encode, C2SSyncEntityRemoverSetting::decode, C2SSyncEntityRemoverSetting::handle);
        INSTANCE.registerMessage(id(), C2SRecordPacket.class, C2SRecordPacket::encode, C2SRecordPacket::decode, C2SRecordPacket::handle);
        INSTANCE.registerMessage(id(), C2SRecallPacket.class, C2SRecallPacket::encode, C2SRecallPacket::decode, C2SRecallPacket::handle);
        INSTANCE.registerMessage(id(), C2SLearnSpell.class, C2SLearnSpell::encode, C2SLearnSpell::decode, C2SLearnSpell::handle);
    }

    /**
     * The counter is never reset, so a second call would keep numbering from 15 instead of
     * repeating 0 to 14.
     */
    public static void register(){
        serverToClient();
        clientToServer();
    }

    public static <MSG> void sendToClient(MSG msg) {
        // On a thread whose name contains "Render", the message is dropped without notice instead
        // of being sent. Anywhere else it goes to every connected client.
        if (!Thread.currentThread().getName().contains("Render")){
            PacketHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), msg);
        }

    }

    /**
     * Reaches only the given player; the supplier just returns the player that was passed in.
     */
    public static <MSG> void sendToPlayer(MSG msg, ServerPlayer player) {
            PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }

    public static <MSG> void sendToServer(MSG msg) {
        PacketHandler.INSTANCE.send(PacketDistributor.SERVER.noArg(), msg);
    }

    // 第一次的时候id为0
    private static int id()
    {
        // Post-increment returns the current value and then bumps it, which is how the fifteen
        // registrations receive 0 through 14.
        return id++;
    }

}
