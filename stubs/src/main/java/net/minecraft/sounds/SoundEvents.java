// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents (not the real game): the vanilla sounds the mod plays (named by their field).
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private SoundEvents() {}

    private static SoundEvent of(String name) { return SoundEvent.m_262824_(new ResourceLocation(name)); }

    private static Holder.Reference<SoundEvent> holder(String name) {
        return new Holder.Reference<>(ResourceKey.m_135785_(Registries.SOUND_EVENT, new ResourceLocation(name)), of(name));
    }

    public static final SoundEvent ENDERMAN_TELEPORT = of("entity.enderman.teleport");
    public static final SoundEvent GENERIC_HURT = of("entity.generic.hurt");
    public static final SoundEvent ITEM_BREAK = of("entity.item.break");
    public static final SoundEvent PLAYER_ATTACK_CRIT = of("entity.player.attack.crit");
    public static final SoundEvent WARDEN_SONIC_BOOM = of("entity.warden.sonic_boom");
    /**
     * These sounds are keyed by their own field name, not the game's sound name, so their
     * locations match no vanilla sound.
     */
    public static final SoundEvent f_11687_ = of("f_11687_");
    public static final SoundEvent f_11713_ = of("f_11713_");
    public static final SoundEvent f_11736_ = of("f_11736_");
    public static final SoundEvent f_11852_ = of("f_11852_");
    public static final SoundEvent f_11871_ = of("f_11871_");
    public static final SoundEvent f_11892_ = of("f_11892_");
    public static final SoundEvent f_11897_ = of("f_11897_");
    public static final SoundEvent f_11910_ = of("f_11910_");
    public static final SoundEvent f_11915_ = of("f_11915_");
    public static final SoundEvent f_11983_ = of("f_11983_");
    public static final SoundEvent f_12275_ = of("f_12275_");
    public static final SoundEvent f_12313_ = of("f_12313_");
    public static final SoundEvent f_12317_ = of("f_12317_");
    public static final SoundEvent f_12346_ = of("f_12346_");
    public static final SoundEvent f_12376_ = of("f_12376_");
    public static final Holder.Reference<SoundEvent> f_12377_ = holder("f_12377_");
    public static final SoundEvent f_12391_ = of("f_12391_");
    public static final SoundEvent f_12442_ = of("f_12442_");
    public static final SoundEvent f_12446_ = of("f_12446_");
    public static final SoundEvent f_12447_ = of("f_12447_");
    public static final SoundEvent f_12513_ = of("f_12513_");
    public static final SoundEvent f_12520_ = of("f_12520_");
    public static final SoundEvent f_12600_ = of("f_12600_");
    public static final SoundEvent f_144050_ = of("f_144050_");
    public static final SoundEvent f_144052_ = of("f_144052_");
    public static final SoundEvent f_144243_ = of("f_144243_");
    public static final SoundEvent f_215778_ = of("f_215778_");
}
