// Stand-in for Minecraft's net.minecraft.world.damagesource.CombatTracker (not the real game): remembers the last damage taken.
package net.minecraft.world.damagesource;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class CombatTracker {
    private final LivingEntity mob;
    private final List<DamageSource> entries = new ArrayList<>();

    public CombatTracker(LivingEntity mob) { this.mob = mob; }

    public void m_289194_(DamageSource source, float damage) { entries.add(source); }
    public void recordDamage(DamageSource source, float damage) { m_289194_(source, damage); }
    public Component m_19293_() {
        return entries.isEmpty() ? Component.m_237110_("death.attack.generic", mob.m_5446_()) : entries.get(entries.size() - 1).m_6157_(mob);
    }
    public Component getDeathMessage() { return m_19293_(); }
    /**
     * This clears every entry at once, but the game clears entries only after a spell without
     * damage.
     */
    public void m_19296_() { entries.clear(); }
    public void recheckStatus() { m_19296_(); }
}
