/*
 * Gives each Item that implements IACItem a client extension whose getFont returns
 * ModFont.INSTANCE, while other items are left unchanged. The hook runs at the head of
 * initializeClient, before the item's own registrations.
 */
package ixvitec.astralrail_cube.mixins;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ixvitec.astralrail_cube.client.ModFont;
import ixvitec.astralrail_cube.common.api.IACItem;

@Mixin(Item.class)
public abstract class MixinItem {
    @Unique
    private final Item ac$item = (Item) (Object) this;

    @Inject(method = "initializeClient", at = @At("HEAD"), remap = false)
    private void initClient(Consumer<IClientItemExtensions> data, CallbackInfo ci) {
        if (ac$item instanceof IACItem) {
            data.accept(new IClientItemExtensions() {
                @Override
                public @Nullable Font getFont(ItemStack stack, FontContext context) {
                    return ModFont.INSTANCE;
                }
            });
        }
    }
}
