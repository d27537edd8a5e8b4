/*
 * Hooks the start of a player's attack. Part entities are resolved to their parent, a
 * PlayerAttackEvent is posted on the Forge bus, and if the stack from m_21205_ holds an IACItem,
 * that item's leftClickTarget runs with the resolved target.
 */
package ixvitec.astralrail_cube.mixins;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.entity.PartEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ixvitec.astralrail_cube.api.item.IACItem;
import ixvitec.astralrail_cube.events.PlayerAttackEvent;

@Mixin(Player.class)
public abstract class MixinPlayer {
    @Unique
    private final Player ac$player = (Player) (Object)this;
    @Inject(method = "attack", at = @At("HEAD"), cancellable = true)
    private void onAttack(Entity pTarget, CallbackInfo ci) {
        Entity target = pTarget;
        // Multipart pieces are swapped for their parent, so listeners and items see the whole
        // entity.
        if (pTarget instanceof PartEntity<?> partEntity){
            target = partEntity.getParent();
        }
        PlayerAttackEvent event = new PlayerAttackEvent(target,this.ac$player);
        MinecraftForge.EVENT_BUS.post(event);
        // Cancelling stops only the vanilla attack; the IACItem step below still runs.
        if (event.isCanceled()){
            ci.cancel();
        }
        ItemStack stack = this.ac$player.m_21205_();
        if (stack.m_41720_() instanceof IACItem item){
            item.leftClickTarget(target,this.ac$player);
            this.ac$player.f_20919_ = 0;
        }
    }

}
