/*
 * Test boss built on BaseMonster with 1024 points of sera and a per-hit cap of 512, so two
 * accepted hits are the fewest that take it from full to zero. Each tick it reports its sera share
 * to an ACBossEvent. Players passed to m_6457_ and m_6452_ are added to or removed from that
 * event.
 */
package ixvitec.astralrail_cube.common.entities.normal;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

import org.jetbrains.annotations.NotNull;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.client.ACBossEvent;
import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.register.ACEntities;

@AstralrailCubeMod
public final class TestPlayer extends BaseMonster {
    public TestPlayer(EntityType<TestPlayer> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public TestPlayer(PlayMessages.SpawnEntity spawnEntity, Level world) {
        this(ACEntities.TEST_PLAYER.get(), world);
        f_21364_ = 2009;
    }

    @Override
    public float obtainBigSera() {
        return -1024f;
    }

    @Override
    public float obtainBigCanRemovedSera() {
        return 512f;
    }

    /**
     * Built from m_5446_() and m_20148_() as the object is constructed; the tick updates the id
     * whenever m_20148_() later returns a different value.
     */
    public final ACBossEvent bossEvent = new ACBossEvent(m_5446_(), m_20148_());

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Sera -256 gives 256 / 1024, so 0.25 is sent as the share.
        bossEvent.m_142711_(-obtainSera() / -obtainBigSera());
        if (bossEvent.m_18860_() != m_20148_()) bossEvent.setUUid(m_20148_());
    }

    public void killMe() {
        // Sera 0 makes m_21224_ true and m_6084_ false.
        modifySera(0f);
        f_20890_ = true;
        isAddedToWorld = false;
    }

    @Override
    public void m_6457_(ServerPlayer p_20119_) {
        super.m_6457_(p_20119_);
        bossEvent.m_6543_(p_20119_);
    }

    @Override
    public void m_6452_(ServerPlayer p_20174_) {
        super.m_6452_(p_20174_);
        bossEvent.m_6539_(p_20174_);
    }

    @NotNull
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 1024)
            .m_22268_(Attributes.f_22279_, 0.300)
            .m_22268_(Attributes.f_22281_, 19.2)
            .m_22268_(Attributes.f_22285_, 4.7)
            .m_22268_(Attributes.f_22278_, 32.1);
    }
}
