// Stand-in for Forge's net.minecraftforge.event.ItemAttributeModifierEvent (not the real library): an item stack's attribute modifiers for a slot, editable.
package net.minecraftforge.event;

import java.util.Collection;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

/**
 * Keeps the stack's original modifiers and copies them into a LinkedHashMultimap at the first add,
 * remove or clear, so getModifiers gives the original map until a change and a read-only view of
 * the copy after it; a null map counts as empty.
 */
public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final EquipmentSlot slotType;
    private final Multimap<Attribute, AttributeModifier> originalModifiers;
    private Multimap<Attribute, AttributeModifier> modifiableModifiers;

    public ItemAttributeModifierEvent(ItemStack stack, EquipmentSlot slotType, Multimap<Attribute, AttributeModifier> modifiers) {
        this.stack = stack;
        this.slotType = slotType;
        this.originalModifiers = modifiers == null ? ImmutableMultimap.of() : modifiers;
    }

    /** The modifiers after the listeners' changes (the original ones when nothing changed). */
    public Multimap<Attribute, AttributeModifier> getModifiers() {
        return modifiableModifiers == null ? originalModifiers : Multimaps.unmodifiableMultimap(modifiableModifiers);
    }

    public Multimap<Attribute, AttributeModifier> getOriginalModifiers() {
        return originalModifiers;
    }

    private Multimap<Attribute, AttributeModifier> modifiable() {
        if (modifiableModifiers == null) {
            modifiableModifiers = LinkedHashMultimap.create(originalModifiers);
        }
        return modifiableModifiers;
    }

    public boolean addModifier(Attribute attribute, AttributeModifier modifier) {
        return modifiable().put(attribute, modifier);
    }

    public boolean removeModifier(Attribute attribute, AttributeModifier modifier) {
        return modifiable().remove(attribute, modifier);
    }

    public Collection<AttributeModifier> removeAttribute(Attribute attribute) {
        return modifiable().removeAll(attribute);
    }

    public void clearModifiers() {
        modifiable().clear();
    }

    public EquipmentSlot getSlotType() {
        return slotType;
    }

    public ItemStack getItemStack() {
        return stack;
    }
}
