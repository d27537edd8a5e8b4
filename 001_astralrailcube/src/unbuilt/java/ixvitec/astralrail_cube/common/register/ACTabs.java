/*
 * Declares six creative tabs under astralrail_cube using the mod's own ACCreativeModTab builder.
 * Every tab uses the same background and tab images and differs only in registry id, translation
 * key and icon item. Each tab supplier reads an ACItem handle with get(), so that item must
 * already be registered when the tab registry runs, or get() throws.
 */
package ixvitec.astralrail_cube.common.register;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.client.ACCreativeModTab;

public class ACTabs {
    /**
     * Registry ids such as ixvitec_all_item_tab become astralrail_cube:ixvitec_all_item_tab, while
     * display names use separate ixvitec.creative_tab.* translation keys, so renaming one does not
     * affect the other.
     */
    public static final DeferredRegister<CreativeModeTab> TAB = DeferredRegister.create(Registries.f_279569_, "astralrail_cube");
    /**
     * In ACItem.COMBAT_TEST.get()::m_7968_, get() is evaluated once, when the supplier runs, and
     * the reference stays bound to that item object rather than fetching it again each time.
     */
    public static final RegistryObject<CreativeModeTab> DC_ITEM_ALL = TAB.register("ixvitec_all_item_tab",() ->
            ACCreativeModTab.builder()
                    .m_257941_(Component.m_237115_("ixvitec.creative_tab.all_item_tab"))
                    .m_257737_(ACItem.COMBAT_TEST.get()::m_7968_)
                    .withBackgroundLocation(Static.getModLocation("textures/gui/tabs/tab_items.png"))
                    .withTabsImage(Static.getModLocation("textures/gui/tabs/tabs.png"))
                    .m_257501_((itemDisplayParameters, output) -> {})
                    .m_257652_());
    /**
     * Tools tab; its icon comes from PROGNOSTIC_SWORD, bound the same way.
     */
    public static final RegistryObject<CreativeModeTab> DC_ITEM_TOOLS = TAB.register("ixvitec_tool_tab",() ->
            ACCreativeModTab.builder()
                    .m_257941_(Component.m_237115_("ixvitec.creative_tab.tools_tab"))
                    .m_257737_(ACItem.PROGNOSTIC_SWORD.get()::m_7968_)
                    .withBackgroundLocation(Static.getModLocation("textures/gui/tabs/tab_items.png"))
                    .withTabsImage(Static.getModLocation("textures/gui/tabs/tabs.png"))
                    .m_257501_((itemDisplayParameters, output) -> {})
                    .m_257652_());
    /**
     * The icon comes from TEST_ITEM, whose registry id is test_sword, not test_item.
     */
    public static final RegistryObject<CreativeModeTab> DC_ITEM_CREATIVE = TAB.register("ixvitec_creative_item_tab",() ->
            ACCreativeModTab.builder()
                    .m_257941_(Component.m_237115_("ixvitec.creative_tab.creative_tab"))
                    .m_257737_(ACItem.TEST_ITEM.get()::m_7968_)
                    .withBackgroundLocation(Static.getModLocation("textures/gui/tabs/tab_items.png"))
                    .withTabsImage(Static.getModLocation("textures/gui/tabs/tabs.png"))
                    .m_257501_((itemDisplayParameters, output) -> {})
                    .m_257652_());
    /**
     * Craft tab with PATH_CRYSTAL as its icon; as in every tab here, the two-argument lambda
     * passed to the builder has an empty body.
     */
    public static final RegistryObject<CreativeModeTab> DC_ITEM_CRAFT = TAB.register("ixvitec_craft_item_tab",() ->
            ACCreativeModTab.builder()
                    .m_257941_(Component.m_237115_("ixvitec.creative_tab.craft_item"))
                    .m_257737_(ACItem.PATH_CRYSTAL.get()::m_7968_)
                    .withBackgroundLocation(Static.getModLocation("textures/gui/tabs/tab_items.png"))
                    .withTabsImage(Static.getModLocation("textures/gui/tabs/tabs.png"))
                    .m_257501_((itemDisplayParameters, output) -> {})
                    .m_257652_());
    /**
     * Magic tab with TRAILBLAZE_LENS as its icon; reading that field triggers initialisation of
     * ACItem, but get() still needs item registration to have run.
     */
    public static final RegistryObject<CreativeModeTab> DC_ITEM_MAGIC = TAB.register("ixvitec_magic_item_tab",() ->
            ACCreativeModTab.builder()
                    .m_257941_(Component.m_237115_("ixvitec.creative_tab.magic_item"))
                    .m_257737_(ACItem.TRAILBLAZE_LENS.get()::m_7968_)
                    .withBackgroundLocation(Static.getModLocation("textures/gui/tabs/tab_items.png"))
                    .withTabsImage(Static.getModLocation("textures/gui/tabs/tabs.png"))
                    .m_257501_((itemDisplayParameters, output) -> {})
                    .m_257652_());
    /**
     * Block tab; its icon PATH_ASCENSION_BLOCK is a BaseBlockItem wrapping
     * ACBlocks.PATH_ASCENSION_BLOCK, so that block must be registered as well.
     */
    public static final RegistryObject<CreativeModeTab> DC_ITEM_BLOCK = TAB.register("ixvitec_block_item_tab",() ->
            ACCreativeModTab.builder()
                    .m_257941_(Component.m_237115_("ixvitec.creative_tab.block_item"))
                    .m_257737_(ACItem.PATH_ASCENSION_BLOCK.get()::m_7968_)
                    .withBackgroundLocation(Static.getModLocation("textures/gui/tabs/tab_items.png"))
                    .withTabsImage(Static.getModLocation("textures/gui/tabs/tabs.png"))
                    .m_257501_((itemDisplayParameters, output) -> {})
                    .m_257652_());
}
