/*
 * An EntityType subclass whose overrides answer with fixed values instead of real type data.
 * Boolean queries return false, the two float queries return 0, the name and text methods return
 * "Null", the class query reports LivingEntity, and the box query returns an empty box. All six
 * methods that return an Entity, customClientSpawn included, return null, so a caller asking this
 * type to create or spawn an entity gets nothing back.
 */
package ixvitec.astralrail_cube.common.acminecraft.server;

import com.google.common.collect.ImmutableSet;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PlayMessages;

import org.jetbrains.annotations.Nullable;

public class ACEntityType extends EntityType {

    /**
     * All eleven arguments go unchanged to the EntityType constructor; none of the overrides below
     * read the state it stores.
     */
    public ACEntityType(EntityFactory factory, MobCategory category, boolean pSerialize, boolean pSummon, boolean pFireImmune, boolean pCanSpawnFarFromPlayer, ImmutableSet immuneTo, EntityDimensions dimensions, int pClientTrackingRange, int pUpdateInterval, FeatureFlagSet pRequiredFeatures) {
        super(factory, category, pSerialize, pSummon, pFireImmune, pCanSpawnFarFromPlayer, immuneTo, dimensions, pClientTrackingRange, pUpdateInterval, pRequiredFeatures);
    }

    public boolean m_20654_() {
        return false;
    }

    public boolean m_20673_() {
        return false;
    }

    /**
     * Gives false for every tag, null included, because the argument is never read.
     */
    public boolean m_204039_(TagKey tag) {
        return false;
    }

    public float m_20679_() {
        return 0;
    }

    public float m_20678_() {
        return 0;
    }

    @Nullable
    public Entity m_141992_(Entity p_228389_1_) {
        return null;
    }

    /**
     * m_147048_, toString and m_20675_ all return the same literal, so any text built from them
     * shows "Null".
     */
    public String m_147048_() {
        return "Null";
    }

    @Override
    public String toString() {
        return "Null";
    }

    @Override
    public String m_20675_() {
        return "Null";
    }

    public Component m_20676_() {
        return Component.m_237113_("Null");
    }

    @Nullable
    public Entity m_20592_(ServerLevel pLevel, @Nullable ItemStack pStack, @Nullable Player pPlayer, BlockPos pPos, MobSpawnType pSpawnReason, boolean pOffsetY, boolean pOffsetYColl) {
        return null;
    }

    @Override
    public @Nullable Entity m_20615_(Level pLevel) {
        return null;
    }

    public Entity customClientSpawn(PlayMessages.SpawnEntity packet, Level world) {
        return null;
    }

    public Class<? extends Entity> m_142225_() {
        return LivingEntity.class;
    }

    @Nullable
    public Entity m_262496_(ServerLevel pServerLevel, BlockPos pPos, MobSpawnType pSpawnReason) {
        return null;
    }

    /**
     * The tag, callback and flags are ignored, and the callback is never called because no entity
     * is built.
     */
    @Nullable
    public Entity m_262455_(ServerLevel pServerLevel, @Nullable CompoundTag pCompoundTag, @Nullable Consumer pCallback, BlockPos pPos, MobSpawnType pSpawnReason, boolean pAlignRotation, boolean pMobPositionsOnly) {
        return null;
    }

    /**
     * Both corners are the same Vec3 constant, so the box has zero size and does not depend on the
     * three coordinates: (5, 64, -3) gives the same box as (0, 0, 0).
     */
    public AABB m_20585_(double v, double v1, double v2) {
        return new AABB(Vec3.f_82478_, Vec3.f_82478_);
    }
}
