/*
 * Overrides ServerPlayer behaviour while PreservationBaseArmor.isAllArmorHas is true for this
 * player, and defers to the inherited Player code otherwise. The predicate is evaluated again on
 * every call and nothing is cached, so the effect follows its current result at once. Two
 * overrides return fixed answers, one returns the player's m_21233_ value, two skip their
 * inherited body entirely, and die is cancelled before its body runs.
 */
package ixvitec.astralrail_cube.mixins;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ixvitec.astralrail_cube.common.items.armor.PreservationBaseArmor;

@Mixin(ServerPlayer.class)
public abstract class MixinServerPlayer extends Player {

    public MixinServerPlayer(Level pLevel, BlockPos pPos, float pYRot, GameProfile pGameProfile) {
        super(pLevel, pPos, pYRot, pGameProfile);
    }

    /**
     * Cast through Object because the mixin class is not a ServerPlayer at compile time, while at
     * runtime this instance is the ServerPlayer.
     */
    @Unique
    private final ServerPlayer ac$player = (ServerPlayer) (Object) this;

    @Override
    public boolean m_6084_() {
        if (PreservationBaseArmor.isAllArmorHas(ac$player))
            return true;
        return super.m_6084_();
    }

    @Override
    public boolean m_21224_() {
        if (PreservationBaseArmor.isAllArmorHas(ac$player))
            return false;
        return super.m_21224_();
    }

    @Override
    public float m_21223_() {
        if (PreservationBaseArmor.isAllArmorHas(ac$player))
            return this.ac$player.m_21233_();
        return super.m_21223_();
    }

    @Override
    public void m_6153_() {
        if (!PreservationBaseArmor.isAllArmorHas(ac$player))
            super.m_6153_();
    }

    @Override
    public void m_7583_() {
        if (!PreservationBaseArmor.isAllArmorHas(ac$player))
            super.m_7583_();
    }

    /**
     * Cancelling at the head means none of die's own code runs while the predicate holds.
     */
    @Inject(method = "die", at = @At("HEAD"), cancellable = true)
    private void die(DamageSource pCause, CallbackInfo ci) {
        if (PreservationBaseArmor.isAllArmorHas(ac$player))
            ci.cancel();
    }
}
