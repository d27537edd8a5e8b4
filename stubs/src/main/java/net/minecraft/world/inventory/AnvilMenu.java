// Stand-in for Minecraft's net.minecraft.world.inventory.AnvilMenu (not the real game): an item combiner with a level cost; vanilla repair rules are not modelled.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AnvilMenu extends ItemCombinerMenu {
    /** repairItemCountCost. */
    public int f_39000_;
    /** cost. */
    private final DataSlot f_39002_ = DataSlot.m_39401_();

    public AnvilMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.f_39287_);
    }

    public AnvilMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(null, containerId, inventory, access);
        m_38895_(f_39002_);
    }

    /** getCost(). */
    public int m_39028_() {
        return f_39002_.m_6501_();
    }

    /** mayPickup: creative players always, others when they have the levels and the cost is positive. */
    @Override
    protected boolean m_6560_(Player player, boolean hasStack) {
        return (player.m_150110_().f_35937_ || player.f_36078_ >= f_39002_.m_6501_()) && f_39002_.m_6501_() > 0;
    }

    /** onTake: charges the cost and empties the inputs. */
    @Override
    protected void m_142365_(Player player, ItemStack stack) {
        if (!player.m_150110_().f_35937_) player.f_36078_ -= f_39002_.m_6501_();
        f_39769_.m_6836_(0, ItemStack.f_41583_);
        f_39769_.m_6836_(1, ItemStack.f_41583_);
        f_39002_.m_6422_(0);
    }
}
