/*
 * Shared base for the mod's spells. It fixes the school to TRAILBLAZER and builds the tooltip
 * lines: a rainbow-styled lead line, the component from Component.m_237119_, then whatever each
 * subclass supplies through tooltipsHandler.
 */
package ixvitec.astralrail_cube.common.spell;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;

import ixvitec.astralrail_cube.api.magic.IACSpell;
import ixvitec.astralrail_cube.register.ACSpellSchool;
import ixvitec.astralrail_cube.util.TextUtils;

public abstract class BaseAbstractSpell extends AbstractSpell implements IACSpell {
    @Override
    public SchoolType getSchoolType() {
        return ACSpellSchool.TRAILBLAZER.get();
    }

    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        List<MutableComponent> tips = new ArrayList<>();
        tips.add(TextUtils.rainbow(Component.m_237115_("chat.astralrail_cube.trailblazer_arcana_message")));
        tips.add(Component.m_237119_());
        // tooltipsHandler is called twice here, once for the emptiness check and once for addAll,
        // so implementations must return the same lines each time. A null return would throw at
        // isEmpty.
        if (!this.tooltipsHandler().isEmpty()) {
            tips.addAll(tooltipsHandler());
        }
        return tips;
    }

    abstract public List<MutableComponent> tooltipsHandler();
}
