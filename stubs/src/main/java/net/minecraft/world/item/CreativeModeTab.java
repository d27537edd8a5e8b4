// Stand-in for Minecraft's net.minecraft.world.item.CreativeModeTab (not the real game): a titled tab with an icon and a generator of its items.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;
    private final ResourceLocation backgroundLocation;
    private final ResourceLocation tabsImage;
    private final boolean showTitle;
    private final int labelColor;
    private ItemStack iconItemStack;
    private final List<ItemStack> displayItems = new ArrayList<>();

    protected CreativeModeTab(CreativeModeTab.Builder builder) {
        this.displayName = builder.displayName;
        this.iconGenerator = builder.iconGenerator;
        this.displayItemsGenerator = builder.displayItemsGenerator;
        this.backgroundLocation = builder.backgroundLocation;
        this.tabsImage = builder.tabsImage;
        this.showTitle = builder.showTitle;
        this.labelColor = builder.labelColor;
    }

    public static CreativeModeTab.Builder builder() {
        return new CreativeModeTab.Builder();
    }

    /** getDisplayName(). */
    public Component m_40786_() {
        return displayName;
    }

    /** getIconItem(): built once from the icon supplier. */
    public ItemStack m_40787_() {
        if (iconItemStack == null) iconItemStack = iconGenerator.get();
        return iconItemStack;
    }

    /** showTitle(). */
    public boolean m_40790_() {
        return showTitle;
    }

    public boolean showTitle() {
        return showTitle;
    }

    public ResourceLocation getBackgroundLocation() {
        return backgroundLocation;
    }

    public ResourceLocation getTabsImage() {
        return tabsImage;
    }

    public int getLabelColor() {
        return labelColor;
    }

    /** buildContents(parameters): runs the display-items generator into this tab's list. */
    public void m_269498_(ItemDisplayParameters parameters) {
        displayItems.clear();
        // The visibility argument is ignored here, unlike the game, which sorts each stack into
        // the tab list or the search list by it and rejects a stack added twice; this stub appends
        // every stack, duplicates included, to the one list, so search-only stacks also show in
        // the tab.
        displayItemsGenerator.m_257865_(parameters, (stack, visibility) -> displayItems.add(stack));
    }

    /** getDisplayItems(). */
    public Collection<ItemStack> m_260957_() {
        return displayItems;
    }

    public static class Builder {
        private Component displayName = Component.m_237119_();
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> { };
        private ResourceLocation backgroundLocation = ResourceLocation.m_214293_("minecraft", "textures/gui/container/creative_inventory/tab_items.png");
        private ResourceLocation tabsImage = ResourceLocation.m_214293_("minecraft", "textures/gui/container/creative_inventory/tabs.png");
        private boolean showTitle = true;
        private int labelColor = 4210752;

        /** title(component). */
        public Builder m_257941_(Component displayName) {
            this.displayName = displayName;
            return this;
        }

        /** icon(supplier). */
        public Builder m_257737_(Supplier<ItemStack> iconGenerator) {
            this.iconGenerator = iconGenerator;
            return this;
        }

        /** displayItems(generator). */
        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        /** hideTitle(). */
        public Builder m_257623_() {
            this.showTitle = false;
            return this;
        }

        public Builder withBackgroundLocation(ResourceLocation location) {
            this.backgroundLocation = location;
            return this;
        }

        public Builder withTabsImage(ResourceLocation location) {
            this.tabsImage = location;
            return this;
        }

        public Builder withLabelColor(int color) {
            this.labelColor = color;
            return this;
        }

        /** build(). */
        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        /** accept(parameters, output). */
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    public record ItemDisplayParameters(FeatureFlagSet enabledFeatures, boolean hasPermissions) {
    }

    @FunctionalInterface
    public interface Output {
        /** accept(stack, visibility). */
        void m_246267_(ItemStack stack, TabVisibility visibility);

        /** accept(stack). */
        default void m_246342_(ItemStack stack) {
            m_246267_(stack, TabVisibility.PARENT_AND_SEARCH_TABS);
        }
    }

    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS,
        PARENT_TAB_ONLY,
        SEARCH_TAB_ONLY
    }
}
