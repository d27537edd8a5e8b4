/*
 * Registers six creative mode tabs in a deferred register. Each one is built with
 * ACCreativeModTab's builder from a translated title, an icon taken from one of ACItem's items,
 * and the same background and tab sheet textures. A tab's supplier runs only at registration, so
 * the item handles it reads must be filled by then.
 */
package ixvitec.astralrail_cube.register;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.client.ACCreativeModTab;

public class ACTabs {
    public static final DeferredRegister<CreativeModeTab> TAB = DeferredRegister.create(Registries.f_279569_, "astralrail_cube");

    /**
     * The receiver in ACItem.COMBAT_TEST.get()::m_7968_ is evaluated when this builder runs, not
     * each time the icon is drawn, so the item must already be registered when this supplier
     * executes; otherwise RegistryObject.get() throws.
     */
    public static final RegistryObject<CreativeModeTab> DC_ITEM_ALL = TAB.register("ixvitec_all_item_tab", () -> ACCreativeModTab.builder()
            .m_257941_(Component.m_237115_("ixvitec.creative_tab.all_item_tab"))
            .m_257737_(ACItem.COMBAT_TEST.get()::m_7968_)
            .withBackgroundLocation(Static.getModLocation("textures/gui/tabs/tab_items.png"))
            .withTabsImage(Static.getModLocation("textures/gui/tabs/tabs.png"))
            .m_257501_((parameters, tabData) -> {})
            .m_257652_());
    /**
     * Same layout as the tab above, and every tab after it follows it too; only the id,
     * translation key and icon item differ.
     */
    public static final RegistryObject<CreativeModeTab> DC_ITEM_TOOLS = TAB.register("ixvitec_tool_tab", () -> ACCreativeModTab.builder()
            .m_257941_(Component.m_237115_("ixvitec.creative_tab.tools_tab"))
            .m_257737_(ACItem.PROGNOSTIC_SWORD.get()::m_7968_)
            .withBackgroundLocation(Static.getModLocation("textures/gui/tabs/tab_items.png"))
            .withTabsImage(Static.getModLocation("textures/gui/tabs/tabs.png"))
            .m_257501_((parameters, tabData) -> {})
            .m_257652_());

    public static final RegistryObject<CreativeModeTab> DC_ITEM_CREATIVE = TAB.register("ixvitec_creative_item_tab", () -> ACCreativeModTab.builder()
            .m_257941_(Component.m_237115_("ixvitec.creative_tab.creative_tab"))
            .m_257737_(ACItem.TEST_ITEM.get()::m_7968_)
            .withBackgroundLocation(Static.getModLocation("textures/gui/tabs/tab_items.png"))
            .withTabsImage(Static.getModLocation("textures/gui/tabs/tabs.png"))
            .m_257501_((parameters, tabData) -> {})
            .m_257652_());

    public static final RegistryObject<CreativeModeTab> DC_ITEM_CRAFT = TAB.register("ixvitec_craft_item_tab", () -> ACCreativeModTab.builder()
            .m_257941_(Component.m_237115_("ixvitec.creative_tab.craft_item"))
            .m_257737_(ACItem.PATH_CRYSTAL.get()::m_7968_)
            .withBackgroundLocation(Static.getModLocation("textures/gui/tabs/tab_items.png"))
            .withTabsImage(Static.getModLocation("textures/gui/tabs/tabs.png"))
            .m_257501_((parameters, tabData) -> {})
            .m_257652_());

    public static final RegistryObject<CreativeModeTab> DC_ITEM_MAGIC = TAB.register("ixvitec_magic_item_tab", () -> ACCreativeModTab.builder()
            .m_257941_(Component.m_237115_("ixvitec.creative_tab.magic_item"))
            .m_257737_(ACItem.TRAILBLAZE_LENS.get()::m_7968_)
            .withBackgroundLocation(Static.getModLocation("textures/gui/tabs/tab_items.png"))
            .withTabsImage(Static.getModLocation("textures/gui/tabs/tabs.png"))
            .m_257501_((parameters, tabData) -> {})
            .m_257652_());

    /**
     * The icon is the PATH_ASCENSION_BLOCK block item, which itself needs ACBlocks, so both the
     * block and the item must be registered before this tab is built.
     */
    public static final RegistryObject<CreativeModeTab> DC_ITEM_BLOCK = TAB.register("ixvitec_block_item_tab", () -> ACCreativeModTab.builder()
            .m_257941_(Component.m_237115_("ixvitec.creative_tab.block_item"))
            .m_257737_(ACItem.PATH_ASCENSION_BLOCK.get()::m_7968_)
            .withBackgroundLocation(Static.getModLocation("textures/gui/tabs/tab_items.png"))
            .withTabsImage(Static.getModLocation("textures/gui/tabs/tabs.png"))
            .m_257501_((parameters, tabData) -> {})
            .m_257652_());
}
