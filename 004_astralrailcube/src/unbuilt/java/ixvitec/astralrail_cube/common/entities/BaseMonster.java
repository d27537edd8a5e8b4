/*
 * Base for monsters whose life is a float called sera, kept as negated text in a synced data entry
 * instead of ordinary health. Sera starts at obtainBigSera(), a negative value, each time the
 * entity is added to the world. Accepted hits move it up towards zero, and the monster counts as
 * dead once it reaches zero. Each tick also eases a display percentage towards the sera share and
 * counts down a hurt cooldown that is kept in NBT.
 */
package ixvitec.astralrail_cube.common.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public abstract class BaseMonster extends Monster {
    public BaseMonster(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * The share is sera over obtainBigSera(): a full value of -1024 with sera at -512 gives 0.5.
     * lastHealthPercent only ever falls, so a rise in sera does not lift the bar. The display
     * value is passed to Mth.m_14179_ with a factor of 0.05 each tick, then snapped to the target
     * once it is within 0.001.
     */
    private void updateDisplayHealth() {
        float currentPercent = -obtainSera() / -obtainBigSera();
        if (currentPercent < lastHealthPercent) {
            lastHealthPercent = currentPercent;
        }
        displayHealthPercent = Mth.m_14179_(0.05f, displayHealthPercent, lastHealthPercent);
        if (Math.abs(displayHealthPercent - lastHealthPercent) < 0.001f) {
            displayHealthPercent = lastHealthPercent;
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().m_5776_()) updateDisplayHealth();
        if (onHurtTime > 0) --onHurtTime;
    }

    public float getDisplayHealthPercent() {
        return displayHealthPercent;
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // Sera is not written by m_7380_, so every add starts the monster at full sera again.
        f_20919_ = -2;
        modifySera(obtainBigSera());
    }

    @Override
    public float m_21223_() {
        return Float.NEGATIVE_INFINITY;
    }

    @Override
    public boolean m_6469_(DamageSource p_21016_, float p_21017_) {
        // Hits of the two damage types in isUnsafeDamageSource are refused, as are hits while
        // onHurtTime is above zero. Otherwise the amount is capped: 600 against the default cap of
        // 10 adds 10, taking sera from -1024 to -1014.
        if (isUnsafeDamageSource(p_21016_) || onHurtTime > 0) return false;
        float shouldRemoved = p_21017_;
        if (shouldRemoved > obtainBigCanRemovedSera()) shouldRemoved = obtainBigCanRemovedSera();
        modifySera(obtainSera() + shouldRemoved);
        return true;
    }

    public float obtainBigCanRemovedSera() {
        return 10f;
    }

    public boolean isUnsafeDamageSource(DamageSource p_21015_) {
        return p_21015_.m_276093_(DamageTypes.f_268724_) || p_21015_.m_276093_(DamageTypes.f_268671_);
    }

    public abstract float obtainBigSera();

    // The synced string holds the negated sera value
    public float obtainSera() {
        return -Float.parseFloat(f_19804_.m_135370_(DATA_STRING_SERA_ID));
    }

    public void modifySera(float value) {
        f_19804_.m_135381_(DATA_STRING_SERA_ID, Float.toString(-value));
    }

    @Override
    public boolean m_6084_() {
        // Alive only strictly below zero. The 0.0F default parses to -0.0, which m_21224_ counts
        // as dead until onAddedToWorld sets sera.
        return obtainSera() < 0f;
    }

    @Override
    public boolean m_21224_() {
        return obtainSera() >= 0f;
    }

    @Override
    public void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_STRING_SERA_ID, "0.0F");
    }

    @Override
    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        compoundTag.m_128405_("astralrail_cube:noHurtTime", onHurtTime);
    }

    @Override
    public void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        onHurtTime = compoundTag.m_128451_("astralrail_cube:noHurtTime");
    }

    /**
     * String entry registered for BaseMonster; m_8097_ gives it 0.0F before any sera is set.
     */
    public static EntityDataAccessor<String> DATA_STRING_SERA_ID = SynchedEntityData.m_135353_(BaseMonster.class, EntityDataSerializers.f_135030_);
    private int onHurtTime = 0;

    private float displayHealthPercent = 1f;
    private float lastHealthPercent = 1F;
}
