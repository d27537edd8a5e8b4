/*
 * Mod entry point whose constructor runs once at load. It starts the core-mod layer, registers
 * this instance on the Forge event bus, attaches each registry holder to the mod event bus through
 * register, registers client, common and server config specs, and then subscribes creativeTab to
 * the mod bus. Each stage sits in its own try block, so a failure is logged and the later stages
 * still run. creativeTab later fills the five ACTabs tabs from ACItem.ITEMS by marker interface
 * and adds spell scrolls.
 */
package ixvitec.astralrail_cube;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.jetbrains.annotations.NotNull;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.api.item.IACCraftItem;
import ixvitec.astralrail_cube.api.item.IACCreativeItem;
import ixvitec.astralrail_cube.api.item.IACItem;
import ixvitec.astralrail_cube.api.item.IACTools;
import ixvitec.astralrail_cube.api.magic.IACMagicItem;
import ixvitec.astralrail_cube.common.spell.BaseAbstractSpell;
import ixvitec.astralrail_cube.config.ClientConfig;
import ixvitec.astralrail_cube.config.CommonConfig;
import ixvitec.astralrail_cube.config.ServerConfig;
import ixvitec.astralrail_cube.coremod.CoreModManger;
import ixvitec.astralrail_cube.coremod.CoreMods;
import ixvitec.astralrail_cube.logger.Logger;
import ixvitec.astralrail_cube.logger.LoggerFactory;
import ixvitec.astralrail_cube.register.ACAttribute;
import ixvitec.astralrail_cube.register.ACEntities;
import ixvitec.astralrail_cube.register.ACItem;
import ixvitec.astralrail_cube.register.ACRecipeSerializers;
import ixvitec.astralrail_cube.register.ACRecipeTypes;
import ixvitec.astralrail_cube.register.ACSounds;
import ixvitec.astralrail_cube.register.ACSpellSchool;
import ixvitec.astralrail_cube.register.ACSpells;
import ixvitec.astralrail_cube.register.ACTabs;

/**
 * * Mod 主类
 * <p>
 */
@Mod(Static.MOD_ID)
@AstralrailCubeMod
public final class ModSource {
    final Logger LOGGER = LoggerFactory.getLogger("Main");

    String motto = "崩坏星穹铁道非常好玩";


    public ModSource() {
        LOGGER.info("mod init.....");
        // The outer try catches anything the inner blocks let through, such as a failure while
        // fetching the mod event bus, and logs the whole exception.
        try {
            try {
                //初始化核心模组
                CoreMods.init();
                // loadCore runs only after CoreMods.init returns; if init throws, loadCore is
                // skipped but construction continues with the next stage.
                CoreModManger.loadCore();
            } catch (Exception e) {
                LOGGER.error(e.getMessage());
            }
            //获得总线信息
            IEventBus event = FMLJavaModLoadingContext.get().getModEventBus();
            // The bus held in event is the mod event bus, which is separate from the global Forge
            // bus used here; registry, config and tab events arrive on the mod bus.
            MinecraftForge.EVENT_BUS.register(this);
            try {
                //注册
                register(event);
            } catch (Exception e) {
                LOGGER.error(e.getMessage());
            }

            try {
                LOGGER.debug("register mod config...");
                ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
                ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CommonConfig.SPEC);
                ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ServerConfig.SPEC);
                LOGGER.debug("mod config register...");
            } catch (Exception e) {
                LOGGER.error(e.getMessage());
            }

            // This line is reached only if nothing outside the inner try blocks threw. The static
            // method reference becomes a listener for BuildCreativeModeTabContentsEvent on the mod
            // bus.
            event.addListener(ModSource::creativeTab);
        } catch (Exception e) {
            LOGGER.exception(e);
        }finally {
            //尝试清理一下内存
            new Thread(() -> {
                System.gc();
                System.out.println("line");
            }).start();
        }

        LOGGER.info("mod init done....");
    }


    /**
     * Called once per tab being built, and returns at once for any tab outside the five ACTabs
     * keys. Each ACItem.ITEMS entry that implements IACItem goes into the all-items tab, and into
     * a category tab when it implements the matching interface. Each branch also tests tabKey, so
     * an item is added at most once per call.
     */
    public static void creativeTab(BuildCreativeModeTabContentsEvent event) {
        ResourceKey<CreativeModeTab> tabKey = event.getTabKey();
        if (!(tabKey.equals(ACTabs.DC_ITEM_ALL.getKey())
                || tabKey.equals(ACTabs.DC_ITEM_TOOLS.getKey())
                || tabKey.equals(ACTabs.DC_ITEM_CREATIVE.getKey())
                || tabKey.equals(ACTabs.DC_ITEM_MAGIC.getKey())
                || tabKey.equals(ACTabs.DC_ITEM_CRAFT.getKey()))) {
            return;
        }

        //注册物品
        ACItem.ITEMS.getEntries().forEach(e -> {
            Item item = e.get();
            ItemStack stack = new ItemStack(item);
            if (item instanceof IACItem) {
                if (tabKey.equals(ACTabs.DC_ITEM_ALL.getKey()))
                    event.m_246342_(stack);
                if (item instanceof IACTools && tabKey.equals(ACTabs.DC_ITEM_TOOLS.getKey()))
                    event.m_246342_(stack);
                if (item instanceof IACCreativeItem && tabKey.equals(ACTabs.DC_ITEM_CREATIVE.getKey()))
                    event.m_246342_(stack);
                if (item instanceof IACCraftItem && tabKey.equals(ACTabs.DC_ITEM_CRAFT.getKey()))
                    event.m_246342_(stack);
                // Magic items are passed with PARENT_AND_SEARCH_TABS visibility instead of through
                // the one-argument call used by the other branches.
                if (item instanceof IACMagicItem && tabKey.equals(ACTabs.DC_ITEM_MAGIC.getKey()))
                    event.m_246267_(stack, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            }
        });

        //注册法术卷轴
        if (tabKey.equals(ACTabs.DC_ITEM_MAGIC.getKey()) || tabKey.equals(ACTabs.DC_ITEM_ALL.getKey())) {
            // Scrolls go into both the magic tab and the all-items tab. Only enabled spells that
            // are BaseAbstractSpell instances qualify, and the none spell is filtered out. One
            // scroll is made per level from min to max inclusive, so a spell with levels 1 to 3
            // yields three scrolls.
            SpellRegistry.getEnabledSpells().stream()
                    .filter(s -> s != SpellRegistry.none())
                    .forEach(spell -> {
                        if (spell instanceof BaseAbstractSpell)
                            for (int i = spell.getMinLevel(); i <= spell.getMaxLevel(); i++) {
                                // Each level gets its own scroll stack, which is handed to
                                // createScrollContainer with the spell and level i before it is
                                // added.
                                ItemStack itemstack = new ItemStack(ItemRegistry.SCROLL.get());
                                ISpellContainer.createScrollContainer(spell, i, itemstack);
                                event.m_246342_(itemstack);
                            }
                    });
        }
    }


    /**
     * 注册，将各种ACRegister注册到mod的介入总线
     *
     * @param event 自带的总线对象
     */
    void register(@NotNull IEventBus event) {
        // Each holder is attached to the bus passed in from the constructor. This has to happen
        // during mod construction so the holders receive the mod bus registration events.
        ACSounds.SOUNDS.register(event);
        ACItem.ITEMS.register(event);
        ACTabs.TAB.register(event);
        ACAttribute.ATTRIBUTE.register(event);
        ACSpellSchool.register(event);
        ACRecipeTypes.register(event);
        ACRecipeSerializers.register(event);
        ACSpells.SPELLS.register(event);
        ACEntities.register(event);
    }

}
