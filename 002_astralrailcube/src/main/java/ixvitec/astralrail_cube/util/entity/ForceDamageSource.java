/*
 * Immutable bundle of damage settings: amount, armour bypass share, creative bypass, anti-heal
 * share, knockback and a forced-knockback flag. The shorter constructors chain down to the
 * six-argument one, filling in defaults at each step.
 */
package ixvitec.astralrail_cube.util.entity;

public final class ForceDamageSource {
    private final float bypassArmourPercentage;
    private final float amount;
    private final boolean bypassCreative;
    private final float antiHealPercentage;
    private final float knockback;
    private final boolean forceKnockback;

    public ForceDamageSource(float amount, float bypassArmourPercentage, boolean bypassCreative, float antiHealPercentage, float knockback, boolean forceKnockback) {
        this.amount = amount;
        this.bypassArmourPercentage = bypassArmourPercentage;
        this.bypassCreative = bypassCreative;
        this.antiHealPercentage = antiHealPercentage;
        this.knockback = knockback;
        this.forceKnockback = forceKnockback;
    }

    public ForceDamageSource(float amount, float knockback, float antiHealPercentage) {
        // Sets armour bypass to 5.0, creative bypass on and forced knockback off; 5.0 is stored as
        // given, with no scaling.
        this(amount, 5.0f, true, antiHealPercentage, knockback, false);
    }

    public ForceDamageSource(float amount, float knockback) {
        this(amount, knockback, 0.0f);
    }

    public ForceDamageSource(float amount) {
        // Chains through the two-float form, so new ForceDamageSource(10f) yields knockback 1.0,
        // anti-heal 0.0, armour bypass 5.0 and creative bypass true.
        this(amount, 1.0f);
    }

    public float getBypassArmourPercentage() {
        return bypassArmourPercentage;
    }

    public boolean isBypassCreative() {
        return bypassCreative;
    }

    public float getAntiHealPercentage() {
        return antiHealPercentage;
    }

    public float getAmount() {
        return amount;
    }

    public float getKnockback() {
        return knockback;
    }

    public boolean isForceKnockback() {
        return forceKnockback;
    }
}
