/*
 * Registers the mod's entity types and wires up their client renderers, a model layer and
 * attribute sets. Each type is a RegistryObject built from an EntityType.Builder through the
 * private register helper, which puts off building until the ENTITIES deferred register fires. The
 * class annotation puts the static @SubscribeEvent handlers on the mod bus. There, registerRender
 * maps every type to its renderer and hands the same event to ACBlockEntities, and putAttribute
 * supplies attributes for four of the types. register(IEventBus) must be called before any of
 * these entries exist.
 */
package ixvitec.astralrail_cube.common.register;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import ixvitec.astralrail_cube.client.model.TestEntityModel;
import ixvitec.astralrail_cube.client.render.entities.AmberHammerRenderer;
import ixvitec.astralrail_cube.client.render.entities.EightPartLightWheelRenderer;
import ixvitec.astralrail_cube.client.render.entities.FlyBlockChunkRenderer;
import ixvitec.astralrail_cube.client.render.entities.FlyBlockRenderer;
import ixvitec.astralrail_cube.client.render.entities.HuntFlyingStarRenderer;
import ixvitec.astralrail_cube.client.render.entities.PlayerSplitRenderer;
import ixvitec.astralrail_cube.client.render.entities.ShockwaveRenderer;
import ixvitec.astralrail_cube.client.render.entities.TestPlayerRender;
import ixvitec.astralrail_cube.client.render.entities.ixvitec.IxvitecGeoRenderer;
import ixvitec.astralrail_cube.common.entities.boss.ixvitec.Ixvitec;
import ixvitec.astralrail_cube.common.entities.normal.TestPlayer;
import ixvitec.astralrail_cube.common.entities.other.FlyBlockChunkEntity;
import ixvitec.astralrail_cube.common.entities.other.FlyBlockEntity;
import ixvitec.astralrail_cube.common.entities.spell.AmberHammerEntity;
import ixvitec.astralrail_cube.common.entities.spell.EightPartLightWheelEntity;
import ixvitec.astralrail_cube.common.entities.spell.HuntFlyingStarEntity;
import ixvitec.astralrail_cube.common.entities.spell.PlayerSplitEntity;
import ixvitec.astralrail_cube.common.entities.spell.ShockwaveEntity;

/**
 * Bus.MOD routes the static handlers below to the mod event bus, where the layer, renderer and
 * attribute-creation events are posted.
 */
@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ACEntities {

    /**
     * Declared before the RegistryObject fields because static initializers run top to bottom, and
     * the helper reads ENTITIES while those fields are being set.
     */
    public static DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "astralrail_cube");

    /**
     * The builder is captured by the supplier and only turned into an EntityType by m_20712_ when
     * the registry asks for it; register_id is used both as the registry name and as the argument
     * to m_20712_.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> register(String register_id, EntityType.Builder<T> entityTypeBuilder) {
        return ENTITIES.register(register_id, () -> entityTypeBuilder.m_20712_(register_id));
    }

    /**
     * Every entry below uses MobCategory.MISC and sets the same constructor as its client factory,
     * so the client builds the same class; the entries differ only in velocity updates, tracking
     * range, update interval in ticks, and the two floats passed to m_20699_.
     */
    public static final RegistryObject<EntityType<TestPlayer>> TEST_PLAYER =
            register("test_entity", EntityType.Builder.m_20704_(TestPlayer::new, MobCategory.MISC).
                    setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(TestPlayer::new).m_20699_(0.5f, 1.8f));
    /**
     * AMBER_HAMMER has the largest m_20699_ values here, 15 by 15, and like TEST_PLAYER and
     * IXVITEC updates every third tick instead of every tick.
     */
    public static final RegistryObject<EntityType<AmberHammerEntity>> AMBER_HAMMER
            = register("amber_hammer", EntityType.Builder.m_20704_(AmberHammerEntity::new, MobCategory.MISC).
            setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AmberHammerEntity::new).m_20699_(15f, 15f));
    public static final RegistryObject<EntityType<PlayerSplitEntity>> PLAYER_SPLIT =
            register("player_split", EntityType.Builder.m_20704_(PlayerSplitEntity::new, MobCategory.MISC).
                    setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).setCustomClientFactory(PlayerSplitEntity::new).m_20699_(0.6f, 1.8f));
    /**
     * SHOCKWAVE is the only type here with velocity updates turned off, so the server tracker does
     * not send its motion to clients.
     */
    public static final RegistryObject<EntityType<ShockwaveEntity>> SHOCKWAVE =
            register("shockwave", EntityType.Builder.m_20704_(ShockwaveEntity::new, MobCategory.MISC).
                    setShouldReceiveVelocityUpdates(false).setTrackingRange(64).setUpdateInterval(1).setCustomClientFactory(ShockwaveEntity::new).m_20699_(0.25f, 0.25f));
    public static final RegistryObject<EntityType<HuntFlyingStarEntity>> THE_HUNT_FLYING_STAR =
            register("the_hunt_flying_star", EntityType.Builder.m_20704_(HuntFlyingStarEntity::new, MobCategory.MISC).
                    setShouldReceiveVelocityUpdates(true).setTrackingRange(96).setUpdateInterval(1).setCustomClientFactory(HuntFlyingStarEntity::new).m_20699_(0.45f, 0.45f));
    public static final RegistryObject<EntityType<EightPartLightWheelEntity>> EIGHT_PART_LIGHT_WHEEL =
            register("eight_part_light_wheel", EntityType.Builder.m_20704_(EightPartLightWheelEntity::new, MobCategory.MISC).
                    setShouldReceiveVelocityUpdates(true).setTrackingRange(96).setUpdateInterval(1).setCustomClientFactory(EightPartLightWheelEntity::new).m_20699_(1.2f, 1.2f));
    public static final RegistryObject<EntityType<FlyBlockEntity>> FLY_BLOCK =
            register("fly_block", EntityType.Builder.m_20704_(FlyBlockEntity::new, MobCategory.MISC).
                    setShouldReceiveVelocityUpdates(true).setTrackingRange(96).setUpdateInterval(1).setCustomClientFactory(FlyBlockEntity::new).m_20699_(1f, 1f));
    /**
     * FLY_BLOCK_CHUNK has the widest tracking range here, 192, double the 96 used by the other
     * flying entities, together with the smallest m_20699_ values, 0.0625.
     */
    public static final RegistryObject<EntityType<FlyBlockChunkEntity>> FLY_BLOCK_CHUNK =
            register("fly_block_chunk", EntityType.Builder.m_20704_(FlyBlockChunkEntity::new, MobCategory.MISC).
                    setShouldReceiveVelocityUpdates(true).setTrackingRange(192).setUpdateInterval(1).setCustomClientFactory(FlyBlockChunkEntity::new).m_20699_(0.0625f, 0.0625f));
    public static final RegistryObject<EntityType<Ixvitec>> IXVITEC =
            register("ixvitec", EntityType.Builder.m_20704_(Ixvitec::new, MobCategory.MISC).
                    setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(Ixvitec::new).m_20699_(1f, 2.5f));

    /**
     * Registers the layer definition under TestEntityModel.LAYER_LOCATION, with createBodyLayer
     * supplying its contents, so a renderer can look that layer up later.
     */
    @SubscribeEvent
    public static void registerModel(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(TestEntityModel.LAYER_LOCATION, TestEntityModel::createBodyLayer);
    }

    /**
     * Calls get() on each RegistryObject, which only works after entity registration has run;
     * Forge posts this event after that. Each type declared in this class gets exactly one
     * renderer factory.
     */
    @SubscribeEvent
    public static void registerRender(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(TEST_PLAYER.get(), TestPlayerRender::new);
        event.registerEntityRenderer(AMBER_HAMMER.get(), AmberHammerRenderer::new);
        event.registerEntityRenderer(PLAYER_SPLIT.get(), PlayerSplitRenderer::new);
        event.registerEntityRenderer(SHOCKWAVE.get(), ShockwaveRenderer::new);
        event.registerEntityRenderer(THE_HUNT_FLYING_STAR.get(), HuntFlyingStarRenderer::new);
        event.registerEntityRenderer(EIGHT_PART_LIGHT_WHEEL.get(), EightPartLightWheelRenderer::new);
        event.registerEntityRenderer(FLY_BLOCK.get(), FlyBlockRenderer::new);
        event.registerEntityRenderer(FLY_BLOCK_CHUNK.get(), FlyBlockChunkRenderer::new);
        event.registerEntityRenderer(IXVITEC.get(), IxvitecGeoRenderer::new);
        // Passes the same renderer event on so ACBlockEntities can register its block entity
        // renderers in the same pass.
        ACBlockEntities.registerRender(event);
    }

    /**
     * Only TEST_PLAYER, AMBER_HAMMER, PLAYER_SPLIT and IXVITEC get attribute sets here.
     * AMBER_HAMMER uses the plain LivingEntity.m_21183_ builder rather than a createAttributes of
     * its own. Each builder is finished with m_22265_ before it is put.
     */
    @SubscribeEvent
    public static void putAttribute(EntityAttributeCreationEvent event) {
        event.put(TEST_PLAYER.get(), TestPlayer.createAttributes().m_22265_());
        event.put(AMBER_HAMMER.get(), LivingEntity.m_21183_().m_22265_());
        event.put(PLAYER_SPLIT.get(), PlayerSplitEntity.createAttributes().m_22265_());
        event.put(IXVITEC.get(), Ixvitec.createAttributes().m_22265_());
    }

    /**
     * Attaches ENTITIES to the given bus; until this runs, none of the suppliers above are invoked
     * and get() on the entries fails.
     */
    public static void register(IEventBus event) {
        ENTITIES.register(event);
    }
}
