/*
 * Registers the mod's spells with the Iron's Spellbooks spell registry through SPELLS.
 * registryObject picks the id: BaseAbstractSpell subclasses supply it through getId, and any other
 * AbstractSpell through getSpellId. Each spell is constructed once while ACSpells initialises, and
 * its supplier hands back that instance.
 */
package ixvitec.astralrail_cube.common.register;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import ixvitec.astralrail_cube.common.spell.BaseAbstractSpell;
import ixvitec.astralrail_cube.common.spell.spells.AmberHammerSpell;
import ixvitec.astralrail_cube.common.spell.spells.HealthBackSpell;
import ixvitec.astralrail_cube.common.spell.spells.KarmaSmiteSpell;
import ixvitec.astralrail_cube.common.spell.spells.LethalBeamSpell;
import ixvitec.astralrail_cube.common.spell.spells.MMRSpell;
import ixvitec.astralrail_cube.common.spell.spells.OrderGlory;

public class ACSpells {
    public final static DeferredRegister<AbstractSpell> SPELLS = DeferredRegister.create(SpellRegistry.SPELL_REGISTRY_KEY, "astralrail_cube");
    /**
     * The spell is already built, so the supplier only returns it. If two spells yield the same
     * id, DeferredRegister throws on the second register call.
     */
    public static RegistryObject<AbstractSpell> registry(AbstractSpell spell,
                                                         String id){
        return SPELLS.register(id,()-> spell);
    }
    public static RegistryObject<AbstractSpell> registryObject(AbstractSpell spell){
        if (spell instanceof BaseAbstractSpell spell1){
            return registry(spell1,spell1.getId());
        }
        return registry(spell, spell.getSpellId());
    }
    /**
     * SPELLS must stay declared above these fields, since each initialiser registers through it
     * while the class initialises.
     */
    public static final RegistryObject<AbstractSpell> HEALTH_BACK_SPELL = registryObject(new HealthBackSpell());
    public static final RegistryObject<AbstractSpell> KARMA_SMITE_SPELL = registryObject(new KarmaSmiteSpell());
    public static final RegistryObject<AbstractSpell> LETHAL_BEAM = registryObject(new LethalBeamSpell());
    public static final RegistryObject<AbstractSpell> AMBER_HAMMER = registryObject(new AmberHammerSpell());
    public static final RegistryObject<AbstractSpell> GLORY_OF_ORDER = registryObject(new OrderGlory());
    public static final RegistryObject<AbstractSpell> MYRIAD_MANIFESTATIONS_REGENERATION = registryObject(new MMRSpell());
}
