// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources (not the real game): factory of the damage sources
// this mod asks for; each carries a holder of its vanilla damage type key.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class DamageSources {
    private static final Map<ResourceKey<DamageType>, Holder.Reference<DamageType>> HOLDERS = new HashMap<>();

    public DamageSources() {}
    public DamageSources(RegistryAccess access) {}

    public static synchronized Holder.Reference<DamageType> holder(ResourceKey<DamageType> key) {
        // Each key gets one holder, stored in a static map that every instance shares; the
        // RegistryAccess passed to the constructor is ignored. Every type is given the key's path
        // as its message id and an exhaustion of 0.1. In vanilla, holders and values come from the
        // damage type registry, so message ids such as inFire can differ from the path.
        return HOLDERS.computeIfAbsent(key, k -> new Holder.Reference<>(k, new DamageType(k.m_135782_().m_135815_())));
    }
    public DamageSource m_268998_(ResourceKey<DamageType> key) { return new DamageSource(holder(key)); }
    public DamageSource source(ResourceKey<DamageType> key) { return m_268998_(key); }
    public DamageSource m_268996_(ResourceKey<DamageType> key, @Nullable Entity entity) { return new DamageSource(holder(key), entity); }
    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity entity) { return m_268996_(key, entity); }
    public DamageSource m_269079_(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) { return new DamageSource(holder(key), direct, causing); }
    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) { return m_269079_(key, direct, causing); }

    /**
     * Each call builds a new DamageSource. Vanilla DamageSources keeps one prebuilt source per
     * common type on each instance and returns that same one.
     */
    public DamageSource m_269264_() { return m_268998_(DamageTypes.GENERIC); }
    public DamageSource generic() { return m_269264_(); }
    public DamageSource m_287172_() { return m_268998_(DamageTypes.f_286979_); }
    public DamageSource genericKill() { return m_287172_(); }
    public DamageSource m_269341_() { return m_268998_(DamageTypes.f_268724_); }
    public DamageSource fellOutOfWorld() { return m_269341_(); }
    public DamageSource m_287287_() { return m_268998_(DamageTypes.f_268671_); }
    public DamageSource outOfBorder() { return m_287287_(); }
    public DamageSource m_269233_() { return m_268998_(DamageTypes.f_268433_); }
    public DamageSource inFire() { return m_269233_(); }
    public DamageSource m_269549_() { return m_268998_(DamageTypes.ON_FIRE); }
    public DamageSource onFire() { return m_269549_(); }
    public DamageSource m_269109_() { return m_268998_(DamageTypes.LAVA); }
    public DamageSource lava() { return m_269109_(); }
    public DamageSource m_269318_() { return m_268998_(DamageTypes.IN_WALL); }
    public DamageSource inWall() { return m_269318_(); }
    public DamageSource m_269063_() { return m_268998_(DamageTypes.DROWN); }
    public DamageSource drown() { return m_269063_(); }
    public DamageSource m_269064_() { return m_268998_(DamageTypes.STARVE); }
    public DamageSource starve() { return m_269064_(); }
    public DamageSource m_268989_() { return m_268998_(DamageTypes.FALL); }
    public DamageSource fall() { return m_268989_(); }
    public DamageSource m_269425_() { return m_268998_(DamageTypes.MAGIC); }
    public DamageSource magic() { return m_269425_(); }
    public DamageSource m_269251_() { return m_268998_(DamageTypes.WITHER); }
    public DamageSource wither() { return m_269251_(); }
    public DamageSource m_269548_() { return m_268998_(DamageTypes.LIGHTNING_BOLT); }
    public DamageSource lightningBolt() { return m_269548_(); }
    public DamageSource m_269333_(LivingEntity mob) { return m_268996_(DamageTypes.MOB_ATTACK, mob); }
    public DamageSource mobAttack(LivingEntity mob) { return m_269333_(mob); }
    public DamageSource m_269364_(Entity mob) { return m_268996_(DamageTypes.STING, mob); }
    public DamageSource sting(Entity mob) { return m_269364_(mob); }
    public DamageSource m_269075_(Player player) { return m_268996_(DamageTypes.PLAYER_ATTACK, player); }
    public DamageSource playerAttack(Player player) { return m_269075_(player); }
    public DamageSource m_269374_(Entity entity) { return m_268996_(DamageTypes.THORNS, entity); }
    public DamageSource thorns(Entity entity) { return m_269374_(entity); }
    public DamageSource m_269104_(Entity direct, @Nullable Entity causing) { return m_269079_(DamageTypes.INDIRECT_MAGIC, direct, causing); }
    public DamageSource indirectMagic(Entity direct, @Nullable Entity causing) { return m_269104_(direct, causing); }
    public DamageSource m_269418_(Entity direct, @Nullable Entity causing) { return m_269079_(DamageTypes.ARROW, direct, causing); }
    public DamageSource m_269093_(@Nullable Entity direct, @Nullable Entity causing) { return m_269079_(DamageTypes.EXPLOSION, direct, causing); }
    public DamageSource explosion(@Nullable Entity direct, @Nullable Entity causing) { return m_269093_(direct, causing); }
    public DamageSource m_269299_(Entity direct, @Nullable LivingEntity causing) { return m_269079_(DamageTypes.MOB_PROJECTILE, direct, causing); }
    public DamageSource m_269557_(Entity direct, @Nullable Entity causing) { return m_269079_(DamageTypes.WITHER_SKULL, direct, causing); }
}
