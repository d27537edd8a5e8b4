package ixvitec.astralrail_cube;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.jetbrains.annotations.NotNull;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.client.ModClientEvent;
import ixvitec.astralrail_cube.client.render.shader.post.PostEffectHandler;
import ixvitec.astralrail_cube.client.render.shader.post.PostProcessingShaders;
import ixvitec.astralrail_cube.client.render.shader.post.effect.BossRadialFlashPostEffect;
import ixvitec.astralrail_cube.client.render.shader.post.effect.HorizonPhotoRedPostEffect;
import ixvitec.astralrail_cube.client.render.shader.post.effect.NullEffect;
import ixvitec.astralrail_cube.client.render.shader.post.effect.IxvitecDeathPostEffect;
import ixvitec.astralrail_cube.client.render.shader.pre.PreProcessingShaders;
import ixvitec.astralrail_cube.common.UUIDConstants;
import ixvitec.astralrail_cube.common.api.IACBlockItem;
import ixvitec.astralrail_cube.common.api.IACCraftItem;
import ixvitec.astralrail_cube.common.api.IACItem;
import ixvitec.astralrail_cube.common.api.IACToolsOrArmor;
import ixvitec.astralrail_cube.common.api.item.IACCreativeItem;
import ixvitec.astralrail_cube.common.api.magic.IACMagicItem;
import ixvitec.astralrail_cube.common.compat.curio.CuriosSetup;
import ixvitec.astralrail_cube.common.config.ClientConfig;
import ixvitec.astralrail_cube.common.config.CommonConfig;
import ixvitec.astralrail_cube.common.coremod.CoreModManager;
import ixvitec.astralrail_cube.common.coremod.CoreMods;
import ixvitec.astralrail_cube.common.register.ACAttribute;
import ixvitec.astralrail_cube.common.register.ACBlockEntities;
import ixvitec.astralrail_cube.common.register.ACBlocks;
import ixvitec.astralrail_cube.common.register.ACEntities;
import ixvitec.astralrail_cube.common.register.ACItem;
import ixvitec.astralrail_cube.common.register.ACMenuTypes;
import ixvitec.astralrail_cube.common.register.ACParticles;
import ixvitec.astralrail_cube.common.register.ACRecipeSerializers;
import ixvitec.astralrail_cube.common.register.ACRecipeTypes;
import ixvitec.astralrail_cube.common.register.ACSounds;
import ixvitec.astralrail_cube.common.register.ACSpellSchool;
import ixvitec.astralrail_cube.common.register.ACSpells;
import ixvitec.astralrail_cube.common.register.ACTabs;
import ixvitec.astralrail_cube.common.spell.BaseAbstractSpell;
import ixvitec.astralrail_cube.util.FieldUtil;
import ixvitec.astralrail_cube.util.fml.CoreHelper;
import ixvitec.astralrail_cube.util.jave.StringUtil;
import ixvitec.astralrail_cube.util.logger.Logger;
import ixvitec.astralrail_cube.util.logger.LoggerFactory;

@Mod("astralrail_cube")
@AstralrailCubeMod(tip = "Mod Main")
public final class ModSource {
    final Logger LOGGER = LoggerFactory.getLogger("Main");

    String string = "e5b4a9e59d8fe6989fe7a9b9e99381e98193e99d9ee5b8b8e5a5bde78ea9";

    @SuppressWarnings({"all", "resource"})
    public ModSource(FMLJavaModLoadingContext modLoadingContext) {
        LOGGER.info("mod init.....");
        try {
            try {
                CoreMods.initPre();
                CoreModManager.loadPreCore();
            } catch (Exception e) {
                LOGGER.error(e.getMessage());
            }
            // 安全地记录字段信息
            // 如果模组数量超过30，禁用字段记录功能
            if (Static.isClientSide && ModList.get().getMods().size() - 2 <= 30) {
                // 使用单独的线程处理字段记录
                new Thread(FieldUtil::processField).start();
            } else {
                LOGGER.info("If the number of mods exceeds 30, skip field records");
            }

            // 初始化UUID常量
            try {
                UUIDConstants.init();
            } catch (Exception e) {
                // 忽略初始化错误
            }
            LOGGER.info(StringUtil.decodeString(""));
            LOGGER.trace(StringUtil.decodeString(""));
            // 输出核心模组与Agent的加载状态
            LOGGER.debug(StringUtil.decodeString(""), CoreHelper.isCoreModLoaded);
            LOGGER.debug(StringUtil.decodeString(""), Static.instrumentation != null);
            LOGGER.trace(StringUtil.decodeString(""));
            IEventBus modEventBus = modLoadingContext.getModEventBus();
            MinecraftForge.EVENT_BUS.register(this);

            try {
                // 注册各种内容到mod事件总线
                register(modEventBus);
            } catch (Exception e) {
                LOGGER.error(e.getMessage());
            }

            try {
                // 注册配置系统
                LOGGER.debug(StringUtil.decodeString(""));
                modLoadingContext.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
                modLoadingContext.registerConfig(ModConfig.Type.COMMON, CommonConfig.SPEC);
                // 客户端特定配置页面注册
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ModClientEvent::registerConfigScreen);
                LOGGER.debug(StringUtil.decodeString(""));
            } catch (Exception e) {
                LOGGER.error(e.getMessage());
            }
            // 注册创造模式物品栏事件
            modEventBus.addListener(ModSource::creativeTab);
            // 注册Curios兼容性事件
            modEventBus.addListener(CuriosSetup::enqueueIMC);

            try {
                CoreMods.initPost();
                CoreModManager.loadPostCore();
            } catch (Exception e) {
                LOGGER.error(e.getMessage());
            }
        } catch (Exception e) {
            LOGGER.exception(e);
        }

        // 设置后处理效果
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            initCustomPostEffect();
            ReloadableResourceManager manager = (ReloadableResourceManager) Minecraft.m_91087_().m_91098_();
            manager.m_7217_(PostProcessingShaders.INSTANCE);
            manager.m_7217_(PreProcessingShaders.INSTANCE);
        });
        LOGGER.info(StringUtil.decodeString(""));
    }

    /**
     * 处理创造模式物品栏添加内容
     *
     * @param event 创造模式内容构建事件
     */
    public static void creativeTab(BuildCreativeModeTabContentsEvent event) {
        ResourceKey<CreativeModeTab> tabKey = event.getTabKey();
        // 仅处理我们的自定义物品栏
        if (tabKey.equals(ACTabs.DC_ITEM_ALL.getKey())
                || tabKey.equals(ACTabs.DC_ITEM_BLOCK.getKey())
                || tabKey.equals(ACTabs.DC_ITEM_TOOLS.getKey())
                || tabKey.equals(ACTabs.DC_ITEM_CREATIVE.getKey())
                || tabKey.equals(ACTabs.DC_ITEM_MAGIC.getKey())
                || tabKey.equals(ACTabs.DC_ITEM_CRAFT.getKey())) {
            // 遍历所有物品并添加到相应的物品栏
            ACItem.ITEMS.getEntries().forEach(itemRegistryObject -> {
                Item item = itemRegistryObject.get();
                ItemStack stack = new ItemStack(item);
                if (item instanceof IACItem) {
                    if (tabKey.equals(ACTabs.DC_ITEM_ALL.getKey())) {
                        event.m_246342_(stack);
                    }
                    if (item instanceof IACToolsOrArmor) {
                        if (tabKey.equals(ACTabs.DC_ITEM_TOOLS.getKey())) {
                            event.m_246342_(stack);
                        }
                    }
                    if (item instanceof IACCreativeItem) {
                        if (tabKey.equals(ACTabs.DC_ITEM_CREATIVE.getKey())) {
                            event.m_246342_(stack);
                        }
                    }
                    if (item instanceof IACCraftItem) {
                        if (tabKey.equals(ACTabs.DC_ITEM_CRAFT.getKey())) {
                            event.m_246342_(stack);
                        }
                    }
                    if (item instanceof IACMagicItem) {
                        if (tabKey.equals(ACTabs.DC_ITEM_MAGIC.getKey())) {
                            event.m_246267_(stack, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
                        }
                    }
                    if (item instanceof IACBlockItem) {
                        if (tabKey.equals(ACTabs.DC_ITEM_BLOCK.getKey())) {
                            event.m_246342_(stack);
                        }
                    }
                }
            });
            // 添加法术卷轴到魔法和所有物品栏
            if (tabKey.equals(ACTabs.DC_ITEM_MAGIC.getKey()) || tabKey.equals(ACTabs.DC_ITEM_ALL.getKey())) {
                SpellRegistry.getEnabledSpells().stream().filter(spell -> spell != SpellRegistry.none()).forEach(spell -> {
                    if (spell instanceof BaseAbstractSpell) {
                        for (int i = spell.getMinLevel(); i <= spell.getMaxLevel(); i++) {
                            ItemStack itemstack = new ItemStack(ItemRegistry.SCROLL.get());
                            ISpellContainer.createScrollContainer(spell, i, itemstack);
                            event.m_246342_(itemstack);
                        }
                    }
                });
            }


        }
    }

    // 注册各种游戏内容到mod事件总线
    static void register(@NotNull IEventBus ieventBus) {
        // 注册声音
        ACSounds.SOUNDS.register(ieventBus);
        // 注册粒子效果
        ACParticles.PARTICLES.register(ieventBus);
        // 注册实体
        ACEntities.register(ieventBus);
        // 注册物品
        ACItem.ITEMS.register(ieventBus);
        // 创建物品栏
        ACTabs.TAB.register(ieventBus);
        // 注册属性
        ACAttribute.ATTRIBUTE.register(ieventBus);
        // 注册法术学校
        ACSpellSchool.register(ieventBus);
        // 注册配方类型
        ACRecipeTypes.register(ieventBus);
        // 注册配方序列化器
        ACRecipeSerializers.register(ieventBus);
        // 注册法术
        ACSpells.SPELLS.register(ieventBus);
        // 菜单类型
        ACMenuTypes.MENU_TYPE.register(ieventBus);
        // 方块实体
        ACBlockEntities.BLOCK_ENTITY_TYPE.register(ieventBus);
        // 方块
        ACBlocks.BLOCKS.register(ieventBus);
    }

    @OnlyIn(Dist.CLIENT)
    public static void initCustomPostEffect() {
        PostEffectHandler.registerEffect(new BossRadialFlashPostEffect());
        PostEffectHandler.registerEffect(new IxvitecDeathPostEffect());
        PostEffectHandler.registerEffect(HorizonPhotoRedPostEffect.INSTANCE);
        PostEffectHandler.registerEffect(new NullEffect());
    }
}
