// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageTypes (not the real game): keys of the vanilla damage types
// this mod names, plus the plain tag membership table the stand-in DamageSource.is(tag) reads.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface DamageTypes {
    ResourceKey<DamageType> f_268433_ = key("in_fire");
    ResourceKey<DamageType> f_268724_ = key("fell_out_of_world");
    ResourceKey<DamageType> f_268671_ = key("outside_border");
    ResourceKey<DamageType> f_286979_ = key("generic_kill");
    ResourceKey<DamageType> f_268739_ = key("cramming");
    ResourceKey<DamageType> ON_FIRE = key("on_fire");
    ResourceKey<DamageType> LAVA = key("lava");
    ResourceKey<DamageType> IN_WALL = key("in_wall");
    ResourceKey<DamageType> DROWN = key("drown");
    ResourceKey<DamageType> STARVE = key("starve");
    ResourceKey<DamageType> CACTUS = key("cactus");
    ResourceKey<DamageType> FALL = key("fall");
    ResourceKey<DamageType> FLY_INTO_WALL = key("fly_into_wall");
    ResourceKey<DamageType> MAGIC = key("magic");
    ResourceKey<DamageType> WITHER = key("wither");
    ResourceKey<DamageType> DRAGON_BREATH = key("dragon_breath");
    ResourceKey<DamageType> FREEZE = key("freeze");
    ResourceKey<DamageType> GENERIC = key("generic");
    ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    ResourceKey<DamageType> MOB_ATTACK_NO_AGGRO = key("mob_attack_no_aggro");
    ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    ResourceKey<DamageType> ARROW = key("arrow");
    ResourceKey<DamageType> THORNS = key("thorns");
    ResourceKey<DamageType> EXPLOSION = key("explosion");
    ResourceKey<DamageType> SONIC_BOOM = key("sonic_boom");
    ResourceKey<DamageType> INDIRECT_MAGIC = key("indirect_magic");
    ResourceKey<DamageType> STING = key("sting");
    ResourceKey<DamageType> LIGHTNING_BOLT = key("lightning_bolt");
    ResourceKey<DamageType> MOB_PROJECTILE = key("mob_projectile");
    ResourceKey<DamageType> WITHER_SKULL = key("wither_skull");
    ResourceKey<DamageType> IN_FIRE = f_268433_;
    ResourceKey<DamageType> FELL_OUT_OF_WORLD = f_268724_;
    ResourceKey<DamageType> GENERIC_KILL = f_286979_;
    ResourceKey<DamageType> OUTSIDE_BORDER = f_268671_;
    ResourceKey<DamageType> CRAMMING = f_268739_;

    /** Tag membership used by DamageSource.m_269533_ (the stand-in has no data-driven tags). */
    Map<TagKey<DamageType>, Set<ResourceKey<DamageType>>> TAG_MEMBERS = new HashMap<>();

    /**
     * A tag here holds only the types bound to it through this static, mutable table, which lasts
     * for the whole process. Until bindTag is called, every tag is empty. In vanilla, data packs
     * fill damage type tags.
     */
    static void bindTag(TagKey<DamageType> tag, ResourceKey<DamageType> type) { TAG_MEMBERS.computeIfAbsent(tag, t -> new HashSet<>()).add(type); }

    private static ResourceKey<DamageType> key(String name) { return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(name)); }
}
