// Stand-in for the external class net.minecraft.world.entity.player.Seraphina.OmniMob (not part of this mod, not the real
// class): only the health change the old debug command calls; a living target's health moves by the given amount.
package net.minecraft.world.entity.player.Seraphina;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class OmniMob {
    private OmniMob() {}

    public static void modifyHealth(Entity target, float value) {
        if (target instanceof LivingEntity living) living.m_21153_(living.m_21223_() + value);
    }
}
