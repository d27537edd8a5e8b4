// Stand-in for Minecraft's net.minecraft.world.damagesource.CombatRules (not the real game): vanilla armor/protection formulas.
package net.minecraft.world.damagesource;

public final class CombatRules {
    private CombatRules() {}

    public static float m_19272_(float damage, float armor, float toughness) {
        float f = 2.0F + toughness / 4.0F;
        float f1 = Math.min(Math.max(armor - damage / f, armor * 0.2F), 20.0F);
        return damage * (1.0F - f1 / 25.0F);
    }
    public static float getDamageAfterAbsorb(float damage, float armor, float toughness) { return m_19272_(damage, armor, toughness); }
    public static float m_19269_(float damage, float protection) {
        float f = Math.max(0.0F, Math.min(protection, 20.0F));
        return damage * (1.0F - f / 25.0F);
    }
    public static float getDamageAfterMagicAbsorb(float damage, float protection) { return m_19269_(damage, protection); }
}
