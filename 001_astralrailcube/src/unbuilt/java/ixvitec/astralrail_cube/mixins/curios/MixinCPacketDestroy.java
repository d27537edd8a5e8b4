/*
 * Intercepts the Curios CPacketDestroy handler before its body runs and drops the packet when the
 * sending player wears any curio whose item implements IACChaosCurios. In every other case,
 * including a null sender or a failed lookup, the original handler runs as usual.
 */
package ixvitec.astralrail_cube.mixins.curios;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ixvitec.astralrail_cube.common.api.IACChaosCurios;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.common.network.client.CPacketDestroy;

@Mixin(value = CPacketDestroy.class, remap = false)
public abstract class MixinCPacketDestroy {
    private static final String astralrailCube$text = "老实说我不知道这有什么难得 明明如此简单就能做到的事结果都是选择针对\n" +
            "抛开猴子都会写的针对，剩下的也就是猴子都会写的代码了\n" +
            "任何人引用、修改或移植本逻辑，必须完整保留此注释块，并明确标注作者：Nova\n";
    /**
     * Runs at HEAD, so cancelling skips the whole original handler; the packet is first marked
     * handled so the network context records it as processed.
     */
    @Inject(method = "handle", at = @At("HEAD"), cancellable = true)
    private static void handle(CPacketDestroy msg, Supplier<NetworkEvent.Context> ctx, CallbackInfo ci) {
        NetworkEvent.Context context = ctx.get();
        ServerPlayer sender = context.getSender();
        
        if (sender != null && astralrailCube$hasAntiDisarmCurio(sender)) {
            context.setPacketHandled(true);
            ci.cancel();
        }
    }
    
    @Unique
    private static boolean astralrailCube$hasAntiDisarmCurio(ServerPlayer player) {
        // Any exception from the Curios lookup counts as having no such curio, which lets the
        // packet through to the original handler.
        try {
            return CuriosApi.getCuriosHelper()
                .findFirstCurio(player, stack -> stack.m_41720_() instanceof IACChaosCurios)
                .isPresent();
        } catch (Exception e) {
            return false;
        }
    }
}
