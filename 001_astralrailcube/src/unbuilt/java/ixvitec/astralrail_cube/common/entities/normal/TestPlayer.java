/*
 * Defines a boss entity with fixed sera values and a summon effect that is both disabled and
 * empty. Its spawn-message constructor builds it from the registered TEST_PLAYER type and sets
 * f_21364_. killMe first passes this entity to MonsterManager.adjustmentSera with 0, then sets
 * f_20890_ and clears isAddedToWorld. createAttributes supplies the base attribute builder for the
 * type.
 */
package ixvitec.astralrail_cube.common.entities.normal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

import org.jetbrains.annotations.NotNull;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.common.entities.BossEntity;
import ixvitec.astralrail_cube.common.register.ACEntities;
import ixvitec.astralrail_cube.util.entity.MonsterManager;

@AstralrailCubeMod
public final class TestPlayer extends BossEntity {

    public TestPlayer(EntityType<TestPlayer> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Ignores the spawn message and delegates to the type-based constructor with the registered
     * TEST_PLAYER type; only this path sets f_21364_.
     */
    public TestPlayer(PlayMessages.SpawnEntity spawnEntity, Level world) {
        this(ACEntities.TEST_PLAYER.get(), world);
        this.f_21364_ = 2009;
    }

    @Override
    public float obtainBigSera() {
        return -1024f;
    }

    @Override
    public float obtainBigCanRemovedSera() {
        return 512f;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }

    public void killMe() {
        MonsterManager.adjustmentSera(this, 0);
        f_20890_ = true;
        this.isAddedToWorld = false;
    }

    /**
     * Left empty, which matches canShowSummonEffect returning false.
     */
    @Override
    public void summonEffect(ServerLevel serverLevel) {
    }

    @Override
    public boolean canShowSummonEffect() {
        return false;
    }

    @Override
    public boolean isFlyingEntity() {
        return false;
    }

    @Override
    public void m_6457_(@NotNull ServerPlayer p_20119_) {
        super.m_6457_(p_20119_);
    }

    @Override
    public void m_6452_(@NotNull ServerPlayer p_20174_) {
        super.m_6452_(p_20174_);
    }

    /**
     * Starts from Mob.m_21552_() and overrides five attributes with fixed values; the caller
     * receives the unbuilt builder.
     */
    @NotNull
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 1024)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22281_, 19.2)
                .m_22268_(Attributes.f_22285_, 4.7)
                .m_22268_(Attributes.f_22278_, 32.1);
    }
}
