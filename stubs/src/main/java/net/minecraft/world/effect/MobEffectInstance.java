// Stand-in for Minecraft's net.minecraft.world.effect.MobEffectInstance (not the real game): plain state, only members this mod calls.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance implements Comparable<MobEffectInstance> {
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient, visible, showIcon;

    public MobEffectInstance(MobEffect effect) { this(effect, 0, 0); }
    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.visible = visible; this.showIcon = showIcon;
    }
    public MobEffectInstance(MobEffectInstance o) { this(o.effect, o.duration, o.amplifier, o.ambient, o.visible, o.showIcon); }

    public MobEffect m_19544_() { return effect; }
    public MobEffect getEffect() { return effect; }
    public int m_19557_() { return duration; }
    public int getDuration() { return duration; }
    public int m_19564_() { return amplifier; }
    public int getAmplifier() { return amplifier; }
    public boolean m_19571_() { return ambient; }
    public boolean isAmbient() { return ambient; }
    public boolean m_19572_() { return visible; }
    public boolean isVisible() { return visible; }
    public boolean m_19575_() { return showIcon; }
    public boolean showIcon() { return showIcon; }
    public boolean m_267633_() { return duration == -1; }
    public boolean isInfiniteDuration() { return m_267633_(); }

    /** update(other): takes over a stronger amplifier or a longer duration; true when something changed. */
    public boolean m_19558_(MobEffectInstance o) {
        // No hidden weaker instance is kept when a stronger amplifier replaces this one, so a
        // longer old duration is lost. Ambient is also adopted whenever it differs, which vanilla
        // does only under narrower conditions.
        boolean changed = false;
        if (o.amplifier > amplifier) { amplifier = o.amplifier; duration = o.duration; changed = true; }
        else if (o.amplifier == amplifier && o.duration > duration) { duration = o.duration; changed = true; }
        if (o.ambient != ambient) { ambient = o.ambient; changed = true; }
        if (o.visible != visible) { visible = o.visible; changed = true; }
        if (o.showIcon != showIcon) { showIcon = o.showIcon; changed = true; }
        return changed;
    }
    public boolean update(MobEffectInstance o) { return m_19558_(o); }

    /** tick(entity, onChange): counts the duration down; false once it ran out. */
    public boolean m_19552_(LivingEntity entity, Runnable onChange) {
        // onChange is never run here, and the effect's own tick test decides whether m_6742_ is
        // called. Otherwise only the countdown happens: -1 stays infinite and 0 ends the effect.
        if (duration > 0 || duration == -1) {
            if (effect.m_6584_(duration, amplifier)) effect.m_6742_(entity, amplifier);
            if (duration > 0) duration--;
        }
        return duration > 0 || duration == -1;
    }
    public String m_19576_() { return effect.m_19481_(); }
    public String getDescriptionId() { return m_19576_(); }

    @Override public int compareTo(MobEffectInstance o) { return Integer.compare(o.duration, duration); }
    @Override public String toString() { return m_19576_() + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
