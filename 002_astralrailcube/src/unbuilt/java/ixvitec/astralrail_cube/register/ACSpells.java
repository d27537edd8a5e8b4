/*
 * Registers the mod's spells with the Iron's Spells 'n Spellbooks spell registry. Each spell
 * object is created once while the class loads, and its supplier hands back that same instance.
 * registryObject reads the registry name from the spell itself.
 */
package ixvitec.astralrail_cube.register;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import ixvitec.astralrail_cube.common.spell.BaseAbstractSpell;
import ixvitec.astralrail_cube.common.spell.spells.AmberHammerSpell;
import ixvitec.astralrail_cube.common.spell.spells.HealthBackSpell;
import ixvitec.astralrail_cube.common.spell.spells.KarmaSmiteSpell;
import ixvitec.astralrail_cube.common.spell.spells.LethalBeamSpell;

public class ACSpells {
    /**
     * Must precede the spell fields below, which call register during static initialisation.
     */
    public static final DeferredRegister<AbstractSpell> SPELLS = DeferredRegister.create(SpellRegistry.SPELL_REGISTRY_KEY, "astralrail_cube");

    public static RegistryObject<AbstractSpell> registry(AbstractSpell spell, String pId) {
        return SPELLS.register(pId, () -> spell);
    }

    /**
     * A BaseAbstractSpell names itself through getId, and any other AbstractSpell falls back to
     * getSpellId. Whichever branch HealthBackSpell and the others take depends on their class.
     */
    public static RegistryObject<AbstractSpell> registryObject(AbstractSpell spell) {
        if (spell instanceof BaseAbstractSpell baseSpell) {
            return registry(baseSpell, baseSpell.getId());
        }
        return registry(spell, spell.getSpellId());
    }

    public static final RegistryObject<AbstractSpell> HEALTH_BACK_SPELL = registryObject(new HealthBackSpell());
    public static final RegistryObject<AbstractSpell> KARMA_SMITE_SPELL = registryObject(new KarmaSmiteSpell());
    public static final RegistryObject<AbstractSpell> LETHAL_BEAM = registryObject(new LethalBeamSpell());
    public static final RegistryObject<AbstractSpell> AMBER_HAMMER = registryObject(new AmberHammerSpell());
}
