/*
 * Makes setStackInSlot on every Forge ItemStackHandler a no-op while a server is running and the
 * target slot holds an item implementing IACChaosCurios, so such a stack can be neither cleared
 * nor replaced. The current slot content is read from the private stacks list through a reflected
 * field cached in a static. Any failure in that read lets the write go through.
 */
package ixvitec.astralrail_cube.mixins.curios;

import java.lang.reflect.Field;

import net.minecraft.core.NonNullList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ixvitec.astralrail_cube.common.api.IACChaosCurios;

@Mixin(value = ItemStackHandler.class, remap = false)
public class MixinItemStackHandler {
    @Unique
    private static final String astralrailCube$text = "老实说我不知道这有什么难得 明明如此简单就能做到的事结果都是选择针对\n" +
            "抛开猴子都会写的针对，剩下的也就是猴子都会写的代码了\n" +
            "任何人引用、修改或移植本逻辑，必须完整保留此注释块，并明确标注作者：Nova\n";
    /**
     * Resolved on first use and then shared by all instances; it stays null until the first
     * setStackInSlot call that reaches the lookup.
     */
    @Unique
    private static Field astralrailCube$stacksField = null;
    
    @Inject(method = "setStackInSlot", at = @At("HEAD"), cancellable = true)
    private void preventClear(int slot, ItemStack stack, CallbackInfo ci) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no current server, for example on a pure client, writes are never blocked.
        if (server == null) return;
        
        // 通过反射直接读取 stacks 字段中的原始物品
        ItemStack current = astralrailCube$getRawStack(slot);
        if (current == null || current.m_41619_()) return;
        
        // 只有 IACChaosCurios 的栏位不能被清空
        // 普通 Curios 饰品可以被正常脱下/更换
        if (current.m_41720_() instanceof IACChaosCurios) {
            ci.cancel();
        }
    }
    
    @Unique
    private ItemStack astralrailCube$getRawStack(int slot) {
        try {
            if (astralrailCube$stacksField == null) {
                astralrailCube$stacksField = ItemStackHandler.class.getDeclaredField("stacks");
                astralrailCube$stacksField.setAccessible(true);
            }
            NonNullList<ItemStack> stacks = (NonNullList<ItemStack>) astralrailCube$stacksField.get(this);
            // A slot at or past the list size yields null. A negative slot makes get throw, which
            // the catch also turns into null, so both cases leave the write allowed.
            return stacks != null && slot < stacks.size() ? stacks.get(slot) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
