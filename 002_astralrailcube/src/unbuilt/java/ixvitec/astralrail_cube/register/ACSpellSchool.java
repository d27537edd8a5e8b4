/*
 * Registers the mod's single spell school with the Iron's Spells 'n Spellbooks school registry.
 * The SchoolType is built eagerly while the class loads, from a location, an item tag, a styled
 * name, two attributes from ACAttribute, a cast sound and a damage type, and the deferred supplier
 * just returns that one instance. register(eventBus) must attach SCHOOLS to the mod bus before
 * registry events fire.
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
     * Both constants must stay above TRAILBLAZER, whose initialiser reads them during class
     * loading; declared later, they would still be null when the school is built.
     */
    public static final ResourceLocation TRAILBLAZER_ARCANA = Static.getModLocation("trailblazer_arcana");
    public static final TagKey<Item> TRAILBLAZER_ARCANA_TAG = ItemTags.create(Static.getModLocation("trailblazer_arcana"));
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

    public static void register(IEventBus eventBus) {
        SCHOOLS.register(eventBus);
    }

    /**
     * The registry name is taken from the school's own id, so the entry name always follows the
     * location passed into the SchoolType.
     */
    private static RegistryObject<SchoolType> registerSchool(SchoolType schoolType) {
        return SCHOOLS.register(schoolType.getId().m_135815_(), () -> schoolType);
    }
}
