/*
 * Client-side counterpart of the armor invulnerability. While PreservationBaseArmor.isAllArmorHas
 * is true for this LocalPlayer, HEAD injections suppress the death screen, the death tick and
 * respawn. Overridden members also return fixed answers or skip m_6667_. Without the full set,
 * each path defers to the vanilla or inherited behavior.
 */
package ixvitec.astralrail_cube.mixins;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ixvitec.astralrail_cube.common.items.armor.PreservationBaseArmor;

@Mixin(LocalPlayer.class)
public abstract class MixinLocalPlayer extends Player {
    @Unique
    private final LocalPlayer ac$player = (LocalPlayer) (Object) this;

    public MixinLocalPlayer(Level p_219727_, BlockPos p_219728_, float p_219729_, GameProfile p_219730_) {
        super(p_219727_, p_219728_, p_219729_, p_219730_);
    }

    /**
     * Returning false at HEAD keeps the death screen hidden for full-armor holders, whatever the
     * vanilla check would decide.
     */
    @Inject(method = "shouldShowDeathScreen" ,at = @At("HEAD"), cancellable = true)
    private void showDeathScreen(CallbackInfoReturnable<Boolean> cir) {
        if (PreservationBaseArmor.isAllArmorHas(ac$player)) {
            cir.setReturnValue(false);
        }
    }

    /**
     * These overrides replace the inherited members for LocalPlayer. Each one checks the armor set
     * first and otherwise falls back to super.
     */
    @Override
    public boolean m_6084_() {
        if (PreservationBaseArmor.isAllArmorHas(ac$player)){
            return true;
        }
        return super.m_6084_();
    }

    @Override
    public boolean m_21224_() {
        if (PreservationBaseArmor.isAllArmorHas(ac$player)){
            return false;
        }
        return super.m_21224_();
    }

    /**
     * Full-armor holders report m_21233_() instead of the inherited health value.
     */
    @Override
    public float m_21223_() {
        if (PreservationBaseArmor.isAllArmorHas(ac$player)){
            return ac$player.m_21233_();
        }
        return super.m_21223_();
    }

    @Inject(method = "tickDeath" ,at = @At("HEAD"), cancellable = true)
    private void tickDeath(CallbackInfo ci) {
        if (PreservationBaseArmor.isAllArmorHas(ac$player)) {
            ci.cancel();
        }
    }

    /**
     * The super call is skipped entirely for full-armor holders, so none of the inherited m_6667_
     * logic runs for them.
     */
    @Override
    public void m_6667_(DamageSource pCause) {
        if (!PreservationBaseArmor.isAllArmorHas(ac$player)) {
            super.m_6667_(pCause);
        }
    }

    /**
     * Cancels the respawn request while the full set is worn.
     */
    @Inject(method = "respawn" ,at = @At("HEAD"), cancellable = true)
    private void respawn(CallbackInfo ci) {
        if (PreservationBaseArmor.isAllArmorHas(ac$player)) {
            ci.cancel();
        }
    }
}
