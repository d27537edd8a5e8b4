/*
 * Declares five creative tabs in one DeferredRegister. Each is built lazily by a supplier from
 * ACCreativeModTab.builder(), with a title key, an item icon, the shared background and tab
 * images, and a content callback. All five content callbacks are empty, so nothing here places
 * items in any tab. The icons reach into ACItem, so ACItem's register must have filled those
 * entries before any tab supplier runs.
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

    public static final DeferredRegister<CreativeModeTab> TAB =
            DeferredRegister.create(Registries.f_279569_, "astralrail_cube");
    
    /**
     * The registry id (ixvitec_all_item_tab) and the translation key
     * (ixvitec.creative_tab.all_item_tab) are separate strings, so renaming one leaves the other
     * unchanged; the other tabs follow the same split.
     */
    public static final RegistryObject<CreativeModeTab> DC_ITEM_ALL = TAB.register("ixvitec_all_item_tab",
            () -> ACCreativeModTab.builder()
                    .m_257941_(Component.m_237115_("ixvitec.creative_tab.all_item_tab")) //标题
                    .m_257737_(ACItem.COMBAT_TEST.get()::m_7968_) //设置图标
                    .withBackgroundLocation(Static.getModLocation("textures/gui/tabs/tab_items.png"))
                    .withTabsImage(Static.getModLocation("textures/gui/tabs/tabs.png"))
                    .m_257501_((parameters, tabData) -> {}) //内容填充方法
                    .m_257652_() //构建
    );

    public static final RegistryObject<CreativeModeTab> DC_ITEM_TOOLS = TAB.register("ixvitec_tool_tab",
            () -> ACCreativeModTab.builder()
                    .m_257941_(Component.m_237115_("ixvitec.creative_tab.tools_tab")) //标题
                    .m_257737_(ACItem.PROGNOSTIC_SWORD.get()::m_7968_) //设置图标
                    .withBackgroundLocation(Static.getModLocation("textures/gui/tabs/tab_items.png"))
                    .withTabsImage(Static.getModLocation("textures/gui/tabs/tabs.png"))
                    .m_257501_((parameters, tabData) -> {}) //内容填充方法
                    .m_257652_() //构建
    );

    public static final RegistryObject<CreativeModeTab> DC_ITEM_CREATIVE = TAB.register("ixvitec_creative_item_tab",
            () -> ACCreativeModTab.builder()
                    .m_257941_(Component.m_237115_("ixvitec.creative_tab.creative_tab")) //标题
                    .m_257737_(ACItem.TEST_ITEM.get()::m_7968_) //设置图标
                    .withBackgroundLocation(Static.getModLocation("textures/gui/tabs/tab_items.png"))
                    .withTabsImage(Static.getModLocation("textures/gui/tabs/tabs.png"))
                    .m_257501_((parameters, tabData) -> {}) //内容填充方法
                    .m_257652_() //构建
    );

    public static final RegistryObject<CreativeModeTab> DC_ITEM_CRAFT = TAB.register("ixvitec_craft_item_tab",
            () -> ACCreativeModTab.builder()
                    .m_257941_(Component.m_237115_("ixvitec.creative_tab.craft_item")) //标题
                    .m_257737_(ACItem.PATH_CRYSTAL.get()::m_7968_) //设置图标
                    .withBackgroundLocation(Static.getModLocation("textures/gui/tabs/tab_items.png"))
                    .withTabsImage(Static.getModLocation("textures/gui/tabs/tabs.png"))
                    .m_257501_((parameters, tabData) -> {}) //内容填充方法
                    .m_257652_() //构建
    );

    /**
     * The magic tab's icon comes from TRAILBLAZE_LENS, which ACItem assigns in its static block,
     * so the field holds its RegistryObject once ACItem has finished loading.
     */
    public static final RegistryObject<CreativeModeTab> DC_ITEM_MAGIC = TAB.register("ixvitec_magic_item_tab",
            () -> ACCreativeModTab.builder()
                    .m_257941_(Component.m_237115_("ixvitec.creative_tab.magic_item")) //标题
                    .m_257737_(ACItem.TRAILBLAZE_LENS.get()::m_7968_) //设置图标
                    .withBackgroundLocation(Static.getModLocation("textures/gui/tabs/tab_items.png"))
                    .withTabsImage(Static.getModLocation("textures/gui/tabs/tabs.png"))
                    .m_257501_((parameters, tabData) -> {}) //内容填充方法
                    .m_257652_() //构建
    );

}
