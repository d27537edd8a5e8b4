// Stand-in for Minecraft's net.minecraft.world.entity.EntityType (not the real game): a kind of entity, its factory and size;
// only members this mod calls.
package net.minecraft.world.entity;

import com.google.common.collect.ImmutableSet;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.PlayMessages;

public class EntityType<T extends Entity> {
    /**
     * The lightning constant is marked unsummonable, so m_20673_ gives false for it, unlike the
     * game, where lightning bolts can be summoned.
     */
    public static final EntityType<LightningBolt> f_20465_ = Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20698_().m_20699_(0.0F, 0.0F).m_20712_("lightning_bolt");
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = f_20465_;
    /**
     * These constants keep the builder defaults of tracking range 5 and update interval 3, while
     * the game gives each of these types its own values.
     */
    public static final EntityType<Arrow> f_20548_ = Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("arrow");
    public static final EntityType<Arrow> ARROW = f_20548_;
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> f_20461_ = Builder.<net.minecraft.world.entity.item.ItemEntity>m_20704_(net.minecraft.world.entity.item.ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("item");
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> ITEM = f_20461_;
    public static final EntityType<ExperienceOrb> f_20570_ = Builder.<ExperienceOrb>m_20704_(ExperienceOrb::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("experience_orb");
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = f_20570_;

    public static final EntityType<net.minecraft.world.entity.projectile.WitherSkull> f_20498_ = Builder.<net.minecraft.world.entity.projectile.WitherSkull>m_20704_(net.minecraft.world.entity.projectile.WitherSkull::new, MobCategory.MISC).m_20699_(0.3125F, 0.3125F).m_20712_("wither_skull");
    public static final EntityType<net.minecraft.world.entity.projectile.WitherSkull> WITHER_SKULL = f_20498_;

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final boolean serialize, summon, fireImmune, canSpawnFarFromPlayer;
    private final EntityDimensions dimensions;
    private final int clientTrackingRange, updateInterval;
    @Nullable private BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory;
    private String name = "unknown";
    @Nullable private String descriptionId;

    /**
     * immuneTo and flags are dropped here, unlike the game, which keeps both.
     */
    public EntityType(EntityFactory<T> factory, MobCategory category, boolean serialize, boolean summon, boolean fireImmune, boolean canSpawnFarFromPlayer,
                      ImmutableSet<?> immuneTo, EntityDimensions dimensions, int clientTrackingRange, int updateInterval, FeatureFlagSet flags) {
        this.factory = factory; this.category = category; this.serialize = serialize; this.summon = summon; this.fireImmune = fireImmune;
        this.canSpawnFarFromPlayer = canSpawnFarFromPlayer; this.dimensions = dimensions; this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
    }

    @Nullable public T m_20615_(Level level) { return factory.m_20721_(this, level); }
    @Nullable public T create(Level level) { return m_20615_(level); }
    /**
     * The reason, align and offset arguments are ignored and yaw and pitch are always zero; the
     * game also applies the offset, a random yaw and mob spawn setup.
     */
    @Nullable public T m_262455_(ServerLevel level, @Nullable CompoundTag tag, @Nullable Consumer<T> callback, BlockPos pos, MobSpawnType reason, boolean align, boolean offset) {
        T e = m_20615_(level);
        if (e == null) return null;
        if (tag != null) e.m_20258_(tag);
        e.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.0F, 0.0F);
        if (callback != null) callback.accept(e);
        level.m_7967_(e);
        return e;
    }
    @Nullable public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) { return m_262455_(level, null, null, pos, reason, false, false); }
    @Nullable public T spawn(ServerLevel level, BlockPos pos, MobSpawnType reason) { return m_262496_(level, pos, reason); }
    /**
     * The stack and player are ignored, unlike the game, which applies the stack's data and name.
     */
    @Nullable public T m_20592_(ServerLevel level, @Nullable ItemStack stack, @Nullable Player player, BlockPos pos, MobSpawnType reason, boolean align, boolean offset) {
        return m_262455_(level, null, null, pos, reason, align, offset);
    }
    @Nullable public T customClientSpawn(PlayMessages.SpawnEntity packet, Level level) {
        return customClientFactory == null ? m_20615_(level) : customClientFactory.apply(packet, level);
    }
    @Nullable public T m_141992_(@Nullable Entity e) { return e != null && e.m_6095_() == this ? (T) e : null; }
    public Class<? extends Entity> m_142225_() { return Entity.class; }

    public boolean m_20654_() { return serialize; }
    public boolean m_20673_() { return summon; }
    public boolean m_20672_() { return fireImmune; }
    public boolean m_20670_() { return canSpawnFarFromPlayer; }
    public MobCategory m_20674_() { return category; }
    public MobCategory getCategory() { return category; }
    /**
     * Always false here; the game checks tag membership.
     */
    public boolean m_204039_(TagKey<EntityType<?>> tag) { return false; }
    public boolean is(TagKey<EntityType<?>> tag) { return m_204039_(tag); }
    public EntityDimensions m_20680_() { return dimensions; }
    public EntityDimensions getDimensions() { return dimensions; }
    public float m_20678_() { return dimensions.f_20377_; }
    public float getWidth() { return m_20678_(); }
    public float m_20679_() { return dimensions.f_20378_; }
    public float getHeight() { return m_20679_(); }
    public AABB m_20585_(double x, double y, double z) { float f = m_20678_() / 2.0F; return new AABB(x - f, y, z - f, x + f, y + m_20679_(), z + f); }
    public int m_20681_() { return clientTrackingRange; }
    public int m_20682_() { return updateInterval; }
    /**
     * No default namespace is added, so "lightning_bolt" gives "entity.lightning_bolt" where the
     * game gives "entity.minecraft.lightning_bolt".
     */
    public String m_20675_() { if (descriptionId == null) descriptionId = "entity." + name.replace(':', '.'); return descriptionId; }
    public String getDescriptionId() { return m_20675_(); }
    public Component m_20676_() { return Component.m_237115_(m_20675_()); }
    public Component getDescription() { return m_20676_(); }
    public String m_147048_() { return name; }
    public String toShortString() { return m_147048_(); }
    public ResourceLocation m_20677_() { return new ResourceLocation(name.contains(":") ? name.split(":", 2)[0] : "minecraft", "entities/" + (name.contains(":") ? name.split(":", 2)[1] : name)); }
    public ResourceLocation getDefaultLootTable() { return m_20677_(); }
    @Override public String toString() { return m_147048_(); }

    /**
     * create(type, level). The type parameter is left raw so that a constructor reference to an entity class with several
     * constructors (inexact method reference) still lets the compiler infer T from the constructed class.
     */
    @FunctionalInterface
    @SuppressWarnings("rawtypes")
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType type, Level level);
    }

    public static class Builder<T extends Entity> {
        public static final EntityType<net.minecraft.world.entity.projectile.WitherSkull> f_20498_ = Builder.<net.minecraft.world.entity.projectile.WitherSkull>m_20704_(net.minecraft.world.entity.projectile.WitherSkull::new, MobCategory.MISC).m_20699_(0.3125F, 0.3125F).m_20712_("wither_skull");
    public static final EntityType<net.minecraft.world.entity.projectile.WitherSkull> WITHER_SKULL = f_20498_;

    private final EntityFactory<T> factory;
        private final MobCategory category;
        private boolean serialize = true, summon = true, fireImmune, canSpawnFarFromPlayer;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
        private int clientTrackingRange = 5, updateInterval = 3;
        private BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory;

        /**
         * canSpawnFarFromPlayer starts false for every category; the game starts it true for
         * CREATURE and MISC.
         */
        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return m_20704_(factory, category); }
        public Builder<T> m_20699_(float w, float h) { dimensions = EntityDimensions.m_20395_(w, h); return this; }
        public Builder<T> sized(float w, float h) { return m_20699_(w, h); }
        public Builder<T> m_20698_() { summon = false; return this; }
        public Builder<T> m_20716_() { serialize = false; return this; }
        public Builder<T> m_20719_() { fireImmune = true; return this; }
        public Builder<T> m_20720_() { canSpawnFarFromPlayer = true; return this; }
        public Builder<T> m_20702_(int range) { clientTrackingRange = range; return this; }
        public Builder<T> m_20717_(int interval) { updateInterval = interval; return this; }
        public Builder<T> setTrackingRange(int range) { return m_20702_(range); }
        public Builder<T> setUpdateInterval(int interval) { return m_20717_(interval); }
        /**
         * The value is discarded; Forge stores it.
         */
        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) { return this; }
        public Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> f) { customClientFactory = f; return this; }
        public EntityType<T> m_20712_(String id) {
            EntityType<T> t = new EntityType<>(factory, category, serialize, summon, fireImmune, canSpawnFarFromPlayer, ImmutableSet.of(), dimensions,
                    clientTrackingRange, updateInterval, FeatureFlagSet.m_246902_());
            t.customClientFactory = customClientFactory;
            t.name = id;
            return t;
        }
        public EntityType<T> build(String id) { return m_20712_(id); }
    }
}
