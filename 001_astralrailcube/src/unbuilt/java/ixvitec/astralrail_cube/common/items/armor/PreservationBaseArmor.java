/*
 * Defines the pieces of one armor set, each built on the NETHERITE material and holding its own
 * list of effect templates. A static LOWEST-priority listener adds slot-specific attribute
 * modifiers, and isAllArmorHas is the full-set test that ArmorEventHandler uses to cancel harm.
 * While a piece is worn, the tick hooks copy its templates into fresh effects and pass them to
 * EffectUtil.forceAddedEffect. The durability overrides keep every stack at zero damage, and the
 * other overrides supply textures, tooltip lines, a font, a spell container and a cape texture.
 */
package ixvitec.astralrail_cube.common.items.armor;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.spells.IPresetSpellContainer;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.item.armor.IArmorCapeProvider;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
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
import ixvitec.astralrail_cube.util.entity.mobeffect.EffectUtil;

/**
 * “预见之末”系列防具的集成类。
 * <p>
 * 实类，继承自{@link ArmorItem}并实现{@link IACItem}与{@link IACChaosItem}。
 *
 *
 */
@AstralrailCubeMod
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, modid = "astralrail_cube")
public final class PreservationBaseArmor extends ArmorItem implements IACItem, IACChaosItem, IACCustomTooltip, IACToolsOrArmor, IPresetSpellContainer, IArmorCapeProvider {

    /**
     * These are templates only: onArmorTick never hands these instances to an entity, but builds
     * new ones from their fields.
     */
    final List<MobEffectInstance> effects;

    /**
     * 构造预见之末系列盔甲。
     *
     * @param effects 效果
     */
    public PreservationBaseArmor(Type type, List<MobEffectInstance> effects) {
        // Material and Type go to ArmorItem; the per-slot bonuses come separately from
        // attributeModifierEvent, on top of the modifiers the item already reports.
        super(ArmorMaterials.NETHERITE, type, new Item.Properties().m_41486_().m_41497_(IACItem.modRarity()));
        this.effects = effects;
    }

    /**
     * 盔甲新属性(监听)
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void attributeModifierEvent(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        // The event fires for each slot of every stack, and each branch needs both the armor's
        // Type and the queried slot to match, so a helmet asked about FEET gets nothing. Modifiers
        // are only added, never removed, so those already in the event stay.
        if (stack.m_41720_() instanceof PreservationBaseArmor armor) {
            //防御靴子
            if (armor.m_266204_() == Type.BOOTS && event.getSlotType() == EquipmentSlot.FEET) {
                // With one piece per slot, the ADDITION amounts on RemembranceBonusDamage are 16,
                // 32, 28 and 22, which add up to 98 for a full set, and the four 0.5 multiplier
                // entries add up to 2.0, each under its own UUID constant.
                event.addModifier(ACAttribute.RemembranceBonusDamage.get(), new AttributeModifier(UUIDConstants.UUID_REMEMBRANCE_BOOTS, "Armor modifier", 16d, AttributeModifier.Operation.ADDITION));
                event.addModifier(ACAttribute.RemembranceBonusDamageMultiplier.get(), new AttributeModifier(UUIDConstants.UUID_MULTIPLIER_BOOTS, "Armor modifier", 0.5, AttributeModifier.Operation.ADDITION));

                event.addModifier(Attributes.f_22281_, new AttributeModifier(Item.f_41374_, "Armor modifier", 7.2, AttributeModifier.Operation.ADDITION));
                // MULTIPLY_TOTAL with 0.5 scales the attribute's total by 1.5 after additions and
                // base multipliers.
                event.addModifier(AttributeRegistry.COOLDOWN_REDUCTION.get(), new AttributeModifier(UUIDConstants.UUID_SPELL_COOLDOWN_REST_HEAD, "Armor modifier", 0.5, AttributeModifier.Operation.MULTIPLY_TOTAL));
                // The health-style bonuses across the four slots are 48, 64, 56 and 36, which add
                // up to 204 with the full set worn.
                event.addModifier(Attributes.f_22276_, new AttributeModifier(UUIDConstants.UUID_MAX_HEALTH_FEET, "Armor modifier", 48.0D, AttributeModifier.Operation.ADDITION));

            } else if (armor.m_266204_() == Type.CHESTPLATE && event.getSlotType() == EquipmentSlot.CHEST) {
                event.addModifier(ACAttribute.RemembranceBonusDamage.get(), new AttributeModifier(UUIDConstants.UUID_REMEMBRANCE_CHESTPLATE, "Armor modifier", 32d, AttributeModifier.Operation.ADDITION));
                event.addModifier(ACAttribute.RemembranceBonusDamageMultiplier.get(), new AttributeModifier(UUIDConstants.UUID_MULTIPLIER_CHESTPLATE, "Armor modifier", 0.5, AttributeModifier.Operation.ADDITION));

                event.addModifier(Attributes.f_22281_, new AttributeModifier(Item.f_41374_, "Armor modifier", 7.2, AttributeModifier.Operation.ADDITION));
                event.addModifier(AttributeRegistry.MAX_MANA.get(), new AttributeModifier(UUIDConstants.UUID_MAX_MANA_CHESTPLATE, "Armor modifier", 12345d, AttributeModifier.Operation.ADDITION));
                // 0.95 under MULTIPLY_TOTAL multiplies the mana regeneration total by 1.95.
                event.addModifier(AttributeRegistry.MANA_REGEN.get(), new AttributeModifier(UUIDConstants.UUID_MANA_REGEN_CHESTPLATE, "Armor modifier", 0.95, AttributeModifier.Operation.MULTIPLY_TOTAL));
                event.addModifier(Attributes.f_22276_, new AttributeModifier(UUIDConstants.UUID_MAX_HEALTH_CHESTPLATE, "Armor modifier", 64.0D, AttributeModifier.Operation.ADDITION));

            } else if (armor.m_266204_() == Type.LEGGINGS && event.getSlotType() == EquipmentSlot.LEGS) {
                event.addModifier(ACAttribute.RemembranceBonusDamage.get(), new AttributeModifier(UUIDConstants.UUID_REMEMBRANCE_LEGGINGS, "Armor modifier", 28d, AttributeModifier.Operation.ADDITION));
                event.addModifier(ACAttribute.RemembranceBonusDamageMultiplier.get(), new AttributeModifier(UUIDConstants.UUID_MULTIPLIER_LEGGINGS, "Armor modifier", 0.5, AttributeModifier.Operation.ADDITION));

                event.addModifier(Attributes.f_22281_, new AttributeModifier(Item.f_41374_, "Armor modifier", 7.2, AttributeModifier.Operation.ADDITION));
                // MULTIPLY_BASE adds 1.5 times the base value, so a base of 2 becomes 2 + 3 = 5
                // before any MULTIPLY_TOTAL modifier applies.
                event.addModifier(Attributes.f_22279_, new AttributeModifier(UUIDConstants.UUID_WALK_SPEED_LEG, "Armor modifier", 1.5, AttributeModifier.Operation.MULTIPLY_BASE));
                event.addModifier(Attributes.f_22276_, new AttributeModifier(UUIDConstants.UUID_MAX_HEALTH_LEG, "Armor modifier", 56.0D, AttributeModifier.Operation.ADDITION));

            } else if (armor.m_266204_() == Type.HELMET && event.getSlotType() == EquipmentSlot.HEAD) {
                event.addModifier(ACAttribute.RemembranceBonusDamage.get(), new AttributeModifier(UUIDConstants.UUID_REMEMBRANCE_HELMET, "Armor modifier", 22d, AttributeModifier.Operation.ADDITION));
                event.addModifier(ACAttribute.RemembranceBonusDamageMultiplier.get(), new AttributeModifier(UUIDConstants.UUID_MULTIPLIER_HELMET, "Armor modifier", 0.5, AttributeModifier.Operation.ADDITION));

                event.addModifier(Attributes.f_22281_, new AttributeModifier(Item.f_41374_, "Armor modifier", 7.2, AttributeModifier.Operation.ADDITION));
                event.addModifier(Attributes.f_22280_, new AttributeModifier(UUIDConstants.UUID_FLYING_SPEED, "Armor modifier", 0.3, AttributeModifier.Operation.ADDITION));
                event.addModifier(Attributes.f_22276_, new AttributeModifier(UUIDConstants.UUID_MAX_HEALTH_HEAD, "Armor modifier", 36.0D, AttributeModifier.Operation.ADDITION));
            }
        }
    }

    ///
    /// 成员方法
    ///

    /**
     * 是否该装备栏的所有盔甲是该变体。
     *
     * @param object 实体
     * @return 是否全部盔甲都是该变体
     */
    public static boolean isAllArmorHas(Object object) {
        // Takes Object so an event's entity can be passed directly; anything that is not a
        // LivingEntity returns false.
        if (object instanceof LivingEntity living) {
            //防御性空值检查
            if (living instanceof Player player) {
                // For players, any missing inventory part makes the set count as not worn instead
                // of failing later in the slot loop.
                if (player.f_36093_ == null || player.m_150109_() == null || player.m_150109_().m_7983_())
                    return false;
                if (player.m_150109_().f_35975_ == null)
                    return false;
                if (player.m_6168_() == null)
                    return false;
                if (player.m_150109_().f_35974_ == null)
                    return false;
            }
            if (living.m_6168_() == null)
                return false;
            if (living instanceof Mob mob) {
                if (mob.f_21351_ == null)
                    return false;
            }

            // Every EquipmentSlot of type ARMOR must hold a stack that passes m_41619_ as false
            // and whose item is a PreservationBaseArmor; the piece's own Type is not compared with
            // the slot, so any piece of this class satisfies any armor slot.
            for (final var i : EquipmentSlot.values()) {
                if (i.m_20743_() == EquipmentSlot.Type.ARMOR) {
                    final var is = living.m_6844_(i);
                    if (is.m_41619_() || !(is.m_41720_() instanceof PreservationBaseArmor))
                        return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onInventoryTick(ItemStack stack, Level world, Player player, int itemSlot, int isSelected) {
        // Adds nothing to the inherited behavior; effects come from onLivingTicking and m_6883_.
        super.onInventoryTick(stack, world, player, itemSlot, isSelected);
    }

    @Override
    public void onLivingTicking(final LivingEntity living, final ItemStack stack) {
        if (living != null) {
            // Identity comparison: onArmorTick runs only when this exact stack object is among the
            // entries of m_6168_, so an equal copy elsewhere does not trigger it, and each worn
            // piece applies only its own effect list.
            for (var armor : living.m_6168_()) {
                if (armor == stack)
                    onArmorTick(living, stack, living.m_9236_());
                // m_41721_(0) is called on every entry returned by m_6168_, not only on the
                // matching one.
                armor.m_41721_(0);
            }
        }
    }

    public void onArmorTick(LivingEntity living, ItemStack itemStack, Level level) {
        for (var effectTemplate : effects) {
            // All six fields of the template are copied into a new instance on each call, so the
            // effect passed to EffectUtil.forceAddedEffect is never the stored template and
            // separate calls never share one object.
            MobEffectInstance freshEffect = new MobEffectInstance(effectTemplate.m_19544_(), effectTemplate.m_19557_(), effectTemplate.m_19564_(), effectTemplate.m_19571_(), effectTemplate.m_19572_(), effectTemplate.m_19575_());
            EffectUtil.forceAddedEffect(living, freshEffect);
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int index, boolean selected) {
        super.m_6883_(stack, level, entity, index, selected);
        if (entity instanceof LivingEntity living) {
            // Same loop as onLivingTicking, but using the level passed in; a non-living entity
            // skips it.
            for (var armor : living.m_6168_()) {
                if (armor == stack)
                    onArmorTick(living, stack, level);
                armor.m_41721_(0);
            }
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> lore, TooltipFlag flags) {
        // Lines end up in this order: inherited ones, then those from
        // LoreHelper.applyThePreservationMessage, then the component from Component.m_237119_ at
        // the end.
        super.m_7373_(stack, level, lore, flags);
        LoreHelper.applyThePreservationMessage(lore);
        lore.add(Component.m_237119_());
    }

    @NotNull
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // The switch covers every Type, so no default is needed; leggings use the second texture
        // file and the other three pieces share the first.
        return switch (m_266204_()) {
            case BOOTS, HELMET, CHESTPLATE -> "astralrail_cube:textures/models/prognostic_armor_1.png";
            case LEGGINGS -> "astralrail_cube:textures/models/prognostic_armor_2.png";
        };
    }

    @Override
    public boolean m_142522_(@NotNull ItemStack stack) {
        // Returns true for every stack; with the next two overrides the bar never depends on stack
        // state, taking its color from getToolBarColor and the fixed value 13.
        return true;
    }

    @Override
    public int m_142159_(@NotNull ItemStack stack) {
        return getToolBarColor();
    }

    @Override
    public int m_142158_(@NotNull ItemStack stack) {
        return 13;
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        // Forge treats the returned value as the damage still to apply, so returning 0 means no
        // durability is lost; the overrides below also report zero damage and ignore writes.
        return 0;
    }

    @Override
    public int getDamage(ItemStack stack) {
        return 0;
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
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

    @Override
    public void initializeSpellContainer(ItemStack itemStack) {
        if (itemStack != null) {
            final var item = itemStack.m_41720_();
            if (item instanceof ArmorItem) {
                // An existing container is left in place, so spells already stored on the stack
                // survive repeated initialization; only ArmorItem stacks get one.
                if (!ISpellContainer.isSpellContainer(itemStack)) {
                    final var spellContainer = ISpellContainer.create(2, true, true);
                    ISpellContainer.set(itemStack, spellContainer);
                }
            }
        }
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        super.initializeClient(consumer);
        // Every stack of this item, in every font context, renders its text with ModFont.INSTANCE.
        consumer.accept(new IClientItemExtensions() {
            @Nullable
            @Override
            public Font getFont(ItemStack stack, IClientItemExtensions.FontContext context) {
                return ModFont.INSTANCE;
            }
        });
    }

    @Override
    public ResourceLocation getCapeResourceLocation() {
        // The path under textures/models is turned into a ResourceLocation by
        // Static.getModLocation and returned as the cape texture.
        return Static.getModLocation("textures/models/prognostic_armor_cape.png");
    }
}
