package ixvitec.astralrail_cube.util.entity.other;

/**
 * Immutable set of damage parameters. Percentages and knockback are stored as given, with no range
 * checks.
 */
public final class ForceDamageSource {
    private final float amount;
    private final float bypassArmourPercentage;
    private final boolean bypassCreative;
    private final float antiHealPercentage;
    private final float knockback;
    private final boolean forceKnockback;

    /**
     * 威力
     *
     * @param amount                威力
     * @param bypassArmourPercentage 护甲穿透百分比
     * @param bypassCreative        是否攻破无敌 模式/创造模式/制
     * @param antiHealPercentage    反治疗百分比
     * @param knockback             击退
     * @param forceKnockback        强行击退
     */
    public ForceDamageSource(float amount, float bypassArmourPercentage, boolean bypassCreative, float antiHealPercentage, float knockback, boolean forceKnockback) {
        this.amount = amount;
        this.bypassArmourPercentage = bypassArmourPercentage;
        this.bypassCreative = bypassCreative;
        this.antiHealPercentage = antiHealPercentage;
        this.knockback = knockback;
        this.forceKnockback = forceKnockback;
    }

    /**
     * 威力
     *
     * @param amount             威力
     * @param knockback          击退
     * @param antiHealPercentage 反治疗百分比
     */
    public ForceDamageSource(float amount, float knockback, float antiHealPercentage) {
        // Defaults are 5 for armour bypass, creative bypass on, and forced knockback off.
        this(amount, 5, true, antiHealPercentage, knockback, false);
    }

    /**
     * 威力
     *
     * @param amount    威力
     * @param knockback 击退
     */
    public ForceDamageSource(float amount, float knockback) {
        // Anti-heal defaults to 0.
        this(amount, knockback, 0.0f);
    }

    /**
     * 威力
     *
     * @param amount 威力
     */
    public ForceDamageSource(float amount) {
        // Knockback defaults to 1, so new ForceDamageSource(10) is amount 10, knockback 1, armour
        // bypass 5, creative bypass on.
        this(amount, 1);
    }

    public boolean isBypassCreative() {
        return bypassCreative;
    }

    public boolean isForceKnockback() {
        return forceKnockback;
    }

    public float getAmount() {
        return amount;
    }

    public float getBypassArmourPercentage() {
        return bypassArmourPercentage;
    }

    public float getAntiHealPercentage() {
        return antiHealPercentage;
    }

    public float getKnockback() {
        return knockback;
    }
}
