/*
 * Server-side counterpart of the local-player patch. While PreservationBaseArmor.isAllArmorHas
 * holds for this ServerPlayer, the three overridden methods return fixed answers (true, false, and
 * the value of m_21233_); otherwise they defer to Player's versions.
 */
package ixvitec.astralrail_cube.mixins;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

import ixvitec.astralrail_cube.common.items.armor.PreservationBaseArmor;

@Mixin(ServerPlayer.class)
public abstract class MixinServerPlayer extends Player{
    @Unique
    private final ServerPlayer ac$player = (ServerPlayer)(Object) this;

    public MixinServerPlayer(Level pLevel, BlockPos pPos, float pYRot, GameProfile pGameProfile) {
        super(pLevel, pPos, pYRot, pGameProfile);
    }


    /**
     * The armor check runs again on each call, so these answers stop the moment the condition no
     * longer holds.
     */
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
            return this.ac$player.m_21233_();
        }
        return super.m_21223_();
    }
}
