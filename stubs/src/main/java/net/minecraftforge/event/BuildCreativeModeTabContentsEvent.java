// Stand-in for Forge's net.minecraftforge.event.BuildCreativeModeTabContentsEvent (not the real library): collects a creative tab's stacks.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.IModBusEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryManager;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
    private final CreativeModeTab tab;
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> entries = new ArrayList<>();
    private final List<CreativeModeTab.TabVisibility> visibilities = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, ResourceKey<CreativeModeTab> tabKey) {
        this.tab = tab;
        this.tabKey = tabKey;
    }

    /**
     * Host hook: posts the event once for every creative tab registered in the creative_mode_tab registry and returns
     * the events (each holding the stacks the listeners added).
     */
    public static List<BuildCreativeModeTabContentsEvent> fireAll(IEventBus modBus) {
        List<BuildCreativeModeTabContentsEvent> out = new ArrayList<>();
        ForgeRegistry<CreativeModeTab> tabs = RegistryManager.ACTIVE.getRegistry(
                net.minecraft.resources.ResourceLocation.m_214293_("minecraft", "creative_mode_tab"));
        if (tabs == null) {
            return out;
        }
        for (var entry : tabs.getEntries()) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(entry.getValue(), entry.getKey());
            modBus.post(event);
            out.add(event);
        }
        return out;
    }

    public CreativeModeTab getTab() {
        return tab;
    }

    public ResourceKey<CreativeModeTab> getTabKey() {
        return tabKey;
    }

    /** accept(ItemStack): adds the stack, shown in the tab and in search. */
    public void m_246342_(ItemStack stack) {
        m_246267_(stack, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
    }

    /** accept(ItemStack, TabVisibility). */
    public void m_246267_(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        entries.add(stack);
        visibilities.add(visibility);
    }

    public List<ItemStack> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    public List<CreativeModeTab.TabVisibility> getVisibilities() {
        return Collections.unmodifiableList(visibilities);
    }
}
