/*
 * Sets up one Forge SimpleChannel for the mod, registers its client-bound and server-bound
 * messages, and offers helpers that send to all players, to one player or to the server.
 * register() must run before any send. It calls serverToClient() and then clientToServer(), and
 * each registerMessage takes its discriminator from the shared static counter id, so call order
 * alone decides each message's number. Numbering therefore matches on both sides only while they
 * use the same registration order.
 */
package ixvitec.astralrail_cube.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import ixvitec.astralrail_cube.network.c2s.C2SChangeRemovedEntityConfigCommon;
import ixvitec.astralrail_cube.network.c2s.C2SChangeRemovedEntityConfigServer;
import ixvitec.astralrail_cube.network.c2s.C2SLearnSpell;
import ixvitec.astralrail_cube.network.c2s.C2SRecallPacket;
import ixvitec.astralrail_cube.network.c2s.C2SRecordPacket;
import ixvitec.astralrail_cube.network.c2s.C2SSynRemovedEntityConfigList;
import ixvitec.astralrail_cube.network.c2s.C2SSyncEntityRemoverSetting;
import ixvitec.astralrail_cube.network.c2s.C2SUsedCoinOfWhimsy;
import ixvitec.astralrail_cube.network.s2c.S2CACMonsterRemove;
import ixvitec.astralrail_cube.network.s2c.S2CCameraShake;
import ixvitec.astralrail_cube.network.s2c.S2CCreateCubeParticle;
import ixvitec.astralrail_cube.network.s2c.S2CEldritchBlastSound;
import ixvitec.astralrail_cube.network.s2c.S2CForceSetBlock;
import ixvitec.astralrail_cube.network.s2c.S2CRemovedEntity;
import ixvitec.astralrail_cube.network.s2c.S2CRemovedEntityItemScreenOpen;
import ixvitec.astralrail_cube.network.s2c.S2CRemovedEntityItemUsed;
import ixvitec.astralrail_cube.network.s2c.S2CIxvitecDeath;
import ixvitec.astralrail_cube.network.s2c.S2CIxvitecDeathTick;
import ixvitec.astralrail_cube.network.s2c.S2CIxvitecTeleport;
import ixvitec.astralrail_cube.network.s2c.S2CSetPosNoLerp;
import ixvitec.astralrail_cube.network.s2c.S2CSyncDamageFlash;
import ixvitec.astralrail_cube.network.s2c.S2CSyncDespawn;
import ixvitec.astralrail_cube.network.s2c.S2CSyncPlayerSetDeltaMovement;
import ixvitec.astralrail_cube.network.s2c.S2CSyncPutFloat;
import ixvitec.astralrail_cube.network.s2c.S2CSyncRemovedEntityConfigList;
import ixvitec.astralrail_cube.network.s2c.S2CSyncSetFloatField;
import ixvitec.astralrail_cube.network.s2c.S2CSyncSetPos;
import ixvitec.astralrail_cube.network.s2c.S2CTotemUsed;
import ixvitec.astralrail_cube.network.s2c.S2CTrailblazeLearn;

public final class NetworkHandler {
    /**
     * Next discriminator to hand out. It is package-visible and mutable, so anything that changes
     * it before or during register() shifts every later message id.
     */
    static int id = 0;
    /**
     * Both version predicates accept any string, so this channel does not refuse a peer with a
     * different protocol version, and a mismatched registration order would go unnoticed at
     * connection time. The channel name comes from ResourceLocation.m_214293_ with the mod
     * namespace and the path main.
     */
    private static final SimpleChannel INSTANCE = NetworkRegistry.ChannelBuilder.named(ResourceLocation.m_214293_("astralrail_cube", "main"))
            .serverAcceptedVersions((version) ->true)
            .clientAcceptedVersions((version) ->true)
            .networkProtocolVersion(() -> "1.0")
            .simpleChannel();
    /**
     * Registers 21 server-to-client messages, which take ids 0 through 20 in the listed order.
     * Inserting, removing or reordering a line renumbers all later messages; for example, adding
     * one before S2CSyncDespawn moves it from 1 to 2.
     */
    static void serverToClient(){
        INSTANCE.registerMessage(id(), S2CSyncDamageFlash.class, S2CSyncDamageFlash::encode,S2CSyncDamageFlash::decode, S2CSyncDamageFlash::handle);
        INSTANCE.registerMessage(id(), S2CSyncDespawn.class, S2CSyncDespawn::encode,S2CSyncDespawn::decode, S2CSyncDespawn::handle);
        INSTANCE.registerMessage(id(), S2CSyncSetPos.class, S2CSyncSetPos::encode,S2CSyncSetPos::decode, S2CSyncSetPos::handle);
        INSTANCE.registerMessage(id(), S2CSyncSetFloatField.class, S2CSyncSetFloatField::encode,S2CSyncSetFloatField::decode, S2CSyncSetFloatField::handle);
        INSTANCE.registerMessage(id(), S2CSyncPlayerSetDeltaMovement.class, S2CSyncPlayerSetDeltaMovement::encode,S2CSyncPlayerSetDeltaMovement::decode, S2CSyncPlayerSetDeltaMovement::handle);
        INSTANCE.registerMessage(id(), S2CSyncPutFloat.class, S2CSyncPutFloat::encode,S2CSyncPutFloat::decode, S2CSyncPutFloat::handle);
        INSTANCE.registerMessage(id(), S2CSetPosNoLerp.class, S2CSetPosNoLerp::encode,S2CSetPosNoLerp::decode, S2CSetPosNoLerp::handle);
        INSTANCE.registerMessage(id(), S2CForceSetBlock.class, S2CForceSetBlock::encode,S2CForceSetBlock::decode, S2CForceSetBlock::handle);
        INSTANCE.registerMessage(id(), S2CTotemUsed.class, S2CTotemUsed::encode,S2CTotemUsed::decode, S2CTotemUsed::handle);
        INSTANCE.registerMessage(id(), S2CCameraShake.class, S2CCameraShake::encode,S2CCameraShake::decode, S2CCameraShake::handle);
        INSTANCE.registerMessage(id(), S2CTrailblazeLearn.class, S2CTrailblazeLearn::encode,S2CTrailblazeLearn::decode, S2CTrailblazeLearn::handle);
        INSTANCE.registerMessage(id(), S2CRemovedEntity.class, S2CRemovedEntity::encode,S2CRemovedEntity::decode, S2CRemovedEntity::handle);
        INSTANCE.registerMessage(id(), S2CRemovedEntityItemUsed.class, S2CRemovedEntityItemUsed::encode,S2CRemovedEntityItemUsed::decode, S2CRemovedEntityItemUsed::handle);
        INSTANCE.registerMessage(id(), S2CSyncRemovedEntityConfigList.class, S2CSyncRemovedEntityConfigList::encode,S2CSyncRemovedEntityConfigList::decode, S2CSyncRemovedEntityConfigList::handle);
        INSTANCE.registerMessage(id(), S2CRemovedEntityItemScreenOpen.class, S2CRemovedEntityItemScreenOpen::encode,S2CRemovedEntityItemScreenOpen::decode, S2CRemovedEntityItemScreenOpen::handle);
        INSTANCE.registerMessage(id(), S2CCreateCubeParticle.class, S2CCreateCubeParticle::encode,S2CCreateCubeParticle::decode, S2CCreateCubeParticle::handle);
        INSTANCE.registerMessage(id(), S2CACMonsterRemove.class, S2CACMonsterRemove::encode,S2CACMonsterRemove::decode, S2CACMonsterRemove::handle);
        INSTANCE.registerMessage(id(), S2CIxvitecDeath.class, S2CIxvitecDeath::encode,S2CIxvitecDeath::decode, S2CIxvitecDeath::handle);
        INSTANCE.registerMessage(id(), S2CEldritchBlastSound.class, S2CEldritchBlastSound::encode,S2CEldritchBlastSound::decode, S2CEldritchBlastSound::handle);
        INSTANCE.registerMessage(id(), S2CIxvitecDeathTick.class, S2CIxvitecDeathTick::encode,S2CIxvitecDeathTick::decode, S2CIxvitecDeathTick::handle);
        INSTANCE.registerMessage(id(), S2CIxvitecTeleport.class, S2CIxvitecTeleport::encode,S2CIxvitecTeleport::decode, S2CIxvitecTeleport::handle);
    }
    /**
     * Registers 8 client-to-server messages after the client-bound ones, so with the current lists
     * they get ids 21 through 28.
     */
    static void clientToServer(){
        INSTANCE.registerMessage(id(), C2SSyncEntityRemoverSetting.class, C2SSyncEntityRemoverSetting::encode,C2SSyncEntityRemoverSetting::decode, C2SSyncEntityRemoverSetting::handle);
        INSTANCE.registerMessage(id(), C2SRecordPacket.class, C2SRecordPacket::encode,C2SRecordPacket::decode, C2SRecordPacket::handle);
        INSTANCE.registerMessage(id(), C2SRecallPacket.class, C2SRecallPacket::encode,C2SRecallPacket::decode, C2SRecallPacket::handle);
        INSTANCE.registerMessage(id(), C2SLearnSpell.class, C2SLearnSpell::encode, C2SLearnSpell::decode, C2SLearnSpell::handle);
        INSTANCE.registerMessage(id(), C2SChangeRemovedEntityConfigServer.class, C2SChangeRemovedEntityConfigServer::encode, C2SChangeRemovedEntityConfigServer::decode, C2SChangeRemovedEntityConfigServer::handle);
        INSTANCE.registerMessage(id(), C2SChangeRemovedEntityConfigCommon.class, C2SChangeRemovedEntityConfigCommon::encode, C2SChangeRemovedEntityConfigCommon::decode, C2SChangeRemovedEntityConfigCommon::handle);
        INSTANCE.registerMessage(id(), C2SSynRemovedEntityConfigList.class, C2SSynRemovedEntityConfigList::encode, C2SSynRemovedEntityConfigList::decode, C2SSynRemovedEntityConfigList::handle);
        INSTANCE.registerMessage(id(), C2SUsedCoinOfWhimsy.class, C2SUsedCoinOfWhimsy::encode, C2SUsedCoinOfWhimsy::decode, C2SUsedCoinOfWhimsy::handle);
    }
    /**
     * Client-bound messages go first; swapping the two calls would renumber all 29 messages. A
     * second call would keep counting from 29 and register the same classes again.
     */
    public static void register(){
        serverToClient();
        clientToServer();
    }
    /**
     * Broadcasts to every connected player through PacketDistributor.ALL. A call from any thread
     * whose name contains Render sends nothing and gives no sign of it.
     */
    public static <MSG> void sendToClient(MSG msg)
    {
        if(!Thread.currentThread().getName().contains("Render"))
            INSTANCE.send(PacketDistributor.ALL.noArg(), msg);
    }

    /**
     * Targets one player through a supplier that returns the given ServerPlayer.
     */
    public static <MSG> void sendToPlayer(MSG msg, ServerPlayer serverPlayer) {
        INSTANCE.send(PacketDistributor.PLAYER.with(()->serverPlayer), msg);
    }

    /**
     * Sends to the server, so it is meant for the client side of the connection.
     */
    public static <MSG> void sendToServer(MSG msg)
    {
        INSTANCE.send(PacketDistributor.SERVER.noArg(), msg);
    }
    /**
     * The post-increment returns the current value, so the first registration gets 0 and id ends
     * one past the last assigned discriminator, which is 29 after register().
     */
    private static int id(){
        return id++;
    }
}
