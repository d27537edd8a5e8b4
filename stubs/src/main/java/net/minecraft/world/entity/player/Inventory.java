// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory (not the real game): 36 item slots, 4 armor slots and
// the offhand slot; plain state.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public final NonNullList<ItemStack> items = f_35974_, armor = f_35975_, offhand = f_35976_;
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) { this.f_35978_ = player; }

    public net.minecraft.network.chat.Component m_5446_() { return net.minecraft.network.chat.Component.m_237115_("container.inventory"); }
    public net.minecraft.network.chat.Component getDisplayName() { return m_5446_(); }
    public net.minecraft.network.chat.Component m_7755_() { return m_5446_(); }

    public static int m_36059_() { return 9; }
    public ItemStack m_36056_() { return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }
    public ItemStack getSelected() { return m_36056_(); }
    public ItemStack m_36052_(int slot) { return f_35975_.get(slot); }
    public int m_36030_(ItemStack stack) {
        for (int i = 0; i < f_35974_.size(); i++) if (!f_35974_.get(i).m_41619_() && ItemStack.m_150942_(f_35974_.get(i), stack)) return i;
        return -1;
    }
    public int m_36050_() { for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) return i; return -1; }
    public int getFreeSlot() { return m_36050_(); }
    /** add(stack): merges into matching stacks, then empty slots; the stack passed in is shrunk by what was stored. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        // Merges into the 36 main slots in index order only; the game first tops up the selected
        // hotbar slot, then the offhand, then the rest.
        for (ItemStack s : f_35974_) {
            if (stack.m_41619_()) break;
            if (!s.m_41619_() && ItemStack.m_150942_(s, stack) && s.m_41613_() < s.m_41741_()) {
                int n = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
                s.m_41769_(n); stack.m_41774_(n);
            }
        }
        while (!stack.m_41619_()) {
            int free = m_36050_();
            if (free < 0) return false;
            int n = Math.min(stack.m_41613_(), stack.m_41741_());
            ItemStack put = stack.m_41777_(); put.m_41764_(n);
            f_35974_.set(free, put); stack.m_41774_(n);
        }
        return true;
    }
    public boolean add(ItemStack stack) { return m_36054_(stack); }
    /**
     * Anything that doesn't fit is left in the passed stack; the game drops that rest at the
     * player.
     */
    public void m_150079_(ItemStack stack) { m_36054_(stack); }
    public void placeItemBackInInventory(ItemStack stack) { m_150079_(stack); }
    public void m_36057_(ItemStack stack) {
        for (NonNullList<ItemStack> l : compartments) for (int i = 0; i < l.size(); i++) if (l.get(i) == stack) { l.set(i, ItemStack.f_41583_); return; }
    }
    public void removeItem(ItemStack stack) { m_36057_(stack); }
    public boolean m_36063_(ItemStack stack) {
        for (NonNullList<ItemStack> l : compartments) for (ItemStack s : l) if (!s.m_41619_() && ItemStack.m_150942_(s, stack)) return true;
        return false;
    }
    public boolean contains(ItemStack stack) { return m_36063_(stack); }

    @Override public int m_6643_() { return f_35974_.size() + f_35975_.size() + f_35976_.size(); }
    @Override public boolean m_7983_() {
        for (NonNullList<ItemStack> l : compartments) for (ItemStack s : l) if (!s.m_41619_()) return false;
        return true;
    }
    @Override public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> l : compartments) { if (slot < l.size()) return l.get(slot); slot -= l.size(); }
        return ItemStack.f_41583_;
    }
    @Override public void m_6836_(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> l : compartments) { if (slot < l.size()) { l.set(slot, stack); return; } slot -= l.size(); }
    }
    /**
     * Always true in this stub; the game's inventory is valid only while its player is not removed
     * and is within 8 blocks.
     */
    @Override public boolean m_6542_(Player player) { return true; }
    @Override public void m_6211_() { for (NonNullList<ItemStack> l : compartments) for (int i = 0; i < l.size(); i++) l.set(i, ItemStack.f_41583_); }
}
