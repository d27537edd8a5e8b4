/*
 * Defines one Iron's Spells school and registers it through a private deferred register, which
 * register(eventBus) attaches to an event bus. The school ties together its id, an item tag, a
 * light purple display name, the two attributes from ACAttribute, a cast sound and a damage type.
 */
package ixvitec.astralrail_cube.register;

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
    private static final DeferredRegister<SchoolType> SCHOOLS = DeferredRegister.create(SchoolRegistry.SCHOOL_REGISTRY_KEY, "astralrail_cube");

    /**
     * The school id and the item tag below are built from the same location, so both carry one
     * name.
     */
    public static final ResourceLocation TRAILBLAZER_ARCANA = Static.getModLocation("trailblazer_arcana");

    public static final TagKey<Item> TRAILBLAZER_ARCANA_TAG = ItemTags.create(Static.getModLocation("trailblazer_arcana"));

    /**
     * Built once when the class loads, after the two fields above that it reads. The supplier in
     * registerSchool hands back this same instance.
     */
    public static final RegistryObject<SchoolType> TRAILBLAZER = registerSchool(new SchoolType(
            TRAILBLAZER_ARCANA,
            TRAILBLAZER_ARCANA_TAG,
            Component.m_237115_("school.astralrail_cube.trailblazer_arcana").m_130940_(ChatFormatting.LIGHT_PURPLE),
            ACAttribute.TrailblazerArcanaDamageBoost,
            ACAttribute.TrailblazerArcanaDamageResist,
            SoundRegistry.ENDER_CAST,
            DamageTypes.f_268724_,
            false, false
    ));


    public static void register(IEventBus eventBus) {
        SCHOOLS.register(eventBus);
    }

    /**
     * Uses only the path of the school's id as the registry name; the register supplies the
     * namespace.
     */
    private static RegistryObject<SchoolType> registerSchool(SchoolType schoolType) {
        return SCHOOLS.register(schoolType.getId().m_135815_(), () -> schoolType);
    }
}
