/*
 * Defines a netherite-based armor piece that never loses durability, adds slot-specific attribute
 * bonuses through a Forge event handler, and reapplies its stored effects on each tick. The static
 * event handler adds modifiers only when the piece's own type matches the slot being queried.
 * hasAllArmor requires every armor slot to hold this item; through isAllArmorHas it then calls
 * reinforceFullSet, which is guarded by a per-thread flag and a lifecycle skip check.
 * Reinforcement first runs a per-class guard, built once by reflecting over public "$"-named
 * accessors and cached in a concurrent map, then overwrites entity fields and synced entity data.
 */
package ixvitec.astralrail_cube.common.items.armor;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.spells.IPresetSpellContainer;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.item.armor.IArmorCapeProvider;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.client.LoreHelper;
import ixvitec.astralrail_cube.client.ModFont;
import ixvitec.astralrail_cube.common.UUIDConstants;
import ixvitec.astralrail_cube.common.api.IACChaosItem;
import ixvitec.astralrail_cube.common.api.IACCustomTooltip;
import ixvitec.astralrail_cube.common.api.IACItem;
import ixvitec.astralrail_cube.common.api.IACToolsOrArmor;
import ixvitec.astralrail_cube.common.register.ACAttribute;
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.entity.mobeffect.EffectUtil;
import ixvitec.astralrail_cube.util.entity.ms.EntityASMUtil;

@AstralrailCubeMod
@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PreservationBaseArmor extends ArmorItem implements IACItem, IACChaosItem, IACCustomTooltip, IACToolsOrArmor, IPresetSpellContainer, IArmorCapeProvider {

    /**
     * Per-thread reentrancy flag. It is true only while reinforceFullSet runs, so a call that
     * reaches reinforceFullSet again on the same thread returns at once instead of recursing.
     */
    private static final ThreadLocal<Boolean> REINFORCING = ThreadLocal.withInitial(() -> Boolean.FALSE);
    /**
     * Guards keyed by runtime entity class. Each class is scanned once by scanExternalStateGuard,
     * and computeIfAbsent on a ConcurrentHashMap keeps that single scan correct even if several
     * threads reach it.
     */
    private static final Map<Class<?>, ExternalStateGuard> EXTERNAL_STATE_GUARDS = new ConcurrentHashMap<>();

    /**
     * Effect templates, stored as passed in. onArmorTick builds a fresh instance from each entry
     * on every call and never hands these templates to the entity.
     */
    final List<MobEffectInstance> effects;

    public PreservationBaseArmor(ArmorItem.Type slot, List<MobEffectInstance> effectsForm) {
        super(ArmorMaterials.NETHERITE, slot, new Item.Properties().m_41486_().m_41497_(IACItem.modRarity()));
        effects = effectsForm;
    }

    /**
     * Runs at LOWEST priority, so it comes after subscribers at higher priorities. Each branch
     * needs both the piece type and the queried slot to match; a chestplate queried for FEET gets
     * nothing. For example, boots in FEET add +16 bonus damage, +0.5 multiplier, +7.2 on f_22281_,
     * cooldown reduction and +48 on f_22276_.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void attributeModifierEvent(ItemAttributeModifierEvent event) {
        var stack = event.getItemStack();
        // Stacks whose item is not this class are left untouched.
        if(stack.m_41720_() instanceof PreservationBaseArmor) {
            var armor = (PreservationBaseArmor) stack.m_41720_();
            if (armor.m_266204_() == Type.BOOTS && event.getSlotType() == EquipmentSlot.FEET) {
                event.addModifier((Attribute) ACAttribute.RemembranceBonusDamage.get(), new AttributeModifier(UUIDConstants.UUID_REMEMBRANCE_BOOTS, "Armor modifier", 16D, AttributeModifier.Operation.ADDITION));
                event.addModifier((Attribute) ACAttribute.RemembranceBonusDamageMultiplier.get(), new AttributeModifier(UUIDConstants.UUID_MULTIPLIER_BOOTS, "Armor modifier", 0.5D, AttributeModifier.Operation.ADDITION));
                event.addModifier(Attributes.f_22281_, new AttributeModifier(Item.f_41374_, "Armor modifier", 7.2D, AttributeModifier.Operation.ADDITION));
                // MULTIPLY_TOTAL scales the final value by (1 + amount), so 0.5 turns a total of
                // 1.0 into 1.5.
                event.addModifier((Attribute) AttributeRegistry.COOLDOWN_REDUCTION.get(), new AttributeModifier(UUIDConstants.UUID_SPELL_COOLDOWN_REST_HEAD, "Armor modifier", 0.5, AttributeModifier.Operation.MULTIPLY_TOTAL));
                event.addModifier(Attributes.f_22276_,new AttributeModifier(UUIDConstants.UUID_MAX_HEALTH_FEET, "Armor modifier", 48, AttributeModifier.Operation.ADDITION));
            } else if (armor.m_266204_() == Type.CHESTPLATE && event.getSlotType() == EquipmentSlot.CHEST) {
                event.addModifier((Attribute) ACAttribute.RemembranceBonusDamage.get(), new AttributeModifier(UUIDConstants.UUID_REMEMBRANCE_CHESTPLATE, "Armor modifier", 32D, AttributeModifier.Operation.ADDITION));
                event.addModifier((Attribute) ACAttribute.RemembranceBonusDamageMultiplier.get(), new AttributeModifier(UUIDConstants.UUID_MULTIPLIER_CHESTPLATE, "Armor modifier", 0.5D, AttributeModifier.Operation.ADDITION));
                event.addModifier(Attributes.f_22281_, new AttributeModifier(Item.f_41374_, "Armor modifier", 7.2D, AttributeModifier.Operation.ADDITION));
                event.addModifier((Attribute) AttributeRegistry.MAX_MANA.get(),new AttributeModifier(UUIDConstants.UUID_MAX_MANA_CHESTPLATE,"Armor modifier",12345,AttributeModifier.Operation.ADDITION));
                // With MULTIPLY_TOTAL, 0.95 multiplies the final mana regen by 1.95.
                event.addModifier((Attribute) AttributeRegistry.MANA_REGEN.get(),new AttributeModifier(UUIDConstants.UUID_MANA_REGEN_CHESTPLATE,"Armor modifier",0.95d, AttributeModifier.Operation.MULTIPLY_TOTAL));
                event.addModifier(Attributes.f_22276_,new AttributeModifier(UUIDConstants.UUID_MAX_HEALTH_CHESTPLATE, "Armor modifier", 64, AttributeModifier.Operation.ADDITION));
            } else if (armor.m_266204_() == Type.LEGGINGS && event.getSlotType() == EquipmentSlot.LEGS) {
                event.addModifier((Attribute) ACAttribute.RemembranceBonusDamage.get(), new AttributeModifier(UUIDConstants.UUID_REMEMBRANCE_LEGGINGS, "Armor modifier", 28D, AttributeModifier.Operation.ADDITION));
                event.addModifier((Attribute) ACAttribute.RemembranceBonusDamageMultiplier.get(), new AttributeModifier(UUIDConstants.UUID_MULTIPLIER_LEGGINGS, "Armor modifier", 0.5D, AttributeModifier.Operation.ADDITION));
                event.addModifier(Attributes.f_22281_, new AttributeModifier(Item.f_41374_, "Armor modifier", 7.2D, AttributeModifier.Operation.ADDITION));
                // MULTIPLY_BASE adds amount × base, so a base of b gains an extra 1.5b on top of
                // the other additions.
                event.addModifier(Attributes.f_22279_, new AttributeModifier(UUIDConstants.UUID_WALK_SPEED_LEG, "Armor modifier", 1.5d, AttributeModifier.Operation.MULTIPLY_BASE));
                event.addModifier(Attributes.f_22276_, new AttributeModifier(UUIDConstants.UUID_MAX_HEALTH_LEG, "Armor modifier", 56, AttributeModifier.Operation.ADDITION));
            } else if (armor.m_266204_() == Type.HELMET && event.getSlotType() == EquipmentSlot.HEAD) {
                event.addModifier((Attribute) ACAttribute.RemembranceBonusDamage.get(), new AttributeModifier(UUIDConstants.UUID_REMEMBRANCE_HELMET, "Armor modifier", 22D, AttributeModifier.Operation.ADDITION));
                event.addModifier((Attribute) ACAttribute.RemembranceBonusDamageMultiplier.get(), new AttributeModifier(UUIDConstants.UUID_MULTIPLIER_HELMET, "Armor modifier", 0.5D, AttributeModifier.Operation.ADDITION));
                event.addModifier(Attributes.f_22281_, new AttributeModifier(Item.f_41374_, "Armor modifier", 7.2D, AttributeModifier.Operation.ADDITION));
                event.addModifier(Attributes.f_22280_, new AttributeModifier(UUIDConstants.UUID_FLYING_SPEED, "Armor modifier", 0.3D, AttributeModifier.Operation.ADDITION));
                event.addModifier(Attributes.f_22276_, new AttributeModifier(UUIDConstants.UUID_MAX_HEALTH_HEAD, "Armor modifier", 36, AttributeModifier.Operation.ADDITION));
            }
        }
    }

    /**
     * Full-set check with a side effect: on success it also runs reinforceFullSet. Callers that
     * want only the answer should use hasFullSet.
     */
    public static boolean isAllArmorHas(Object arg) {
        return hasAllArmor(arg, true);
    }

    /**
     * The same full-set check without reinforcement.
     */
    public static boolean hasFullSet(Object arg) {
        return hasAllArmor(arg, false);
    }

    /**
     * Anything that is not a LivingEntity, including null, gives false. The null checks below make
     * the method return false instead of throwing while parts of the entity are not yet set up.
     */
    private static boolean hasAllArmor(Object arg, boolean reinforce) {
        if (!(arg instanceof LivingEntity living)) {
            return false;
        }
        if (living instanceof Player p) {
            // A player whose inventory reports true from m_7983_ is treated as not wearing the
            // set.
            if (p.f_36093_ == null || p.m_150109_() == null || p.m_150109_().m_7983_()) {
                return false;
            }
            if (p.m_150109_().f_35975_ == null) {
                return false;
            }
            if (p.m_6168_() == null) {
                return false;
            }
            if (p.m_150109_().f_35974_ == null) {
                return false;
            }
        }
        if (living.m_6168_() == null) {
            return false;
        }
        // Mob instances with a null f_21351_ are rejected the same way.
        if (living instanceof Mob mob && mob.f_21351_ == null) {
            return false;
        }
        // Every slot whose type is ARMOR must hold a stack where m_41619_ is false and whose item
        // is this class. The first failure returns false, so reinforcement only runs after all
        // armor slots pass.
        for (var slot : EquipmentSlot.values()) {
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                var item = living.m_6844_(slot);
                if (item.m_41619_() || !(item.m_41720_() instanceof PreservationBaseArmor)) {
                    return false;
                }
            }
        }
        if(reinforce) {
            reinforceFullSet(living);
        }
        return true;
    }

    /**
     * Public, so callers can reach it directly without the set check. It returns early on null, on
     * reentry from the same thread, or in lifecycle contexts. The flag is set before any work and
     * cleared in finally.
     */
    public static void reinforceFullSet(LivingEntity living) {
        if (living == null || Boolean.TRUE.equals(REINFORCING.get()) || shouldSkipReinforcement(living)) {
            return;
        }
        REINFORCING.set(Boolean.TRUE);
        // Any Throwable from these steps is swallowed. Writes made before the failure stay in
        // place, and the finally block still resets the flag.
        try {
            // Reflected guards run first, so the field writes below have the last word on any of
            // these fields a reflected setter also changed.
            clearExternalLethalState(living);
            living.f_20890_ = false;
            living.f_20919_ = -2;
            living.f_20916_ = -2;
            living.f_20917_ = -2;
            living.f_19864_ = false;
            living.f_146795_ = null;
            living.isAddedToWorld = true;

            // Only the DYING pose is replaced; any other pose is left as it is.
            if (living.m_20089_() == Pose.DYING) {
                living.m_20124_(Pose.STANDING);
            }

            living.m_20095_();
            // Both values go through EntityUtil.forceSetEntityData. The second copies the
            // m_21233_() result into f_20961_.
            EntityUtil.forceSetEntityData(living.m_20088_(), LivingEntity.f_19832_, 300);
            EntityUtil.forceSetEntityData(living.m_20088_(), LivingEntity.f_20961_, living.m_21233_());
            EntityASMUtil.setHealthDelta(living, 0.0F);
        } catch (Throwable ignored) {
        } finally {
            REINFORCING.set(Boolean.FALSE);
        }
    }

    /**
     * True when EntityUtil judges f_146795_ a lifecycle removal, or when the current call runs in
     * an entity lifecycle, server lifecycle or player disconnect context. Reinforcement is skipped
     * in all of those cases.
     */
    private static boolean shouldSkipReinforcement(LivingEntity living) {
        return EntityUtil.isLifecycleRemoval(living.f_146795_)
                || EntityUtil.isEntityLifecycleContext()
                || EntityUtil.isServerLifecycleContext()
                || EntityUtil.isPlayerDisconnectContext();
    }

    /**
     * The key is the runtime class, so each subclass gets its own scan. getMethods includes
     * inherited public methods.
     */
    private static void clearExternalLethalState(LivingEntity living) {
        EXTERNAL_STATE_GUARDS
                .computeIfAbsent(living.getClass(), PreservationBaseArmor::scanExternalStateGuard)
                .apply(living);
    }

    /**
     * Pairs each qualifying no-argument getter with a matching setter. Float getters with
     * lethal-sounding names get the target 0.0; boolean getters take their target from
     * getProtectiveBooleanTarget. Getters without a setter are dropped, and the results are frozen
     * with List.copyOf.
     */
    private static ExternalStateGuard scanExternalStateGuard(Class<?> entityClass) {
        var methods = entityClass.getMethods();
        var floatStates = new ArrayList<ExternalFloatState>();
        var booleanStates = new ArrayList<ExternalBooleanState>();

        for (var getter : methods) {
            if (!isExternalAccessor(getter) || getter.getParameterCount() != 0) {
                continue;
            }

            String normalizedName = getter.getName().toLowerCase(Locale.ROOT);
            Class<?> returnType = getter.getReturnType();

            // The float branch always ends in continue, so a float getter never reaches the
            // boolean branch. For example, "mod$getHurtTime" lowercases to a name containing
            // "hurt", and "mod$setHurtTime" is then searched for.
            if ((returnType == Float.TYPE || returnType == Float.class) && isLethalFloatState(normalizedName)) {
                Method setter = findExternalSetter(methods, getter, Float.TYPE, Float.class);
                if (setter != null) {
                    floatStates.add(new ExternalFloatState(getter, setter, 0.0F));
                }
                continue;
            }

            if (returnType == Boolean.TYPE || returnType == Boolean.class) {
                Boolean targetValue = getProtectiveBooleanTarget(normalizedName);
                if (targetValue == null) {
                    continue;
                }

                Method setter = findExternalSetter(methods, getter, boolean.class, Boolean.class);
                if (setter != null) {
                    booleanStates.add(new ExternalBooleanState(getter, setter, targetValue));
                }
            }
        }

        return new ExternalStateGuard(List.copyOf(floatStates), List.copyOf(booleanStates));
    }

    /**
     * Accepts only public instance methods that are neither bridge nor synthetic and whose name
     * contains "$"; all other methods are ignored.
     */
    private static boolean isExternalAccessor(Method method) {
        int modifiers = method.getModifiers();
        return Modifier.isPublic(modifiers)
                && !Modifier.isStatic(modifiers)
                && !method.isBridge()
                && !method.isSynthetic()
                && method.getName().contains("$");
    }

    /**
     * Plain substring match on the lowercased name, so both "gethurttime" and "deathcounter"
     * qualify.
     */
    private static boolean isLethalFloatState(String normalizedName) {
        return normalizedName.contains("damage")
                || normalizedName.contains("hurt")
                || normalizedName.contains("death");
    }

    @Nullable
    private static Boolean getProtectiveBooleanTarget(String normalizedName) {
        // The false group is tested first, so a name containing words from both groups, such as
        // "isimmunebypass", maps to false. A name matching neither group returns null and the
        // getter is skipped.
        if (normalizedName.contains("bypass")
                || normalizedName.contains("dead")
                || normalizedName.contains("dying")
                || normalizedName.contains("kill")
                || normalizedName.contains("remove")) {
            return false;
        }

        if (normalizedName.contains("protect")
                || normalizedName.contains("immune")
                || normalizedName.contains("invulner")
                || normalizedName.contains("immortal")) {
            return true;
        }

        return null;
    }

    @Nullable
    private static Method findExternalSetter(Method[] methods, Method getter, Class<?> primitiveType, Class<?> boxedType) {
        String[] setterNames = getSetterNameCandidates(getter.getName());
        for (String setterName : setterNames) {
            for (var method : methods) {
                if (!isExternalAccessor(method) || !method.getName().equals(setterName) || method.getParameterCount() != 1) {
                    continue;
                }
                Class<?> parameterType = method.getParameterTypes()[0];
                if (parameterType == primitiveType || parameterType == boxedType) {
                    return method;
                }
            }
        }
        return null;
    }

    /**
     * Splits at the last "$"; the prefix keeps the "$". For "mod$isImmune", the prefix is "mod$"
     * and the local name is "isImmune". The "is" rule yields "mod$setImmune", and the final
     * fallback yields "mod$setIsImmune". Without a "$", the prefix is empty and the whole name is
     * the local name.
     */
    private static String[] getSetterNameCandidates(String getterName) {
        int splitIndex = getterName.lastIndexOf('$');
        String prefix = splitIndex >= 0 ? getterName.substring(0, splitIndex + 1) : "";
        String localName = splitIndex >= 0 ? getterName.substring(splitIndex + 1) : getterName;
        var candidates = new ArrayList<String>();

        addSetterNameCandidate(candidates, prefix, localName, "get");
        addSetterNameCandidate(candidates, prefix, localName, "is");
        addSetterNameCandidate(candidates, prefix, localName, "has");
        addSetterNameCandidate(candidates, prefix, localName, "should");

        if (!localName.isEmpty()) {
            candidates.add(prefix + "set" + Character.toUpperCase(localName.charAt(0)) + localName.substring(1));
        }

        return candidates.toArray(String[]::new);
    }

    private static void addSetterNameCandidate(List<String> candidates, String prefix, String localName, String getterPrefix) {
        // The name must be strictly longer than the prefix, so a bare "get" yields nothing. The
        // remainder is not recapitalized: "getHurt" becomes "setHurt".
        if (localName.startsWith(getterPrefix) && localName.length() > getterPrefix.length()) {
            candidates.add(prefix + "set" + localName.substring(getterPrefix.length()));
        }
    }

    /**
     * Immutable per-class bundle. Float states are applied before boolean states.
     */
    private static final class ExternalStateGuard {
        private final List<ExternalFloatState> floatStates;
        private final List<ExternalBooleanState> booleanStates;

        private ExternalStateGuard(List<ExternalFloatState> floatStates, List<ExternalBooleanState> booleanStates) {
            this.floatStates = floatStates;
            this.booleanStates = booleanStates;
        }

        private void apply(LivingEntity living) {
            for (var state : floatStates) {
                state.apply(living);
            }
            for (var state : booleanStates) {
                state.apply(living);
            }
        }
    }

    private static final class ExternalFloatState {
        private final Method getter;
        private final Method setter;
        private final float targetValue;

        private ExternalFloatState(Method getter, Method setter, float targetValue) {
            this.getter = getter;
            this.setter = setter;
            this.targetValue = targetValue;
        }

        /**
         * A null or non-Number read is skipped. Each state catches its own reflective and runtime
         * failures, so one failing state does not stop the rest of the guard loop.
         */
        private void apply(LivingEntity living) {
            try {
                var value = getter.invoke(living);
                if (!(value instanceof Number number)) {
                    return;
                }

                float currentValue = number.floatValue();
                // Float.compare separates -0.0 from 0.0, so -0.0 is still rewritten. NaN never
                // compares equal, so it is rewritten too.
                if (Float.compare(currentValue, targetValue) == 0 && Float.isFinite(currentValue)) {
                    return;
                }

                // The float is boxed for invoke; reflection unboxes it when the setter takes a
                // primitive.
                setter.invoke(living, targetValue);
            } catch (ReflectiveOperationException | RuntimeException ignored) {
            }
        }
    }

    private static final class ExternalBooleanState {
        private final Method getter;
        private final Method setter;
        private final boolean targetValue;

        private ExternalBooleanState(Method getter, Method setter, boolean targetValue) {
            this.getter = getter;
            this.setter = setter;
            this.targetValue = targetValue;
        }

        /**
         * A null or non-Boolean read is ignored, and the setter is called only when the current
         * value differs from the target.
         */
        private void apply(LivingEntity living) {
            try {
                var value = getter.invoke(living);
                if (!(value instanceof Boolean currentValue) || currentValue == targetValue) {
                    return;
                }

                setter.invoke(living, targetValue);
            } catch (ReflectiveOperationException | RuntimeException ignored) {
            }
        }
    }

    @Override
    public void onInventoryTick(@NotNull ItemStack stack, @NotNull Level level, @NotNull Player player, int p_41407_, int p_41408_) {
        super.onInventoryTick(stack, level, player, p_41407_, p_41408_);
    }

    /**
     * Equipped stacks are matched by identity, not by contents, before effects are reapplied.
     * Every stack in the iteration gets m_41721_(0), including stacks of other items.
     */
    @Override
    public void onLivingTicking(@Nullable LivingEntity livingEntity, @NotNull ItemStack stack) {
        if (livingEntity != null) {
            for (ItemStack i : livingEntity.m_6168_()) {
                if (i == stack) {
                    onArmorTick(livingEntity, stack, livingEntity.m_9236_());
                }
                i.m_41721_(0);
            }
        }
    }

    /**
     * An empty effects list does nothing. The level argument is not read.
     */
    public void onArmorTick(@NotNull LivingEntity living, @NotNull ItemStack stack, @Nullable Level level) {
        for (var effect : effects) {
            MobEffectInstance mobeff = new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_(), effect.m_19571_(), effect.m_19572_(), effect.m_19575_());
            EffectUtil.forceAddedEffect(living, mobeff);
        }
    }

    /**
     * Same per-stack loop as onLivingTicking, run after super. Entities that are not living are
     * skipped, and the slot argument is not used.
     */
    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slot, boolean p_41407_) {
        super.m_6883_(stack, level, entity, slot, p_41407_);
        if (entity instanceof LivingEntity livingEntity) {
            for (ItemStack i : livingEntity.m_6168_()) {
                if (i == stack) {
                    onArmorTick(livingEntity, stack, level);
                }
                i.m_41721_(0);
            }
        }
    }

    /**
     * Lore lines are appended after the lines from super, followed by one trailing empty
     * component.
     */
    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level world, @NotNull List<Component> tooltip, @NotNull TooltipFlag p_41424_) {
        super.m_7373_(stack, world, tooltip, p_41424_);
        LoreHelper.applyThePreservationMessage(tooltip);
        tooltip.add(Component.m_237119_());
    }

    /**
     * Leggings use the second texture and the other three types use the first. Any other Type
     * value throws IncompatibleClassChangeError. The stack, entity, slot and type arguments are
     * not read.
     */
    @NotNull
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        String texture;
        switch (m_266204_()) {
            case BOOTS:
            case CHESTPLATE:
            case HELMET:
                texture = "astralrail_cube:textures/models/prognostic_armor_1.png";
                break;
            case LEGGINGS:
                texture = "astralrail_cube:textures/models/prognostic_armor_2.png";
                break;
            default:
                throw new IncompatibleClassChangeError();
        }
        return texture;
    }

    @Override
    public boolean m_142522_(@NotNull ItemStack stack) {
        return true;
    }

    @Override
    public int m_142159_(@NotNull ItemStack stack) {
        return getToolBarColor();
    }

    @Override
    public int m_142158_(@NotNull ItemStack p_150901_) {
        return 13;
    }

    /**
     * Together with the overrides below, this keeps durability at zero. Requested damage is turned
     * into 0 without calling onBroken, reads report 0, and writes are dropped.
     */
    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        return 0;
    }

    @Override
    public int getDamage(ItemStack stack) {
        return 0;
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        // Reported maximum while isDamageable stays false.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        return false;
    }

    @Override
    public boolean isDamaged(ItemStack stack) {
        return false;
    }

    @Override
    public void setDamage(ItemStack stack, int damage) {
    }

    /**
     * Skips null stacks, stacks whose item is not an ArmorItem, and stacks that already hold a
     * spell container, so existing spells are not replaced. New containers are created with
     * capacity argument 2.
     */
    @Override
    public void initializeSpellContainer(ItemStack itemStack) {
        if (itemStack == null || !(itemStack.m_41720_() instanceof ArmorItem)) {
            return;
        }
        if (ISpellContainer.isSpellContainer(itemStack)) {
            return;
        }
        ISpellContainer container = ISpellContainer.create(2, true, true);
        ISpellContainer.set(itemStack, container);
    }

    /**
     * After super, registers an extension that returns ModFont.INSTANCE for every stack and font
     * context.
     */
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        super.initializeClient(consumer);
        consumer.accept(new IClientItemExtensions() {
            @Nullable
            @Override
            public Font getFont(ItemStack stack, FontContext context) {
                return ModFont.INSTANCE;
            }
        });
    }

    /**
     * Cape texture path resolved under the mod namespace by Static.getModLocation.
     */
    @Override
    public ResourceLocation getCapeResourceLocation() {
        return Static.getModLocation("textures/models/prognostic_armor_cape.png");
    }
}
