package ixvitec.astralrail_cube.mixins;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ixvitec.astralrail_cube.common.register.ACEntities;

/**
 * Stops the IXVITEC entity from spawning naturally through either monster spawn check, whatever
 * the light or location.
 */
@Mixin(Monster.class)
public class MixinMonster {
    /**
     * A static hook that only changes the result for IXVITEC; every other type falls through to
     * the vanilla check.
     */
    @Inject(method = "checkMonsterSpawnRules", at = @At(value = "HEAD"), cancellable = true)
    private static void no(EntityType<? extends Monster> pEntityType, ServerLevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, RandomSource pRandom, CallbackInfoReturnable<Boolean> cir){
        if (pEntityType == ACEntities.IXVITEC.get()) cir.setReturnValue(false);
    }

    @Inject(method = "checkAnyLightMonsterSpawnRules", at = @At(value = "HEAD"), cancellable = true)
    private static void no2(EntityType<? extends Monster> pType, LevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, RandomSource pRandom, CallbackInfoReturnable<Boolean> cir){
        if (pType == ACEntities.IXVITEC.get()) cir.setReturnValue(false);
    }
}
