/*
 * Registers two entity types under the mod's namespace, plus their layer definition, renderers and
 * attribute sets through MOD bus event handlers. register(IEventBus) must be called with the mod
 * bus so the deferred entries get created. The three @SubscribeEvent methods then call get() on
 * those entries, which only works after registration has filled them. Static fields initialise in
 * order, so ENTITIES has to stay above the RegistryObject fields that register into it.
 */
package ixvitec.astralrail_cube.register;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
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
import ixvitec.astralrail_cube.common.AttributeUtil;
import ixvitec.astralrail_cube.common.entities.normal.TestPlayer;
import ixvitec.astralrail_cube.common.entities.spell.AmberHammerEntity;
import ixvitec.astralrail_cube.render.entities.AmberHammerRenderer;
import ixvitec.astralrail_cube.render.entities.TestPlayerRender;

@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ACEntities {
    
    public static DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "astralrail_cube");
    
    public static void register(IEventBus event) {
        ENTITIES.register(event);
    }

    /**
     * The builder is made when the class initialises, but the final builder call with the id runs
     * inside the supplier. The EntityType is therefore only built when the deferred register
     * fires.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> register(String register_id, EntityType.Builder<T> entityTypeBuilder) {
        return ENTITIES.register(register_id, () -> entityTypeBuilder.m_20712_(register_id));
    }

    /**
     * Both types share tracking range 64, update interval 3, velocity updates and a client factory
     * that reuses the entity constructor. They differ in id, class and the two floats passed to
     * the last builder call.
     */
    public static final RegistryObject<EntityType<TestPlayer>> TEST_PLAYER = register("test_entity",
            EntityType.Builder.<TestPlayer>m_20704_(TestPlayer::new, MobCategory.MISC)
                    .setShouldReceiveVelocityUpdates(true)
                    .setTrackingRange(64)
                    .setUpdateInterval(3)
                    .setCustomClientFactory(TestPlayer::new)
                    .m_20699_(0.5F, 1.8F));
    
    public static final RegistryObject<EntityType<AmberHammerEntity>> AMBER_HAMMER = register("amber_hammer",
            EntityType.Builder.<AmberHammerEntity>m_20704_(AmberHammerEntity::new, MobCategory.MISC)
                    .setShouldReceiveVelocityUpdates(true)
                    .setTrackingRange(64)
                    .setUpdateInterval(3)
                    .setCustomClientFactory(AmberHammerEntity::new)
                    .m_20699_(15.0F, 15.0F));
    
    @SubscribeEvent
    public static void registerModel(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(TestEntityModel.LAYER_LOCATION, TestEntityModel::createBodyLayer);
    }
    
    @SubscribeEvent
    public static void registerRender(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(TEST_PLAYER.get(), TestPlayerRender::new);
        event.registerEntityRenderer(AMBER_HAMMER.get(), AmberHammerRenderer::new);
    }

    @SubscribeEvent
    public static void putAttribute(EntityAttributeCreationEvent event) {
        // Both types get an attribute entry here. TestPlayer supplies its own builder, while the
        // hammer uses the shared spell attributes from AttributeUtil.
        event.put(TEST_PLAYER.get(), TestPlayer.createAttributes().m_22265_());
        event.put(AMBER_HAMMER.get(), AttributeUtil.createSpellAttributes().m_22265_());
    }

}
