/*
 * Registers five creative mode tabs, each with a translatable title, an icon taken from an ACItem
 * entry and a lambda that fills its contents. Only the first tab adds anything, and only while
 * Static.isInDevEnvironment is true: a single prepared sign stack carrying NBT. Each tab supplier
 * runs when the register fires, and that is when the ACItem entries used for icons are resolved.
 */
package ixvitec.astralrail_cube.register;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import ixvitec.astralrail_cube.Static;

public class ACTabs {
    public static final DeferredRegister<CreativeModeTab> TAB =
            DeferredRegister.create(Registries.f_279569_, "astralrail_cube");

    /**
     * The expression ACItem.COMBAT_TEST.get()::m_7968_ calls get() once, when this builder
     * supplier runs, and binds the method reference to that item. The item entry must already be
     * registered then, or get() throws.
     */
    public static final RegistryObject<CreativeModeTab> DC_ITEM_ALL = TAB.register("ixvitec_all_item_tab",
            () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("ixvitec.creative_tab.all_item_tab"))
                    .m_257737_(ACItem.COMBAT_TEST.get()::m_7968_).m_257501_((parameters, tabData) -> {
                        if(Static.isInDevEnvironment) {
                            //dev mode
                            ItemStack stack = new ItemStack(Items.f_42438_);

                            // The stack's NBT is assembled bottom-up. The sign data goes under
                            // BlockEntityTag, which the game copies onto the sign block entity
                            // when it is placed, and the name and lore go under display.
                            CompoundTag tag = new CompoundTag();

                            CompoundTag blockEntityTag = new CompoundTag();
                            // Players cannot edit a waxed sign after it is placed, so the text set
                            // here stays as given.
                            blockEntityTag.m_128379_("is_waxed",true);

                            CompoundTag frontText = new CompoundTag();
                            ListTag messages = new ListTag();

                            // Sign lines and display text are stored as JSON strings, so each
                            // component is serialized first. Clicking this line runs "/op Dev"
                            // through the component's click event.
                            StringTag line1 = StringTag.m_129297_(Component.Serializer.m_130703_(
                                    Component.m_237113_("§a[Click to get OP]")
                                            .m_130940_(ChatFormatting.AQUA)
                                            .m_130948_(Style.f_131099_.m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/op Dev")))
                            ));

                            messages.add(line1);
                            // This line is written directly as a JSON string literal instead of
                            // going through the serializer.
                            messages.add(StringTag.m_129297_("\"\\u00A77Developer Mode\""));
                            // Pads the list to four entries, one for each line on a sign face.
                            messages.add(StringTag.m_129297_("\"\""));
                            messages.add(StringTag.m_129297_("\"\""));

                            frontText.m_128365_("messages",messages);
                            blockEntityTag.m_128365_("front_text",frontText);
                            tag.m_128365_("BlockEntityTag",blockEntityTag);

                            CompoundTag displayTag = new CompoundTag();
                            displayTag.m_128359_("Name",Component.Serializer.m_130703_(Component.m_237113_("§c§l[DEV] §eOP权限牌")));
                            tag.m_128365_("display",displayTag);

                            ListTag loreList = new ListTag();
                            loreList.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("§7/op Dev"))));
                            loreList.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("§c§l only dev mode"))));
                            displayTag.m_128365_("Lore",loreList);

                            // The finished tag is attached before tabData receives the stack. When
                            // the dev flag is false, this lambda adds nothing.
                            stack.m_41751_(tag);

                            tabData.m_246342_(stack);
                        }
                    }).m_257652_()
    );

    /**
     * The remaining tabs follow the same pattern with different titles and icons. Their content
     * lambdas are empty, so they add no items themselves.
     */
    public static final RegistryObject<CreativeModeTab> DC_ITEM_TOOLS = TAB.register("ixvitec_tool_tab",
            () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("ixvitec.creative_tab.tools_tab"))
                    .m_257737_(ACItem.PROGNOSTIC_SWORD.get()::m_7968_).m_257501_((parameters, tabData) -> {

                    }).m_257652_()
    );

    public static final RegistryObject<CreativeModeTab> DC_ITEM_CREATIVE = TAB.register("ixvitec_creative_item_tab",
            () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("ixvitec.creative_tab.creative_tab"))
                    .m_257737_(ACItem.TEST_ITEM.get()::m_7968_)
                    .m_257501_((parameters, tabData) -> {

                    }).m_257652_()
    );

    public static final RegistryObject<CreativeModeTab> DC_ITEM_CRAFT = TAB.register("ixvitec_craft_item_tab",
            () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("ixvitec.creative_tab.craft_item"))
                    .m_257737_(ACItem.PATH_CRYSTAL.get()::m_7968_)
                    .m_257501_((parameters, tabData) -> {

                    }).m_257652_()
    );

    public static final RegistryObject<CreativeModeTab> DC_ITEM_MAGIC = TAB.register("ixvitec_magic_item_tab",
            () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("ixvitec.creative_tab.magic_item"))
                    .m_257737_(ACItem.TRAILBLAZE_LENS.get()::m_7968_)
                    .m_257501_((parameters, tabData) -> {

                    }).m_257652_()
    );
}
