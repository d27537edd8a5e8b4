/*
 * For every Item that implements IACItem, initializeClient also registers a client extension whose
 * font is always ModFont.INSTANCE. Other items are not affected.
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

import ixvitec.astralrail_cube.api.item.IACItem;
import ixvitec.astralrail_cube.client.ModFont;

@Mixin(Item.class)
public abstract class MixinItem {
    /**
     * This self-cast exists so the instanceof check can be made against the target Item, not
     * against the mixin class.
     */
    @Unique private final Item ac$item = (Item)(Object)this;

    /**
     * remap is off because initializeClient is a Forge method and not one of the game's own.
     */
    @Inject(method = "initializeClient",at = @At("HEAD"),remap = false)
    private void initClient(Consumer<IClientItemExtensions> consumer, CallbackInfo ci){
        if(ac$item instanceof IACItem){
            consumer.accept(new IClientItemExtensions() {
                @Override
                public @Nullable Font getFont(ItemStack stack, FontContext context) {
                    return ModFont.INSTANCE;
                }
            });
        }

    }
}
