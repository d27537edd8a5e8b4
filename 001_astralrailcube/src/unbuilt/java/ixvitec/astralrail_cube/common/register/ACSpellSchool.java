/*
 * Defines one spell school, trailblazer_arcana, for the Iron's Spellbooks school registry, and
 * exposes register so the private SCHOOLS register can be attached to the mod event bus. The
 * school id and its item tag come from the same Static.getModLocation("trailblazer_arcana") call,
 * so both use one location.
 */
package ixvitec.astralrail_cube.common.register;

import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.registries.SoundRegistry;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import ixvitec.astralrail_cube.Static;

public class ACSpellSchool {
    public static final TagKey<Item> TRAILBLAZER_ARCANA_TAG
            = ItemTags.create(Static.getModLocation("trailblazer_arcana"));
    private static final DeferredRegister<SchoolType> SCHOOLS =
            DeferredRegister.create(SchoolRegistry.SCHOOL_REGISTRY_KEY, "astralrail_cube");
    public static final ResourceLocation TRAILBLAZER_ARCANA = Static.getModLocation("trailblazer_arcana");
    /**
     * The SchoolType is built once while the class initialises, so TRAILBLAZER_ARCANA_TAG, SCHOOLS
     * and TRAILBLAZER_ARCANA must stay declared above this field, or null would be passed in; the
     * two attribute handles come from ACAttribute.
     */
    public static final RegistryObject<SchoolType> TRAILBLAZER = registerSchool(new SchoolType(
            TRAILBLAZER_ARCANA,
            TRAILBLAZER_ARCANA_TAG,
            Component.m_237115_("school.astralrail_cube.trailblazer_arcana").m_130940_(ChatFormatting.LIGHT_PURPLE),
            ACAttribute.TrailblazerArcanaDamageBoost,
            ACAttribute.TrailblazerArcanaDamageResist,
            SoundRegistry.ENDER_CAST,
            DamageTypes.f_268724_,
            true,
            false));

    public static void register(IEventBus eventBus){
        SCHOOLS.register(eventBus);
    }

    /**
     * Derives the registry name from the school's id and wraps the already-built instance in a
     * supplier, so every get() on the handle returns that same object.
     */
    private static RegistryObject<SchoolType> registerSchool(SchoolType schoolType) {
        return SCHOOLS.register(schoolType.getId().m_135815_(), () -> {
            return schoolType;
        });
    }
}
