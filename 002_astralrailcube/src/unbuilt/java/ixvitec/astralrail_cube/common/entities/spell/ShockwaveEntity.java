/*
 * A short-lived, non-colliding effect entity with a synced maximum size, which removes itself once
 * f_19797_ reaches LIFE_TIME. getLifeProgress turns that counter into a 0..1 fraction, and
 * getRenderRadius and getAlpha shape it into a growing radius and a fading opacity.
 */
package ixvitec.astralrail_cube.common.entities.spell;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import org.jetbrains.annotations.NotNull;

import ixvitec.astralrail_cube.common.register.ACEntities;

public class ShockwaveEntity extends Entity {
    public static final int LIFE_TIME = 16;
    public static final float DEFAULT_MAX_SIZE = 6.0F;

    /**
     * Bounds that setMaxSize applies to every size, including values read from NBT.
     */
    private static final float MIN_MAX_SIZE = 0.25F;
    private static final float MAX_MAX_SIZE = 128.0F;
    private static final EntityDataAccessor<Float> DATA_MAX_SIZE = SynchedEntityData.m_135353_(
            ShockwaveEntity.class,
            EntityDataSerializers.f_135029_
    );

    public ShockwaveEntity(EntityType<? extends ShockwaveEntity> entityType, Level level) {
        super(entityType, level);
        this.f_19794_ = true;
        this.m_20242_(true);
    }

    public ShockwaveEntity(PlayMessages.SpawnEntity spawnEntity, Level level) {
        this(ACEntities.SHOCKWAVE.get(), level);
    }

    /**
     * The size goes through setMaxSize and so is clamped; the four-argument constructor then sets
     * the position.
     */
    public ShockwaveEntity(Level level, float maxSize) {
        this(ACEntities.SHOCKWAVE.get(), level);
        this.setMaxSize(maxSize);
    }

    public ShockwaveEntity(Level level, Vec3 position, float maxSize) {
        this(level, maxSize);
        this.m_6027_(position.f_82479_, position.f_82480_, position.f_82481_);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_MAX_SIZE, DEFAULT_MAX_SIZE);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.m_20256_(Vec3.f_82478_);
        // Removal happens only when f_46443_ is false, once f_19797_ reaches 16.
        if (!this.m_9236_().f_46443_ && this.f_19797_ >= LIFE_TIME) {
            this.m_146870_();
        }
    }

    public float getMaxSize() {
        return this.f_19804_.m_135370_(DATA_MAX_SIZE);
    }

    public void setMaxSize(float maxSize) {
        // For example, 200 is stored as 128 and 0.1 as 0.25.
        this.f_19804_.m_135381_(DATA_MAX_SIZE, Mth.m_14036_(maxSize, MIN_MAX_SIZE, MAX_MAX_SIZE));
    }

    public float getLifeProgress(float partialTicks) {
        return Mth.m_14036_((this.f_19797_ + partialTicks) / LIFE_TIME, 0.0F, 1.0F);
    }

    /**
     * Quartic ease-out of the life fraction, scaled by the maximum size and never below 0.05. At
     * progress 0.5 the eased value is 1 - 0.5⁴ = 0.9375, which gives 5.625 for the default size of
     * 6; progress 0 gives the 0.05 floor.
     */
    public float getRenderRadius(float partialTicks) {
        float progress = this.getLifeProgress(partialTicks);
        float inverted = 1.0F - progress;
        float eased = 1.0F - inverted * inverted * inverted * inverted;
        return Math.max(0.05F, this.getMaxSize() * eased);
    }

    /**
     * Opacity starts at 0.38 and falls with the square of the remaining life. At progress 0.5 it
     * is 0.38 × 0.25 = 0.095, and it reaches 0 at the end.
     */
    public float getAlpha(float partialTicks) {
        float progress = this.getLifeProgress(partialTicks);
        float fade = 1.0F - progress;
        return Mth.m_14036_(0.38F * fade * fade, 0.0F, 0.38F);
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        return false;
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public boolean m_6097_() {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public void m_7334_(@NotNull Entity entity) {
    }

    @Override
    public void m_5997_(double x, double y, double z) {
    }

    @Override
    public boolean m_20068_() {
        return true;
    }

    @Override
    public boolean m_6783_(double distance) {
        // distance is compared with the squared range. Size 6 gives max(64, 96) = 96, and any size
        // up to 4 uses the 64 floor.
        double range = Math.max(64.0D, this.getMaxSize() * 16.0D);
        return distance < range * range;
    }

    /**
     * When neither key is present the size is left as it was, which for a new entity is the 6.0
     * default from m_8097_.
     */
    @Override
    protected void m_7378_(@NotNull CompoundTag compoundTag) {
        // "Size" is accepted as a fallback key
        if (compoundTag.m_128441_("MaxSize")) {
            this.setMaxSize(compoundTag.m_128457_("MaxSize"));
        } else if (compoundTag.m_128441_("Size")) {
            this.setMaxSize(compoundTag.m_128457_("Size"));
        }
    }

    @Override
    protected void m_7380_(@NotNull CompoundTag compoundTag) {
        // Only MaxSize is written, so a size read through the Size fallback is saved back under
        // MaxSize.
        compoundTag.m_128350_("MaxSize", this.getMaxSize());
    }

    @Override
    public @NotNull Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
