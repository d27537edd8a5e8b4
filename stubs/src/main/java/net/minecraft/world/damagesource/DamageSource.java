// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource (not the real game): plain state, only members this mod calls.
package net.minecraft.world.damagesource;

import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable private final Entity causingEntity;
    @Nullable private final Entity directEntity;
    @Nullable private final Vec3 damageSourcePosition;

    public DamageSource(Holder<DamageType> type, @Nullable Entity direct, @Nullable Entity causing, @Nullable Vec3 pos) {
        this.type = type; this.directEntity = direct; this.causingEntity = causing; this.damageSourcePosition = pos;
    }
    public DamageSource(Holder<DamageType> type, @Nullable Entity direct, @Nullable Entity causing) { this(type, direct, causing, null); }
    public DamageSource(Holder<DamageType> type, Vec3 pos) { this(type, null, null, pos); }
    public DamageSource(Holder<DamageType> type, @Nullable Entity entity) { this(type, entity, entity); }
    public DamageSource(Holder<DamageType> type) { this(type, null, null, null); }

    @Nullable public Entity m_7639_() { return causingEntity; }
    @Nullable public Entity getEntity() { return causingEntity; }
    @Nullable public Entity m_7640_() { return directEntity; }
    @Nullable public Entity getDirectEntity() { return directEntity; }
    public boolean m_269014_() { return causingEntity != directEntity; }
    public boolean isIndirect() { return m_269014_(); }
    @Nullable public Vec3 m_7270_() {
        if (damageSourcePosition != null) return damageSourcePosition;
        return directEntity != null ? directEntity.m_20182_() : null;
    }
    @Nullable public Vec3 getSourcePosition() { return m_7270_(); }
    /**
     * A null type value gives "generic" here, but the game reads msgId with no null check.
     */
    public String m_19385_() { return type.m_203334_() == null ? "generic" : type.m_203334_().msgId(); }
    public String getMsgId() { return m_19385_(); }
    public float m_19377_() { return type.m_203334_() == null ? 0.1F : type.m_203334_().exhaustion(); }
    public DamageType m_269415_() { return type.m_203334_(); }
    public DamageType type() { return m_269415_(); }
    public Holder<DamageType> m_269150_() { return type; }
    public Holder<DamageType> typeHolder() { return type; }
    public boolean m_276093_(ResourceKey<DamageType> key) { return type.m_203565_(key); }
    public boolean is(ResourceKey<DamageType> key) { return m_276093_(key); }
    public boolean m_269533_(TagKey<DamageType> tag) {
        Set<ResourceKey<DamageType>> members = DamageTypes.TAG_MEMBERS.get(tag);
        return members != null && type.m_203543_().map(members::contains).orElse(false);
    }
    public boolean is(TagKey<DamageType> tag) { return m_269533_(tag); }
    public boolean m_7986_() { return causingEntity instanceof Player p && p.m_150110_().f_35937_; }
    public boolean isCreativePlayer() { return m_7986_(); }
    /**
     * When an entity is set, this stub uses the key plus ".player". The game instead uses the bare
     * key with both names, or ".item" for a named held item. It uses ".player" only when no entity
     * is set, and then names the entity credited with the kill.
     */
    public Component m_6157_(LivingEntity killed) {
        String key = "death.attack." + m_19385_();
        Entity e = causingEntity == null ? directEntity : causingEntity;
        return e != null ? Component.m_237110_(key + ".player", killed.m_5446_(), e.m_5446_()) : Component.m_237110_(key, killed.m_5446_());
    }
    public Component getLocalizedDeathMessage(LivingEntity killed) { return m_6157_(killed); }

    @Override public String toString() { return "DamageSource (" + m_19385_() + ")"; }
}
