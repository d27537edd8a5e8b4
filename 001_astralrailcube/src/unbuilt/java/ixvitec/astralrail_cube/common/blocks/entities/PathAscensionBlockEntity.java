/*
 * Five-slot crafting station: slots 0-3 hold ingredients and slot 4 shows the output. Any
 * server-side change to an ingredient slot triggers updatePreview. That method looks up a matching
 * recipe, stores the result in currentResult and may fill or clear slot 4. onCrafting takes one
 * item from each non-empty ingredient slot and then previews again. The tick method retries the
 * preview every 20 time units when slot 4 is empty but a result is pending. The handler is exposed
 * as the item capability and saved to NBT along with currentResult.
 */
package ixvitec.astralrail_cube.common.blocks.entities;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

import ixvitec.astralrail_cube.common.menu.PathAscensionMenu;
import ixvitec.astralrail_cube.common.recipe.PathAscensionRecipe;
import ixvitec.astralrail_cube.common.register.ACBlockEntities;
import ixvitec.astralrail_cube.common.register.ACRecipeTypes;

public class PathAscensionBlockEntity extends BlockEntity implements MenuProvider {
    public static final int SLOT_COUNT = 5;
    /**
     * Last result the preview allowed; it is empty when no recipe matches or slot 4 cannot take
     * it, and it is only saved when non-empty.
     */
    private ItemStack currentResult = ItemStack.f_41583_;
    private final ItemStackHandler itemHandler = new ItemStackHandler(SLOT_COUNT) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
            // Slot 4 is excluded on purpose: forceSetOutputSlot writes slot 4, so previewing on
            // that change would re-enter updatePreview.
            if (slot < 4 && f_58857_ != null && !f_58857_.f_46443_) {
                updatePreview();
            }
        }

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Blocks insertion into slot 4 through the handler; forceSetOutputSlot uses
            // setStackInSlot, which does not pass through isItemValid.
            if (slot == 4) return false;
            return super.isItemValid(slot, stack);
        }

        @Override
        public int getSlotLimit(int slot) {
            return 64;
        }
    };

    private final LazyOptional<IItemHandler> lazyHandler = LazyOptional.of(() -> itemHandler);

    public PathAscensionBlockEntity(BlockPos pos, BlockState state) {
        super(ACBlockEntities.PATH_ASCENSION_BLOCK_ENTITY.get(), pos, state);
    }

    /**
     * Needs a non-null level, which is read without a check. The four inputs go into a temporary
     * container so the recipe manager can match them.
     */
    public void updatePreview() {
        Container tempContainer = new SimpleContainer(4);
        for (int i = 0; i < 4; i++) {
            tempContainer.m_6836_(i, itemHandler.getStackInSlot(i));
        }

        Optional<PathAscensionRecipe> recipeOpt = f_58857_.m_7465_()
                .m_44015_(ACRecipeTypes.PATH_ASCENSION.get(), tempContainer, f_58857_);

        if (recipeOpt.isPresent()) {
            PathAscensionRecipe recipe = recipeOpt.get();
            ItemStack result = recipe.getResultItem();

            ItemStack currentOutput = itemHandler.getStackInSlot(4);

            // An empty output slot gets a copy of the result, and currentResult keeps a separate
            // copy.
            if (currentOutput.m_41619_()) {
                currentResult = result.m_41777_();
                forceSetOutputSlot(result.m_41777_());
            }
            else if (ItemStack.m_150942_(currentOutput, result)) {
                // The output already holds the same item: it only fits if the total stays within
                // the stack's maximum size; for example 60 + 8 = 68 > 64 gives an empty
                // currentResult while slot 4 is left unchanged.
                if (currentOutput.m_41613_() + result.m_41613_() <= currentOutput.m_41741_()) {
                    currentResult = result.m_41777_();
                } else {
                    currentResult = ItemStack.f_41583_;
                }
            }
            else {
                currentResult = ItemStack.f_41583_;
                if (!currentOutput.m_41619_() && currentOutput.m_41613_() == 0) {
                    forceSetOutputSlot(ItemStack.f_41583_);
                }
            }
        } else {
            // With no matching recipe, both the pending result and any item in slot 4 are cleared.
            currentResult = ItemStack.f_41583_;
            if (!itemHandler.getStackInSlot(4).m_41619_()) {
                forceSetOutputSlot(ItemStack.f_41583_);
            }
        }

        m_6596_();
    }

    private void forceSetOutputSlot(ItemStack stack) {
        // This write fires onContentsChanged(4), which only marks the entity dirty because of the
        // slot < 4 guard.
        itemHandler.setStackInSlot(4, stack);
        m_6596_();
    }

    public void onCrafting() {
        // Crafting runs on the server only; a null level also returns early here.
        if (f_58857_ == null || f_58857_.f_46443_) return;

        Optional<PathAscensionRecipe> recipeOpt = findMatchingRecipe();
        if (recipeOpt.isPresent()) {
            PathAscensionRecipe recipe = recipeOpt.get();

            for (int i = 0; i < 4; i++) {
                ItemStack stack = itemHandler.getStackInSlot(i);
                if (!stack.m_41619_()) {
                    // The shrink changes the handler's stack in place without a change callback,
                    // so the preview has to be refreshed by hand right after.
                    stack.m_41774_(1); // 每个配方槽扣除一个
                }
            }

            // Refreshing after consumption lets currentResult and slot 4 match the reduced inputs.
            updatePreview();

            m_6596_();
        }
    }

    /**
     * Builds the same four-slot container as updatePreview and also needs a non-null level.
     */
    public Optional<PathAscensionRecipe> findMatchingRecipe() {
        Container tempContainer = new SimpleContainer(4);
        for (int i = 0; i < 4; i++) {
            tempContainer.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        return f_58857_.m_7465_().m_44015_(ACRecipeTypes.PATH_ASCENSION.get(), tempContainer, f_58857_);
    }

    @Override
    public @NotNull Component m_5446_() {
        // The title comes from a translation key, so the shown name depends on the language files.
        return Component.m_237115_("container.astralrail_cube.path_ascension.name");
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, @NotNull Inventory inventory, @NotNull Player player) {
        // The menu gets this entity directly so it can reach the handler and the preview.
        return new PathAscensionMenu(containerId, inventory, this);
    }

    public IItemHandler getItemHandler() {
        return itemHandler;
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // The same handler is returned for every side, including null.
            return lazyHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating the holder stops outside code from keeping a capability to a removed
        // entity.
        lazyHandler.invalidate();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // The inventory is always saved; currentResult is omitted when empty.
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        if (!currentResult.m_41619_()) {
            tag.m_128365_("currentResult", currentResult.m_41739_(new CompoundTag()));
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("inventory")) {
            itemHandler.deserializeNBT(tag.m_128469_("inventory"));
        }
        // If the key is missing, currentResult keeps its current value, which is empty for a
        // freshly created entity.
        if (tag.m_128441_("currentResult")) {
            currentResult = ItemStack.m_41712_(tag.m_128469_("currentResult"));
        }
    }

    public static void tick(Level level, BlockPos pos, BlockState state, PathAscensionBlockEntity be) {
        // Runs on the server only, when the level time is a multiple of 20 (for example 0, 20,
        // 40).
        if (!level.f_46443_ && level.m_46467_() % 20L == 0L) {
            // Retries only when slot 4 is empty while a result is still pending.
            if (be.itemHandler.getStackInSlot(4).m_41619_() && !be.currentResult.m_41619_()) {
                be.updatePreview();
            }
        }
    }

    /**
     * Returns the field itself rather than a copy.
     */
    public ItemStack getCurrentResult() {
        return currentResult;
    }
}
