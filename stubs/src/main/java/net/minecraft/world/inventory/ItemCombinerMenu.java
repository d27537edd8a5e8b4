// Stand-in for Minecraft's net.minecraft.world.inventory.ItemCombinerMenu (not the real game): two input slots and a result slot.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
    /** resultSlots. */
    protected final ResultContainer f_39768_ = new ResultContainer();
    /** inputSlots. */
    protected final Container f_39769_;
    /** access. */
    protected final ContainerLevelAccess f_39770_;
    /** player. */
    protected final Player f_39771_;

    public ItemCombinerMenu(@Nullable MenuType<?> type, int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(type, containerId);
        this.f_39770_ = access;
        this.f_39771_ = inventory.f_35978_;
        this.f_39769_ = new SimpleContainer(2) {
            @Override
            public void m_6596_() {
                super.m_6596_();
                ItemCombinerMenu.this.m_6199_(this);
            }
        };
        // The game takes this layout from a slot definition and then adds the player's inventory
        // slots; here the three positions are fixed and no inventory slots follow, so menu indexes
        // end at 2.
        m_38897_(new Slot(f_39769_, 0, 27, 47));
        m_38897_(new Slot(f_39769_, 1, 76, 47));
        m_38897_(new Slot(f_39768_, 0, 134, 47) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }

            @Override
            public boolean m_8010_(Player player) {
                return ItemCombinerMenu.this.m_6560_(player, m_6657_());
            }

            @Override
            public void m_142406_(Player player, ItemStack stack) {
                ItemCombinerMenu.this.m_142365_(player, stack);
            }
        });
    }

    /** createResult(). */
    public void m_6640_() {
    }

    /** mayPickup(player, hasStack). */
    protected boolean m_6560_(Player player, boolean hasStack) {
        return hasStack;
    }

    /** onTake(player, stack). */
    protected void m_142365_(Player player, ItemStack stack) {
    }

    @Override
    public void m_6199_(Container container) {
        super.m_6199_(container);
        if (container == f_39769_) m_6640_();
    }
}
