/*
 * Overrides death-related queries on the client's local player. While
 * PreservationBaseArmor.isAllArmorHas holds for it, shouldShowDeathScreen yields false and the
 * three overridden methods return fixed answers; otherwise the vanilla results pass through. The
 * armor check runs again on every call, so no state is kept and the effect ends as soon as the
 * check fails.
 */
package ixvitec.astralrail_cube.mixins;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ixvitec.astralrail_cube.common.items.armor.PreservationBaseArmor;

@Mixin(LocalPlayer.class)
public abstract class MixinLocalPlayer extends Player{
    /**
     * Typed LocalPlayer view of this instance, needed because the mixin class only extends Player.
     */
    @Unique
    private final LocalPlayer ac$player = (LocalPlayer)(Object) this;

    public MixinLocalPlayer(Level pLevel, BlockPos pPos, float pYRot, GameProfile pGameProfile) {
        super(pLevel, pPos, pYRot, pGameProfile);
    }

    /**
     * Runs at the method head; setting a return value cancels the vanilla logic, which is left
     * untouched when the check fails.
     */
    @Inject(method = "shouldShowDeathScreen", at = @At("HEAD"), cancellable = true)
    private void showDeathScreen(CallbackInfoReturnable<Boolean> cir){
        if (PreservationBaseArmor.isAllArmorHas(ac$player)){
            cir.setReturnValue(false);
        }
    }

    @Override
    public boolean m_6084_() {
        //用于不死，阻止死亡判定
        if (PreservationBaseArmor.isAllArmorHas(this.ac$player)) {
            return true;
        }
        return super.m_6084_();
    }

    @Override
    public boolean m_21224_() {
        //用于不死，阻止死亡判定
        if (PreservationBaseArmor.isAllArmorHas(this.ac$player)) {
            return false;
        }
        return super.m_21224_();
    }
    @Override
    public float m_21223_() {
        //用于不死，血量始终返回上限
        if (PreservationBaseArmor.isAllArmorHas(this.ac$player)) {
            // Reports the value of m_21233_ in place of the inherited result.
            return this.ac$player.m_21233_();
        }
        return super.m_21223_();
    }

}
