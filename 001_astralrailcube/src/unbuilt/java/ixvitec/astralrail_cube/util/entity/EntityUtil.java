/*
 * Static helpers that change entities by writing fields, synced data and reflected members
 * directly, instead of going through the entity's own setters. They restore and protect entities,
 * force health, position, motion and removal, apply knockback and damage, and list entities in a
 * level. Health is forced in stages. forceSetHealth tries the normal setter and then the synced
 * slot. Only if getTrueHealth still reads a different value does it overwrite matching synced
 * floats, reflected fields and setter methods, with those members cached per class in the shared
 * maps. Packets sent through NetworkHandler copy server-side changes to clients, and a per-thread
 * counter marks force-removal scopes in which isGodEntity reports false.
 */
package ixvitec.astralrail_cube.util.entity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.LevelEntityGetterAdapter;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.commons.lang3.ObjectUtils;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.common.config.CommonConfig;
import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.common.items.armor.PreservationBaseArmor;
import ixvitec.astralrail_cube.network.NetworkHandler;
import ixvitec.astralrail_cube.network.s2c.S2CSyncDespawn;
import ixvitec.astralrail_cube.network.s2c.S2CSyncPlayerSetDeltaMovement;
import ixvitec.astralrail_cube.network.s2c.S2CSyncPutFloat;
import ixvitec.astralrail_cube.network.s2c.S2CSyncSetFloatField;
import ixvitec.astralrail_cube.util.AccessChecker;
import ixvitec.astralrail_cube.util.ClassUtil;
import ixvitec.astralrail_cube.util.entity.mobeffect.EffectUtil;
import ixvitec.astralrail_cube.util.entity.other.ForceDamageSource;
import ixvitec.astralrail_cube.util.jave.ProtectedHashMap;
import ixvitec.astralrail_cube.util.jave.StringUtil;
import ixvitec.astralrail_cube.util.math.MathUtils;

@SuppressWarnings("unchecked")
public final class EntityUtil {
    
    /**
     * The fields are assigned directly, so no setter or override runs and only this side's copy
     * changes.
     */
    public static void noHurtDelay(final LivingEntity livingEntity)
    {
        livingEntity.f_20916_ = 10;
        livingEntity.f_19802_ = 0;
        livingEntity.f_20926_ = 0;
        
    }
    
    /**
     * Returns true when the target is the attacker itself, a Player whose m_7500_() is true, or a
     * LivingEntity whose m_21224_() is true. Two nulls count as the same object and give true,
     * while a null target with a non-null attacker gives false.
     */
    public static boolean isSafeEntity(final Object object, final Object attack)
    {
        if (object == attack)
        {
            return true;
        }
        if (object instanceof Player player && player.m_7500_())
        {
            return true;
        }
        return object instanceof LivingEntity livingEntity
                && livingEntity.m_21224_();
    }
    
    /**
     * Nesting depth of forceRemoveContext calls on the current thread. It is a counter rather than
     * a boolean, so an inner scope that ends does not clear the flag for an outer scope that is
     * still running. Each thread starts at 0.
     */
    private static final ThreadLocal<AtomicInteger> FORCE_REMOVE_FLAG =
            ThreadLocal.withInitial(() -> new AtomicInteger(0));
    
    /**
     * True while at least one forceRemoveContext call is running on this thread.
     */
    public static boolean isForceRemoveContext() {
        return FORCE_REMOVE_FLAG.get().get() > 0;
    }
    
    /**
     * Runs the action with the counter raised by one. The finally block lowers it again even when
     * the action throws, so an exception cannot leave the thread stuck in force-removal mode.
     */
    public static void forceRemoveContext(Runnable action) {
        final AtomicInteger flag = FORCE_REMOVE_FLAG.get();
        flag.incrementAndGet();
        try {
            action.run();
        } finally {
            flag.decrementAndGet();
        }
    }
    
    /**
     * Checks in order. Inside a force-removal scope the answer is false. When
     * AccessChecker.checkAccess() fails and the object is not a Player, the answer comes from
     * PreservationBaseArmor.isAllArmorHas. Otherwise only a BaseMonster whose shouldDoWhat()[1] is
     * false counts.
     */
    public static boolean isGodEntity(final Object object)
    {
        //disable god logic in force-removal ctx
        if (isForceRemoveContext()) return false;
        if (!AccessChecker.checkAccess() && !(object instanceof Player))
        {
            return PreservationBaseArmor.isAllArmorHas(object);
        }
        return object instanceof BaseMonster baseMonster && !baseMonster.shouldDoWhat()[1];
    }
    
    /**
     * The server-side persistent data is written first, then the same key, value and entity id go
     * to clients so their copy matches.
     */
    public static void putFloatSynced(final Entity entity,final String dataValue,final float value)
    {
        entity.getPersistentData().m_128350_(dataValue, value);
        NetworkHandler.sendToClient(new S2CSyncPutFloat(entity.m_19879_(), dataValue, value));
    }
    
    /**
     * Writes the LivingEntity.f_20961_ slot through the synced data's own setter, so the entity's
     * health setter and its overrides are skipped. damageHealth uses this for players.
     */
    public static void normalModifyHealth(final LivingEntity living,final float amount)
    {
        final SynchedEntityData data = living.f_19804_;
        data.m_135381_(LivingEntity.f_20961_, amount);
        living.f_19804_ = data;
    }
    
    /**
     * Restores a living entity in one pass. It clears flags and timers, resets frozen ticks, air
     * and health (health is set to m_21233_()), and clears the no-AI bit for mobs. For players it
     * also refills food, sets abilities.f_35936_, strips bad effects and, when the level's
     * m_5776_() is true, closes a death screen.
     */
    public static void godLiving(final LivingEntity living) {
        living.f_20890_ = false;
        living.f_20919_ = -2;
        living.f_20916_ = -2;
        living.f_20917_ = -2;
        living.f_19864_ = false;
        living.m_20095_();
        living.f_19804_.m_135381_(LivingEntity.f_146800_, 0); // reset frozen ticks
        restFEHealth(living);
        // forceSetEntityData writes the slot and flags it, so no overridden setter on the entity
        // is involved.
        forceSetEntityData(living.m_20088_(), LivingEntity.f_19832_, 300); // refill air supply
        forceSetEntityData(living.m_20088_(), LivingEntity.f_20961_, living.m_21233_());
        
        if (living instanceof Mob mob) {
            mob.canUpdate = true;
            // The whole flag byte is read so that only bit 0 is cleared and the other bits stored
            // in it are kept. For example, 0b0101 becomes 0b0100.
            final Byte b0 = mob.f_19804_.m_135370_(Mob.f_21340_);
            mob.f_19804_.m_135381_(Mob.f_21340_, (byte) (b0 & ~1)); // clear the no-AI flag
        }
        
        if (living instanceof Player player) {
            final FoodData pFoodData = player.m_36324_();
            pFoodData.m_38705_(20);
            pFoodData.m_38717_(20.0F);
            
            final Abilities abilities = player.m_150110_();
            abilities.f_35936_ = true;
            player.m_6885_();
            
            // The flag is written only once, and later calls find it already true and leave it
            // alone.
            if (!player.getPersistentData().m_128471_("preservation_flight_granted")) {
                player.getPersistentData().m_128379_("preservation_flight_granted", true);
            }
            
            // An explicit iterator is used so that entries can be removed while looping; removing
            // from the map inside a for-each loop would throw ConcurrentModificationException.
            // Each bad effect is taken out of the map first and then passed to m_21195_.
            final Iterator<MobEffect> iterator = player.f_20945_.keySet().iterator(); // CLEAR BAD MOB EFFECT
            while (iterator.hasNext()) {
                final MobEffect effect = iterator.next();
                if (EffectUtil.isMinecraftBadEffect(effect)) {
                    iterator.remove();
                    player.m_21195_(effect);
                }
            }
            
            if (player.m_9236_().m_5776_()) {
                noDeathScreen();
            }
        }
    }
    
    /**
     * Client-only. It assigns null to the screen field directly, so no close or removal hook of
     * the DeathScreen runs.
     */
    @OnlyIn(Dist.CLIENT)
    public static void noDeathScreen() {
        final Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91080_ instanceof DeathScreen) {
            mc.f_91080_ = null;
        }
    }
    
    /**
     * Per-class caches filled lazily by setAllHealthFields, runSetHealthMethods and getTrueHealth.
     * Keys are runtime classes, so a class is scanned once and later calls reuse the entry. New
     * keys are inserted through AccessChecker.performPrivilegedAction.
     */
    public static final ProtectedHashMap<Class<?>,List<Field>> FIELD_CACHE = new ProtectedHashMap<>();
    public static final ProtectedHashMap<Class<?>,List<Method>> METHOD_CACHE = new ProtectedHashMap<>();
    public static final ProtectedHashMap<Class<?>,Method> TRUE_GETHEALTH_CACHE = new ProtectedHashMap<>();
    
    /**
     * Takes the values of the adapter's internal map first, and only if that yields nothing, the
     * m_8583_() iterable. The HashSet drops duplicates, and a non-server level gives an empty
     * list. The result is a new ArrayList, so callers can change it without touching the level.
     */
    public static List<Entity> getAllEntities(final Level level)
    {
        final Set<Entity> entitySet = new HashSet<>();
        if (level instanceof ServerLevel serverLevel)
        {
            if (serverLevel.f_143244_.f_157496_ instanceof final LevelEntityGetterAdapter adapter)
            {
                entitySet.addAll(adapter.f_156940_.f_156807_.values());
            }
            if (entitySet.isEmpty())
            {
                serverLevel.m_8583_().forEach(entitySet::add);
            }
        }
        return new ArrayList<>(entitySet);
    }
    
    /**
     * Searches a cube, not a sphere. With radius 2 around (0,0,0) the box spans -2..2 on every
     * axis, so corners about 3.46 away are included. Only server levels are searched.
     */
    public static List<Entity> getEntity(final Level level,final Vec3 pos,final double radius) {
        final Set<Entity> list = new HashSet<>();
        if (level instanceof ServerLevel serverLevel) {
            list.addAll(serverLevel.m_45976_(Entity.class,
                    new AABB(pos.f_82479_ - radius, pos.f_82480_ - radius, pos.f_82481_ - radius,pos.f_82479_ + radius, pos.f_82480_ + radius, pos.f_82481_ + radius)));
        }
        return new ArrayList<>(list);
    }
    
    /**
     * The direction is the horizontal offset from target to attacker. If the two are within 0.01
     * of each other (squared length under 1.0E-4), the loop draws random offsets in -0.01..0.01
     * until one is long enough, so the later normalize never works on a near-zero vector.
     */
    public static void forceAttackKnockback(final LivingEntity attacker,final LivingEntity entity,final double amount,final boolean force)
    {
        double d0;
        double d1;
        for (d0 = attacker.m_20185_() - entity.m_20185_(), d1 = attacker.m_20189_() - entity.m_20189_();
             d0 * d0 + d1 * d1 < 1.0E-4D; d0 = (Math.random() - Math.random()) * 0.01D, d1 = (Math.random() - Math.random()) * 0.01D)
        {
        
        }
        
        // For example, amount 2.5 gives a strength of 1.0 before knockback resistance.
        forceKnockback(entity,0.4000000059604645D * amount,d0,d1,force);
    }
    
    /**
     * Here x is the strength and y, z are the horizontal direction components, not coordinates.
     * Because forceKnockback subtracts that direction, the entity is pushed away from the
     * attacker.
     */
    public static void forceKnockback(final LivingEntity entity, double x, double y, double z,final boolean ignoreKnockbackResistance) {
        if (ignoreKnockbackResistance) {
            x *= 1.0;
        } else {
            // Resistance is clamped to 0..0.9, so at least 10% of the strength remains. For
            // example, resistance 0.6 turns strength 1.0 into 0.4.
            x *= 1.0 - Mth.m_14008_(entity.m_21133_(Attributes.f_22278_),0.0,0.9);
        }
        // A strength of zero or less after scaling applies no push at all.
        if (x <= 0.0) return;
        
        entity.f_19812_ = true;
        final Vec3 vec3 = entity.m_20184_();
        // Horizontal motion becomes half the current value minus the scaled direction. When
        // m_20096_() is true, vertical motion becomes half the current value plus the strength,
        // capped at 0.4 (strength 1.0 from rest gives 0.4); otherwise vertical motion is kept.
        final Vec3 vec31 = new Vec3(y, 0, z).m_82541_().m_82490_(x);
        forceSetDeltaMovement(entity,vec3.f_82479_ / 2.0D - vec31.f_82479_,entity.m_20096_()? Math.min(0.4D, vec3.f_82480_ / 2.0D + x) : vec3.f_82480_,vec3.f_82481_ / 2.0D - vec31.f_82481_);
    }
    
    /**
     * While m_6084_() is true, a player gets a sound played through the level at its position,
     * built from m_7975_, m_5720_, m_6121_ and m_6100_; requireNonNull makes a null sound fail at
     * once. Other entities use m_6677_. Otherwise m_6667_ runs with any exception printed, and
     * m_216990_ runs only when m_5592_() is non-null.
     */
    public static void playDamageSounds(final LivingEntity entity) {
        if (entity.m_6084_()) {
            if (entity instanceof Player) {
                entity.m_9236_().m_5594_(null, entity.m_20183_(), Objects.requireNonNull(entity.m_7975_(entity.m_269291_().m_269264_())), entity.m_5720_(), entity.m_6121_(), entity.m_6100_());
            } else {
                entity.m_6677_(entity.m_269291_().m_269264_());
            }
        } else {
            try {
                entity.m_6667_(entity.m_269291_().m_269264_());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (entity.m_5592_() != null) {
                entity.m_216990_(entity.m_5592_());
            }
        }
    }
    
    /**
     * Splits the amount by the bypass percentage. For example, amount 10 with bypass 40 gives 4
     * that skips the defence steps and 6 that goes through calculateDefence. The result is offset
     * against m_6103_(), which m_7911_ receives clamped at zero, and the absolute difference is
     * added back to the bypassed part. A percentage of 100 or more uses the raw amount.
     */
    public static void damageHealth(final LivingEntity entity,final LivingEntity attacker, final float getHealth,final ForceDamageSource damageSource) {
        float value = damageSource.getAmount();
        if (damageSource.getBypassArmourPercentage() < 100.0F) {
            final float bypassArmourValue = value * (damageSource.getBypassArmourPercentage() / 100.0F);
            value = value - bypassArmourValue;
            value = calculateDefence(entity,attacker,value);
            value = entity.m_6103_() - value;
            entity.m_7911_(Mth.m_14036_(value, 0.0F, Float.POSITIVE_INFINITY));
            value = entity.m_6103_() - value;
            value = Mth.m_14154_(value);
            value += bypassArmourValue;
        }
        
        // A NaN produced by the steps above falls back to the raw amount, so that NaN is not
        // written to health.
        if (Float.isNaN(value))
        {
            value = damageSource.getAmount();
        }
        
        // Both branches subtract from the getHealth passed in, not from a fresh reading. For
        // example, getHealth 20 and value 7 sets 13. Non-players are forced only when the config
        // flag is on, while players always go through normalModifyHealth.
        if ((boolean) CommonConfig.FORCE_DAMAGE_MODIFY_FIELD.get() && !(entity instanceof Player)) {
            forceSetHealth(entity,(getHealth) - value);
        }
        
        if (entity instanceof Player player) {
            normalModifyHealth(player, getHealth - value);
        }
    }
    
    /**
     * Builds one source from m_269333_(attacker) and runs the value through m_21161_ and then
     * getDamageAfterMagicAbsorb with that same source.
     */
    private static float calculateDefence(final LivingEntity entity,final LivingEntity attacker,float value) {
        final DamageSource source = entity.m_269291_().m_269333_(attacker);
        value = entity.m_21161_(source, value);
        value = getDamageAfterMagicAbsorb(entity,source,value);
        return value;
    }
    
    /**
     * Works in order. The first tag check returns the value unchanged. The f_19606_ effect keeps
     * (25 - 5 × level)/25 of the value. A result at or below zero returns 0. A second tag check
     * can stop there. Otherwise the positive total from EnchantmentHelper.m_44856_ over m_6168_()
     * feeds CombatRules.m_19269_.
     */
    private static float getDamageAfterMagicAbsorb(final LivingEntity entity,final DamageSource source, float value) {
        if (source.m_269533_(DamageTypeTags.f_268437_)) {
            return value;
        }
        if (entity.m_21023_(MobEffects.f_19606_) && !source.m_269533_(DamageTypeTags.f_268630_)) {
            // Amplifier 0 gives i = 5 and j = 20, so 10 becomes 8. Amplifier 3 or more is capped
            // at i = 20, j = 5, so 10 becomes 2.
            final int i = Mth.m_14045_(entity.m_21124_(MobEffects.f_19606_).m_19564_() + 1, 0, 4) * 5;
            final int j = 25 - i;
            final float f = value * (float)j;
            final float f1 = value;
            value = Math.max(f / 25.0F, 0.0F);
            final float f2 = f1 - value;
            // The prevented amount is recorded in tenths and rounded, so 2.0 prevented adds 20.
            // The defending ServerPlayer is credited if there is one, otherwise a ServerPlayer
            // from m_7639_(). The upper bound keeps f2 * 10 within float range.
            if (f2 > 0.0F && f2 < 3.4028235E37F) {
                if (entity instanceof ServerPlayer) {
                    ((ServerPlayer)entity).m_6278_(Stats.f_12988_.m_12902_(Stats.f_12934_), Math.round(f2 * 10.0F));
                } else if (source.m_7639_() instanceof ServerPlayer) {
                    ((ServerPlayer)source.m_7639_()).m_6278_(Stats.f_12988_.m_12902_(Stats.f_12930_), Math.round(f2 * 10.0F));
                }
            }
        }
        if (value <= 0.0F) {
            return 0.0F;
        }
        if (source.m_269533_(DamageTypeTags.f_268413_)) {
            return value;
        }
        final int k = EnchantmentHelper.m_44856_(entity.m_6168_(), source);
        if (k > 0) {
            value = CombatRules.m_19269_(value, k);
        }
        return value;
    }
    
    /**
     * For a class not yet cached, scans the methods declared across LivingEntity for a
     * zero-argument float getter whose name contains "get", passes StringUtil.isHealth and is not
     * getHealth. putIfAbsent keeps the first match. A cached method is invoked reflectively, and
     * when none is cached or the call fails, m_21223_() is returned.
     */
    public static float getTrueHealth(final LivingEntity entity) {
        if (!TRUE_GETHEALTH_CACHE.containsKey(entity.getClass()))
        {
            for (final Method method : ClassUtil.getAllDeclaredMethods(LivingEntity.class))
            {
                try
                {
                    method.setAccessible(true);
                    if (method.getName().toLowerCase().contains("get") && StringUtil.isHealth(method.getName()) && !method.getName().equalsIgnoreCase("gethealth") && method.getParameterCount() == 0 &&
                            method.getReturnType() == float.class)
                    {
                        AccessChecker.performPrivilegedAction(() -> TRUE_GETHEALTH_CACHE.putIfAbsent(entity.getClass(), method));
                    }
                }
                catch (final IllegalArgumentException ignore)
                {
                }
            }
        }
        
        if (TRUE_GETHEALTH_CACHE.containsKey(entity.getClass()))
        {
            final Method method = TRUE_GETHEALTH_CACHE.get(entity.getClass());
            try
            {
                method.setAccessible(true);
                // The boxed Float returned by invoke is unboxed by the cast. Failures are printed
                // and fall through to the ordinary getter.
                return (float) method.invoke(entity);
            }
            catch (final IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
            {
                e.printStackTrace();
            }
        }
        
        return entity.m_21223_();
    }
    
    @SuppressWarnings("unchecked")
    public static void forceSetHealth(final LivingEntity entity,final float value) {
        entity.m_21153_(value);
        if (!MathUtils.approxEquals(getTrueHealth(entity),value))
        {
            forceSetEntityData(entity.m_20088_(), LivingEntity.f_20961_, value);
            if (!MathUtils.approxEquals(getTrueHealth(entity),value))
            {
                setAllSyncedHealthData(entity,value);
                setAllHealthFields(entity,value);
                runSetHealthMethods(entity,value);
            }
        }
    }
    
    /**
     * Treats a synced item as a health copy only if its current value is approximately m_21223_(),
     * and overwrites each such item. The generic cast cannot fail, but the (float) read of a
     * non-float item throws ClassCastException, which is swallowed, so non-float items are
     * skipped.
     */
    public static void setAllSyncedHealthData(final LivingEntity entity,final float value) {
        entity.m_20088_().f_135345_.forEach((integer, dataItem) ->
        {
            final EntityDataAccessor<?> entityDataAccessor = dataItem.m_135396_();
            try {
                final EntityDataAccessor<Float> accessor = (EntityDataAccessor<Float>) entityDataAccessor;
                if (!MathUtils.approxEquals ((float)entity.m_20088_().m_135370_(accessor), entity.m_21223_())) return;
                forceSetEntityData(entity.m_20088_(), accessor, value);
            } catch (final ClassCastException ignore) {}
        });
    }
    
    /**
     * Writes only when the value differs, with ObjectUtils.notEqual also handling nulls. It then
     * calls m_7350_ on the owner with the accessor and raises the item and container flags. An
     * equal value skips all of these steps.
     */
    public static <T> void forceSetEntityData(final SynchedEntityData entityData,final EntityDataAccessor<T> entityDataAccessor,final T t)
    {
        final SynchedEntityData.DataItem<T> dataitem = entityData.m_135379_(entityDataAccessor);
        if (ObjectUtils.notEqual(t,dataitem.m_135403_())) {
            dataitem.m_135397_(t);
            entityData.f_135344_.m_7350_(entityDataAccessor);
            dataitem.m_135401_(true);
            entityData.f_135348_ = true;
        }
    }
    
    @SuppressWarnings("OverlyComplexMethod")
    public static void setAllHealthFields(final LivingEntity entity,final float value) {
        if (!FIELD_CACHE.containsKey(entity.getClass())) {
            AccessChecker.performPrivilegedAction(() -> FIELD_CACHE.putIfAbsent(entity.getClass(),new ArrayList<>()));
            for (final Field field : ClassUtil.getAllDeclaredFields(entity.getClass())) {
                try
                {
                    field.setAccessible(true);
                    if (StringUtil.isHealth(field.getName()) || MathUtils.approxEquals(field.getFloat(entity),entity.m_21223_())) {
                        if (FIELD_CACHE.get(entity.getClass()) != null) FIELD_CACHE.get(entity.getClass()).add(field);
                    }
                } catch (final IllegalAccessException | IllegalArgumentException ignore) {
                }
            }
        }
        for (Field field : FIELD_CACHE.get(entity.getClass())) {
            try
            {
                field.setAccessible(true);
                if (field.getType() == float.class) {
                    field.setFloat(entity, value);
                    continue;
                }
                if (field.getType() == double.class) {
                    field.setDouble(entity, value);
                    continue;
                }
                if (field.getType() == int.class) {
                    // Conversion to an integer type truncates toward zero, so 7.9 becomes 7. For
                    // byte, the float goes to int first and then wraps, so 300.0 becomes 44.
                    field.setInt(entity, (int)value);
                    continue;
                }
                if (field.getType() == long.class) {
                    field.setLong(entity, (long)value);
                    continue;
                }
                if (field.getType() == byte.class) {
                    field.setByte(entity, (byte)value);
                    continue;
                }
                if (field.getType() == short.class) {
                    field.setShort(entity, (short)value);
                    continue;
                }
            } catch (final IllegalAccessException | IllegalArgumentException ignore) {}
        }
        // The check is by thread name, so any thread whose name contains "Render" skips the
        // packet.
        if (!Thread.currentThread().getName().contains("Render")) { // No doing this in the client
            NetworkHandler.sendToClient(new S2CSyncSetFloatField(value, entity.m_19879_()));
        }
    }
    
    
    @SuppressWarnings("OverlyComplexMethod")
    public static void runSetHealthMethods(final LivingEntity entity,final float value) {
        if (!METHOD_CACHE.containsKey(entity.getClass()))
        {
            AccessChecker.performPrivilegedAction(() -> METHOD_CACHE.putIfAbsent(entity.getClass(),new ArrayList<>()));
            for (final Method method : ClassUtil.getAllDeclaredMethods(entity.getClass())) {
                try {
                    method.setAccessible(true);
                    if (method.getName().toLowerCase().contains("set") && StringUtil.isHealth(method.getName())) {
                        METHOD_CACHE.get(entity.getClass()).add(method);
                    }
                }
                catch (final IllegalArgumentException ignore)
                {
                }
            }
        }
        
        for (Method method : METHOD_CACHE.get(entity.getClass())) {
            try
            {
                method.setAccessible(true);
                method.invoke(entity,value);
            } catch (final IllegalAccessException | IllegalArgumentException | InvocationTargetException ignore) {}
        }
    }
    
    
    /**
     * An existing removal reason is kept, and the given one is set only when none is present.
     * After that, f_146801_.m_142472_ is called with the given reason either way, m_8127_ runs on
     * each entity from m_20197_(), and capabilities are invalidated.
     */
    public static void forceSetRemoved(final Entity entity, final Entity.RemovalReason removalReason)
    {
        if (entity.f_146795_ == null) {
            entity.f_146795_ = removalReason;
        }
        entity.f_146801_.m_142472_(removalReason);
        entity.m_20197_().forEach(Entity::m_8127_);
        entity.invalidateCaps();
    }
    
    /**
     * Runs the removal including the level-leave calls, then sends a despawn packet for the entity
     * id with the flag set to true.
     */
    public static void forceRemove(final Entity entity, final Entity.RemovalReason removalReason)
    {
        forceRemoveNoPacket(entity,removalReason,true);
        NetworkHandler.sendToClient(new S2CSyncDespawn(entity.m_19879_(),true));
    }
    
    public static void forceRemoveNoLeaveLevelCalls(final Entity entity, final Entity.RemovalReason removalReason)
    {
        forceRemoveNoPacket(entity,removalReason,false);
        NetworkHandler.sendToClient(new S2CSyncDespawn(entity.m_19879_(),false));
    }
    
    /**
     * With leaveLevelCalls true, runs the reflective remove methods before forceSetRemoved. It
     * sends no packet; the two callers above do that.
     */
    public static void forceRemoveNoPacket(final Entity entity, final Entity.RemovalReason removalReason,final boolean leaveLevelCalls)
    {
        if (leaveLevelCalls) {
            runRemoveMethods(entity);
            forceSetRemoved(entity,removalReason);
        }
    }
    
    @SuppressWarnings("OverlyComplexMethod")
    public static void runRemoveMethods(final Entity entity) {
        for (Method method : ClassUtil.getAllDeclaredMethods(entity.getClass())) {
            try
            {
                method.setAccessible(true);
                if ((method.getName().toLowerCase().contains("set") || method.getName().toLowerCase().contains("start")) && StringUtil.isRemove(method.getName())) {
                    method.invoke(entity);
                }
            } catch (final IllegalAccessException | IllegalArgumentException | InvocationTargetException ignore) {}
        }
    }
    
    /**
     * The new Vec3 is stored only when a coordinate changes. The block position is recomputed from
     * the coordinates, f_185934_ is cleared when the block changes, and the chunk position is
     * replaced only when the section of x or z differs.
     */
    public static void forceSetPos(final Entity entity, final Vec3 position) {
        final double x = position.f_82479_;
        final double y = position.f_82480_;
        final double z = position.f_82481_;
        if (entity.f_19825_.f_82479_ != x || entity.f_19825_.f_82480_ != y || entity.f_19825_.f_82481_ != z) {
            entity.f_19825_ = new Vec3(x,y,z);
            final int i = Mth.m_14107_(x);
            final int j = Mth.m_14107_(y);
            final int k = Mth.m_14107_(z);
            if (i != entity.f_19826_.m_123341_() || j != entity.f_19826_.m_123342_() || k != entity.f_19826_.m_123343_()) {
                entity.f_19826_ = new BlockPos(i, j, k);
                entity.f_185934_ = null;
                if (SectionPos.m_123171_(i) != entity.f_185933_.f_45578_ || SectionPos.m_123171_(k) != entity.f_185933_.f_45579_) {
                    entity.f_185933_ = new ChunkPos(entity.f_19826_);
                }
            }
            
        // Runs only when a coordinate actually changed.
        entity.f_146801_.m_142044_();
        }
        
        // Applies only to entities added to a world whose level has f_46443_ false and that
        // m_213877_() does not report. The chunk index is taken by floor and then shifting by 4,
        // so x = 16.1 gives 1 and x = -0.5 gives floor -1 and chunk -1, not 0.
        if (entity.isAddedToWorld() && !entity.m_9236_().f_46443_ && !entity.m_213877_()) {
            entity.m_9236_().m_6325_((int)Math.floor(x) >> 4, (int)Math.floor(z) >> 4); // make sure the chunk at the new position is loaded
        }
        
        // The bounding box is rebuilt from m_142242_() on every call, even when the position did
        // not move.
        entity.m_20011_(entity.m_142242_());
    }
    
    public static void forceSetDeltaMovement(final Entity entity,final Vec3 vec3)
    {
        // A direct field write notifies nothing. For a Player whose level has m_5776_() false, the
        // new motion is therefore also sent to clients.
        entity.f_19827_ = vec3;
        if (entity instanceof Player && !entity.m_9236_().m_5776_())
        {
            NetworkHandler.sendToClient(new S2CSyncPlayerSetDeltaMovement(entity.m_19879_(),vec3.m_7096_(),vec3.m_7098_(),vec3.m_7094_()));
        }
    }
    
    public static void forceSetDeltaMovement(final Entity entity, final double x, final double y, final double z)
    {
        forceSetDeltaMovement(entity,new Vec3(x,y,z));
    }
    
    public static double distanceToEntityWithHitboxes(final Entity entity1,final Entity entity2)
    {
        // Centre distance minus half of each m_20205_(). For example, 3.0 apart with widths 0.6
        // and 1.0 gives 3.0 - 0.3 - 0.5 = 2.2, and boxes that overlap give a negative result.
        return MathUtils.distance(entity1.m_20185_(), entity1.m_20186_(), entity1.m_20189_(),entity2.m_20185_(),entity2.m_20186_(),entity2.m_20189_()) -
                (double)entity1.m_20205_() / 2.0F - (double)entity2.m_20205_() / 2.0F;
    }
    
    public static void addDeltaMovementWithKnockbackResistance(final LivingEntity entity,final Vec3 movement)
    {
        // Resistance 0.5 halves the added movement, and anything above 0.9 still lets 10% through.
        // The result is added to the current motion.
        final double d0 = 1.0 - Mth.m_14008_(entity.m_21133_(Attributes.f_22278_), 0D, 0.9D);
        forceSetDeltaMovement(entity, entity.m_20184_().m_82549_(movement.m_82490_(d0)));
    }
    
    public static void addDeltaMovementWithKnockbackResistance(final LivingEntity entity,final double x,final double y,final double z)
    {
        addDeltaMovementWithKnockbackResistance(entity,new Vec3(x,y,z));
    }
    
    public static void forceAddEntity(final Entity entity,final Level level)
    {
        // Non-server levels are ignored. On a server it adds through addNewEntityWithoutEvent and
        // then calls onAddedToWorld.
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.f_143244_.addNewEntityWithoutEvent(entity);
            entity.onAddedToWorld();
        }
    }
    
    public static void restFEHealth(final LivingEntity living) {
        // Only when a particular mod id is in Static.modIds, loads a class by name and calls its
        // static setHealthDelta(LivingEntity, float) with 0.0. Any failure, including a missing
        // class, is logged through Static.LOGGER rather than thrown.
        if (Static.modIds.contains("fantasy_ending")) {
            try {
                final Class<?> klass = Class.forName("com.mega.uom.util.entity.EntityASMUtil");
                klass.getMethod("setHealthDelta", LivingEntity.class, float.class).invoke(null, living, 0.0f);
            } catch (final Exception e) {
                Static.LOGGER.exception(e);
            }
        }
    }
}
