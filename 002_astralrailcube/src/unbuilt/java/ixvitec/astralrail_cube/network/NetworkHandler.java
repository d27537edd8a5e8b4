/*
 * Sets up one Forge SimpleChannel for the mod and assigns each packet class a numeric
 * discriminator in registration order. register() runs the server-to-client block first and then
 * the client-to-server block, and every registration draws its number from the shared counter
 * through id(). Because the numbers depend only on call order, both sides must run the same
 * registration sequence before any packet is sent or received. The three send methods then route a
 * message to every player, to one player, or to the server.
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
import ixvitec.astralrail_cube.network.s2c.S2CCleanClientBossBar;
import ixvitec.astralrail_cube.network.s2c.S2CCreateCubeParticle;
import ixvitec.astralrail_cube.network.s2c.S2CEldritchBlastSound;
import ixvitec.astralrail_cube.network.s2c.S2CFlyBlockChunkBlocks;
import ixvitec.astralrail_cube.network.s2c.S2CForceSetBlock;
import ixvitec.astralrail_cube.network.s2c.S2COrderGloryEffect;
import ixvitec.astralrail_cube.network.s2c.S2CRemovedEntity;
import ixvitec.astralrail_cube.network.s2c.S2CRemovedEntityItemScreenOpen;
import ixvitec.astralrail_cube.network.s2c.S2CRemovedEntityItemUsed;
import ixvitec.astralrail_cube.network.s2c.S2CIxvitecDeath;
import ixvitec.astralrail_cube.network.s2c.S2CIxvitecDeathTick;
import ixvitec.astralrail_cube.network.s2c.S2CIxvitecSlash;
import ixvitec.astralrail_cube.network.s2c.S2CIxvitecTeleport;
import ixvitec.astralrail_cube.network.s2c.S2CSetPosNoLerp;
import ixvitec.astralrail_cube.network.s2c.S2CSlash;
import ixvitec.astralrail_cube.network.s2c.S2CSlashCorrosion;
import ixvitec.astralrail_cube.network.s2c.S2CSlashPressure;
import ixvitec.astralrail_cube.network.s2c.S2CSyncDamageFlash;
import ixvitec.astralrail_cube.network.s2c.S2CSyncDespawn;
import ixvitec.astralrail_cube.network.s2c.S2CSyncPlayerSetDeltaMovement;
import ixvitec.astralrail_cube.network.s2c.S2CSyncPutFloat;
import ixvitec.astralrail_cube.network.s2c.S2CSyncRemovedEntityConfigList;
import ixvitec.astralrail_cube.network.s2c.S2CSyncSetFloatField;
import ixvitec.astralrail_cube.network.s2c.S2CSyncSetPos;
import ixvitec.astralrail_cube.network.s2c.S2CTimeFlowScale;
import ixvitec.astralrail_cube.network.s2c.S2CTotemUsed;
import ixvitec.astralrail_cube.network.s2c.S2CTrailblazeLearn;

/**
 * Static-only holder; the channel and the discriminator counter are shared by every caller in the
 * process.
 */
public final class NetworkHandler {
    /**
     * Next discriminator to hand out; it is package-visible and not final, so anything that
     * changes it before or during register() shifts the numbers of every later packet.
     */
    static int id = 0;
    /**
     * Built once when the class is first loaded, so the channel exists before register() adds
     * messages to it.
     */
    private static final SimpleChannel INSTANCE = NetworkRegistry.ChannelBuilder
            .named(ResourceLocation.m_214293_("astralrail_cube","main"))
            .serverAcceptedVersions((v)->true)
            .clientAcceptedVersions((v)->true)
            .networkProtocolVersion(()->"1.0")
            .simpleChannel();

    /**
     * Takes discriminators 0 through 28, one per packet, in the order written; inserting, removing
     * or reordering a line renumbers every packet after it, including the whole client-to-server
     * block.
     */
    static void serverToClient(){
        // Each registration pairs a class with its encoder, decoder and handler method references;
        // the class passed here is what the channel uses to pick the discriminator when a message
        // of that type is sent.
        INSTANCE.registerMessage(id(), S2CSyncDamageFlash.class, S2CSyncDamageFlash::encode, S2CSyncDamageFlash::decode, S2CSyncDamageFlash::handle);
        INSTANCE.registerMessage(id(), S2CSyncDespawn.class, S2CSyncDespawn::encode, S2CSyncDespawn::decode, S2CSyncDespawn::handle);
        INSTANCE.registerMessage(id(), S2CSyncSetPos.class, S2CSyncSetPos::encode, S2CSyncSetPos::decode, S2CSyncSetPos::handle);
        INSTANCE.registerMessage(id(), S2CSyncSetFloatField.class, S2CSyncSetFloatField::encode, S2CSyncSetFloatField::decode, S2CSyncSetFloatField::handle);
        INSTANCE.registerMessage(id(), S2CSyncPlayerSetDeltaMovement.class, S2CSyncPlayerSetDeltaMovement::encode, S2CSyncPlayerSetDeltaMovement::decode, S2CSyncPlayerSetDeltaMovement::handle);
        INSTANCE.registerMessage(id(), S2CSyncPutFloat.class, S2CSyncPutFloat::encode, S2CSyncPutFloat::decode, S2CSyncPutFloat::handle);
        INSTANCE.registerMessage(id(), S2CSetPosNoLerp.class, S2CSetPosNoLerp::encode, S2CSetPosNoLerp::decode, S2CSetPosNoLerp::handle);
        INSTANCE.registerMessage(id(), S2CForceSetBlock.class, S2CForceSetBlock::encode, S2CForceSetBlock::decode, S2CForceSetBlock::handle);
        INSTANCE.registerMessage(id(), S2CTotemUsed.class, S2CTotemUsed::encode,S2CTotemUsed::decode,S2CTotemUsed::handle);
        INSTANCE.registerMessage(id(), S2CCameraShake.class, S2CCameraShake::encode,S2CCameraShake::decode,S2CCameraShake::handle);
        INSTANCE.registerMessage(id(), S2CTrailblazeLearn.class, S2CTrailblazeLearn::encode,S2CTrailblazeLearn::decode,S2CTrailblazeLearn::handle);
        INSTANCE.registerMessage(id(), S2CRemovedEntity.class, S2CRemovedEntity::encode,S2CRemovedEntity::decode,S2CRemovedEntity::handle);
        INSTANCE.registerMessage(id(), S2CRemovedEntityItemUsed.class,S2CRemovedEntityItemUsed::encode,S2CRemovedEntityItemUsed::decode,S2CRemovedEntityItemUsed::handle);
        INSTANCE.registerMessage(id(), S2CSyncRemovedEntityConfigList.class,S2CSyncRemovedEntityConfigList::encode,S2CSyncRemovedEntityConfigList::decode,S2CSyncRemovedEntityConfigList::handle);
        INSTANCE.registerMessage(id(), S2CRemovedEntityItemScreenOpen.class,S2CRemovedEntityItemScreenOpen::encode,S2CRemovedEntityItemScreenOpen::decode,S2CRemovedEntityItemScreenOpen::handle);
        INSTANCE.registerMessage(id(), S2CCreateCubeParticle.class,S2CCreateCubeParticle::encode,S2CCreateCubeParticle::decode,S2CCreateCubeParticle::handle);
        INSTANCE.registerMessage(id(), S2CACMonsterRemove.class,S2CACMonsterRemove::encode,S2CACMonsterRemove::decode,S2CACMonsterRemove::handle);
        INSTANCE.registerMessage(id(), S2CIxvitecDeath.class,S2CIxvitecDeath::encode,S2CIxvitecDeath::decode,S2CIxvitecDeath::handle);
        INSTANCE.registerMessage(id(), S2CEldritchBlastSound.class,S2CEldritchBlastSound::encode,S2CEldritchBlastSound::decode,S2CEldritchBlastSound::handle);
        INSTANCE.registerMessage(id(), S2CIxvitecDeathTick.class,S2CIxvitecDeathTick::encode,S2CIxvitecDeathTick::decode,S2CIxvitecDeathTick::handle);
        INSTANCE.registerMessage(id(), S2CIxvitecTeleport.class,S2CIxvitecTeleport::encode,S2CIxvitecTeleport::decode,S2CIxvitecTeleport::handle);
        INSTANCE.registerMessage(id(), S2CIxvitecSlash.class,S2CIxvitecSlash::encode,S2CIxvitecSlash::decode,S2CIxvitecSlash::handle);
        INSTANCE.registerMessage(id(), S2COrderGloryEffect.class,S2COrderGloryEffect::encode,S2COrderGloryEffect::decode,S2COrderGloryEffect::handle);
        INSTANCE.registerMessage(id(), S2CCleanClientBossBar.class,S2CCleanClientBossBar::encode,S2CCleanClientBossBar::decode,S2CCleanClientBossBar::handle);
        INSTANCE.registerMessage(id(), S2CTimeFlowScale.class,S2CTimeFlowScale::encode,S2CTimeFlowScale::decode,S2CTimeFlowScale::handle);
        INSTANCE.registerMessage(id(), S2CFlyBlockChunkBlocks.class,S2CFlyBlockChunkBlocks::encode,S2CFlyBlockChunkBlocks::decode,S2CFlyBlockChunkBlocks::handle);
        INSTANCE.registerMessage(id(), S2CSlash.class,S2CSlash::encode,S2CSlash::decode,S2CSlash::handle);
        INSTANCE.registerMessage(id(), S2CSlashPressure.class,S2CSlashPressure::encode,S2CSlashPressure::decode,S2CSlashPressure::handle);
        INSTANCE.registerMessage(id(), S2CSlashCorrosion.class,S2CSlashCorrosion::encode,S2CSlashCorrosion::decode,S2CSlashCorrosion::handle);


    }

    /**
     * Runs after serverToClient(), so these eight packets take discriminators 29 through 36.
     */
    static void clientToServer(){
        INSTANCE.registerMessage(id(), C2SSyncEntityRemoverSetting.class, C2SSyncEntityRemoverSetting::encode, C2SSyncEntityRemoverSetting::decode, C2SSyncEntityRemoverSetting::handle);
        INSTANCE.registerMessage(id(), C2SRecordPacket.class, C2SRecordPacket::encode,C2SRecordPacket::decode,C2SRecordPacket::handle);
        INSTANCE.registerMessage(id(), C2SRecallPacket.class, C2SRecallPacket::encode,C2SRecallPacket::decode,C2SRecallPacket::handle);
        INSTANCE.registerMessage(id(), C2SLearnSpell.class, C2SLearnSpell::encode,C2SLearnSpell::decode,C2SLearnSpell::handle);
        INSTANCE.registerMessage(id(), C2SChangeRemovedEntityConfigServer.class, C2SChangeRemovedEntityConfigServer::encode,C2SChangeRemovedEntityConfigServer::decode,C2SChangeRemovedEntityConfigServer::handle);
        INSTANCE.registerMessage(id(), C2SChangeRemovedEntityConfigCommon.class, C2SChangeRemovedEntityConfigCommon::encode,C2SChangeRemovedEntityConfigCommon::decode,C2SChangeRemovedEntityConfigCommon::handle);
        INSTANCE.registerMessage(id(), C2SSynRemovedEntityConfigList.class, C2SSynRemovedEntityConfigList::encode,C2SSynRemovedEntityConfigList::decode,C2SSynRemovedEntityConfigList::handle);
        INSTANCE.registerMessage(id(), C2SUsedCoinOfWhimsy.class, C2SUsedCoinOfWhimsy::encode,C2SUsedCoinOfWhimsy::decode,C2SUsedCoinOfWhimsy::handle);

    }
    /**
     * Must be called exactly once per side; a second call would register every class again under
     * fresh numbers starting at 37, because the counter is never reset.
     */
    public static void register(){
        serverToClient();
        clientToServer();
    }

    /**
     * Sends through PacketDistributor.ALL, which targets every connected player.
     */
    public static <MSG> void sendToClient(MSG msg){
        // Skip sending when called from a render thread
        if (!Thread.currentThread().getName().contains("Render")){
            INSTANCE.send(PacketDistributor.ALL.noArg(),msg );
        }
    }

    /**
     * The supplier is a lambda that captures the given player, so only that player's connection
     * receives the message.
     */
    public static <MSG> void sendToPlayer(MSG msg, ServerPlayer player){
        INSTANCE.send(PacketDistributor.PLAYER.with(()-> player), msg);
    }

    /**
     * Uses PacketDistributor.SERVER, which sends from a client to the server it is connected to;
     * the message's class must be one of the registered types.
     */
    public static <MSG> void sendToServer(MSG msg){
        INSTANCE.send(PacketDistributor.SERVER.noArg(), msg);
    }

    /**
     * Post-increment returns the current value before raising it, so the first call returns 0 and
     * the second returns 1. The counter is read and changed without locking, which works here
     * because register() makes its calls one after another on one thread.
     */
    private static int id(){
        return id++;
    }

}
