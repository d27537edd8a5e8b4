/*
 * Plays the AND_THEN_IN_A_DREAM sound in the records category, without attenuation, positioned on
 * one Ixvitec boss. m_7788_ counts ticksExisted and copies the boss's position each tick while the
 * boss qualifies or SeraBossMusicHandler.volumeOld is positive; otherwise it calls m_119609_ once
 * the client level lists no Ixvitec. m_7769_ reports volume unless the client config disables the
 * music. start calls m_119609_ and then writes the superclass stopped flag back to false through a
 * VarHandle.
 */
package ixvitec.astralrail_cube.client.music;

import java.lang.invoke.VarHandle;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import ixvitec.astralrail_cube.common.config.ClientConfig;
import ixvitec.astralrail_cube.common.entities.boss.ixvitec.Ixvitec;
import ixvitec.astralrail_cube.common.register.ACSounds;
import ixvitec.astralrail_cube.util.ACMappings;
import ixvitec.astralrail_cube.util.MethodHandleUtil;

@OnlyIn(Dist.CLIENT)
public class SearBossMusic extends AbstractTickableSoundInstance {
    
    public static SearBossMusic music;
    public Ixvitec ixvitec_2;
    /**
     * Read by m_7769_, baseVolume and m_7801_; a value of 0 makes m_7801_ report true.
     */
    public float volume = 1.0F;
    private int ticksExisted = 0;
    
    public SearBossMusic(Ixvitec ignis) {
        super((SoundEvent) ACSounds.AND_THEN_IN_A_DREAM.get(), SoundSource.RECORDS, ignis.m_217043_());
        this.ixvitec_2 = ignis;
        this.f_119580_ = SoundInstance.Attenuation.NONE;
        this.f_119578_ = true;
        this.f_119579_ = 0;
        // The starting position is taken from the boss, so the sound begins where the boss stands.
        this.f_119575_ = ignis.m_20185_();
        this.f_119576_ = ignis.m_20186_();
        this.f_119577_ = ignis.m_20189_();
        this.f_119578_ = true;
    }
    
    public static boolean hasSera(Iterable<Entity> list) {
        Stream<Entity> stream = StreamSupport.stream(list.spliterator(), false);
        // Returns true at the first Ixvitec found, and false for an empty list.
        return stream.anyMatch(entity -> entity instanceof Ixvitec);
    }
    
    public float baseVolume() {
        // For example, volume 0.5 and a factor of 0.8 give 0.4.
        return this.volume * this.f_119570_.m_235146_().m_214084_(this.f_235066_);
    }
    
    public float m_7769_() {
        // When disabled, the result is 0 whatever volume holds.
        if (!ClientConfig.IXVITEC_MUSIC_ENABLE.get()) {
            return 0.0F;
        }
        return volume;
    }
    
    public boolean m_7775_() {
        return true;
    }

    public void m_7788_() {
        Minecraft mc = Minecraft.m_91087_();
        // Because && binds tighter than ||, this reads as (not m_213877_ and m_6084_) or volumeOld
        // > 0. A removed boss still follows its position while volumeOld is, say, 0.3.
        if (!ixvitec_2.m_213877_() && ixvitec_2.m_6084_() || SeraBossMusicHandler.volumeOld > 0.0F) {
            this.f_119574_ = 1.0F;
            this.f_119575_ = ixvitec_2.m_20185_();
            this.f_119576_ = ixvitec_2.m_20186_();
            this.f_119577_ = ixvitec_2.m_20189_();
        } else if (mc.f_91073_ != null) {
            // Only once no Ixvitec is left in the rendered entity list does the track stop; a
            // dead boss with another Ixvitec nearby keeps it playing.
            if (!hasSera(mc.f_91073_.m_104735_())) {
                this.m_119609_();
            }
        }
        ticksExisted++;
    }
    
    public void start() {
        this.m_119609_();
        try {
            // Reflection failures are rethrown unchecked, so start declares no checked exceptions.
            this.setStopped(false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        this.f_119578_ = true;
    }
    
    @Override
    public boolean m_7801_() {
        // Zero volume reports true without asking the superclass, which also makes
        // setStopped(true) return early.
        if (volume == 0.0F) return true;
        return super.m_7801_();
    }
    
    // The superclass "stopped" flag is private, so it is written through a VarHandle looked up by its mapped name.
    public void setStopped(boolean bl) throws NoSuchFieldException, IllegalAccessException {
        // Writing true is skipped when m_7801_ already reports true; writing false always
        // proceeds.
        if (bl && m_7801_()) {
            return;
        }
        // The handle is looked up again on every call, and the name comes from ACMappings;
        // NoSuchFieldException follows if no boolean field of that name exists.
        VarHandle varHandle = MethodHandleUtil.lookup.findVarHandle(AbstractTickableSoundInstance.class, ACMappings.F$ABSTRACT_TICKABLE_SOUND_INSTANCE$STOPPED.get(), boolean.class);
        varHandle.set(this, bl);
    }
    
    public ResourceLocation m_7904_() {
        return ((SoundEvent) ACSounds.AND_THEN_IN_A_DREAM.get()).m_11660_();
    }
}
