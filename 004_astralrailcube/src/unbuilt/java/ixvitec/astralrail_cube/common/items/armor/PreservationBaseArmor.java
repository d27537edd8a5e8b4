/*
 * Defines a netherite-material armor piece that carries its own list of potion effects. Each
 * inventory tick, m_6883_ checks whether the ticked stack is one of the stacks from the holder's
 * m_6168_, and if so onArmorTick reapplies every stored effect through EffectUtil. The durability
 * methods are overridden so the piece never takes or records damage. The tooltip appends
 * preservation lore and a blank line, the texture is chosen by armor type, and the static
 * isAllArmorHas helper tells callers whether an entity wears a full set. Armor stacks can also be
 * given a two-slot spell container on demand.
 */
package ixvitec.astralrail_cube.common.items.armor;

import io.redspace.ironsspellbooks.api.spells.IPresetSpellContainer;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.api.IACCustomTooltip;
import ixvitec.astralrail_cube.api.item.IACChaosItem;
import ixvitec.astralrail_cube.api.item.IACItem;
import ixvitec.astralrail_cube.api.item.IACTools;
import ixvitec.astralrail_cube.client.LoreHelper;
import ixvitec.astralrail_cube.util.entity.EffectUtil;

@AstralrailCubeMod
public final class PreservationBaseArmor extends ArmorItem implements IACItem, IACChaosItem, IACCustomTooltip, IACTools, IPresetSpellContainer {

    /**
     * Kept as the same list object passed to the constructor, and replayed on every armor tick, so
     * an empty list makes the piece grant nothing.
     */
    final List<MobEffectInstance> effects;

    public PreservationBaseArmor(Type type, List<MobEffectInstance> effects) {
        super(ArmorMaterials.NETHERITE, type, new Properties().m_41486_().m_41497_(IACItem.modRarity()));
        this.effects = effects;
    }

    /**
     * Returns true only when every ARMOR-type equipment slot holds a stack that passes the
     * m_41619_ check and whose item is this class, whatever effects each piece carries. The loop
     * returns false at the first slot that fails, so three pieces and an empty boots slot give
     * false.
     */
    public static boolean isAllArmorHas(LivingEntity entity) {
        if (entity == null) return false;
        if (entity.m_6168_() == null) return false;
        // These guards return false before any slot is read, for a null entity, a null m_6168_
        // result or a Mob whose f_21351_ is null.
        if (entity instanceof Mob mob && mob.f_21351_ == null) return false;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                ItemStack stack = entity.m_6844_(slot);
                if (stack.m_41619_()) return false;
                if (!(stack.m_41720_() instanceof PreservationBaseArmor)) return false;
            }
        }
        return true;
    }

    /**
     * Only delegates, so effects never come from this path; they are applied through m_6883_.
     */
    @Override
    public void onInventoryTick(ItemStack stack, Level level, Player player, int slotNumber, int selectedNumber) {
        super.onInventoryTick(stack, level, player, slotNumber, selectedNumber);
    }

    /**
     * Applies the effects in list order with no de-duplication, and it runs again on every tick
     * the piece qualifies.
     */
    public void onArmorTick(LivingEntity entity, ItemStack stack, Level level) {
        for (MobEffectInstance effect : effects) EffectUtil.forceAddedEffect(entity, effect);
    }

    @Override
    public void m_6883_(ItemStack itemStack, Level level, Entity entity, int slotNumber, boolean isInHand) {
        super.m_6883_(itemStack, level, entity, slotNumber, isInHand);
        // Non-living entities are skipped. The match uses reference equality, so a copy with equal
        // contents sitting elsewhere does not trigger effects, and a stack returned twice would
        // apply them twice.
        if (entity instanceof LivingEntity livingEntity)
            for (ItemStack livingStack : livingEntity.m_6168_())
                if (livingStack == itemStack) onArmorTick(livingEntity, itemStack, level);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag flag) {
        super.m_7373_(stack, level, components, flag);
        // Lore and the trailing blank line are added after the lines from super, so they always
        // appear below them.
        LoreHelper.applyThePreservationMessage(components);
        components.add(Component.m_237119_());
    }

    @Override
    public @NotNull String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // The switch covers all four armor types returned by m_266204_, so no default branch is
        // needed. Leggings use the second texture sheet and the other three pieces share the
        // first.
        return switch (this.m_266204_()) {
            case BOOTS, CHESTPLATE, HELMET -> "astralrail_cube:textures/models/prognostic_armor_1.png";
            case LEGGINGS -> "astralrail_cube:textures/models/prognostic_armor_2.png";
        };
    }

    /**
     * These three overrides ignore the stack entirely, so every piece reports the same constant
     * results regardless of its state.
     */
    @Override
    public boolean m_142522_(@NotNull ItemStack stack) {
        return true;
    }

    @Override
    public int m_142159_(@NotNull ItemStack stack) {
        return getToolBarColor();
    }

    @Override
    public int m_142158_(@NotNull ItemStack stack) {
        return 13; // 恒满槽，颜色恒为 toolBarColor
    }

    /**
     * Together with isDamaged returning false and setDamage doing nothing, this keeps the damage
     * value fixed at zero change, and onBroken is never invoked.
     */
    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        return 0;
    }

    @Override
    public boolean isDamaged(ItemStack stack) {
        return false;
    }

    @Override
    public void setDamage(ItemStack stack, int damage) {
        // no-op
    }

    /**
     * A null stack is ignored. A container is created only for ArmorItem stacks that lack one, so
     * repeat calls keep the spells already stored.
     */
    public void initializeSpellContainer(ItemStack itemStack) {
        if (itemStack == null) return;

        Item item = itemStack.m_41720_();

        if (item instanceof ArmorItem && !ISpellContainer.isSpellContainer(itemStack)) {
            ISpellContainer spellContainer = ISpellContainer.create(2, true, true);
            ISpellContainer.set(itemStack, spellContainer);
        }

    }
}
