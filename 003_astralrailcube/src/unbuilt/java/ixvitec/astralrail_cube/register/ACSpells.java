/*
 * Registers the mod's spells in a deferred register, each under an id read from the spell object
 * itself.
 */
package ixvitec.astralrail_cube.register;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import ixvitec.astralrail_cube.common.spell.BaseAbstractSpell;
import ixvitec.astralrail_cube.common.spell.spells.HealthBackSpell;
import ixvitec.astralrail_cube.common.spell.spells.KarmaSmiteSpell;
import ixvitec.astralrail_cube.common.spell.spells.LethalBeamSpell;

public class ACSpells {
    public static final DeferredRegister<AbstractSpell> SPELLS = DeferredRegister.create(SpellRegistry.SPELL_REGISTRY_KEY, "astralrail_cube");

    /**
     * The spell already exists before this call, and the supplier returns that one instance
     * instead of building a new one when the register fires.
     */
    public static RegistryObject<AbstractSpell> registry(AbstractSpell spell, String name) {
        return SPELLS.register(name, () -> spell);
    }

    /**
     * Picks the id by type: a BaseAbstractSpell gives it through getId(), and any other spell
     * through getSpellId().
     */
    public static RegistryObject<AbstractSpell> registryObject(AbstractSpell spell) {
        if (spell instanceof BaseAbstractSpell spell1) {
            return registry(spell1, spell1.getId());
        }
        return registry(spell,spell.getSpellId());
    }

    /**
     * Each spell is constructed at class load, after SPELLS is set, and its id is read right away
     * to name the entry.
     */
    public static final RegistryObject<AbstractSpell> HEALTH_BACK_SPELL = registryObject(new HealthBackSpell());
    public static final RegistryObject<AbstractSpell> KARMA_SMITE_SPELL = registryObject(new KarmaSmiteSpell());
    public static final RegistryObject<AbstractSpell> LETHAL_BEAM = registryObject(new LethalBeamSpell());


}
