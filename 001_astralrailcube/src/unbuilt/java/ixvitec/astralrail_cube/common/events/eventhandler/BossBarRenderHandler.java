/*
 * Replaces the vanilla boss bar with a custom one whenever the boss event resolves to a
 * BaseMonster; any other boss keeps the vanilla bar. The handler draws a lagging white bar, the
 * real health bar and a frame texture, then centered name and health text. All of these shift
 * together by a random shake offset while the monster's f_20916_ is positive. For an Ixvitec it
 * also updates SeraBossMusicHandler.tickExist on every draw, and it sets the vertical increment
 * used to stack further bars.
 */
package ixvitec.astralrail_cube.common.events.eventhandler;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.client.ModFont;
import ixvitec.astralrail_cube.client.music.SeraBossMusicHandler;
import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.common.entities.boss.ixvitec.Ixvitec;
import ixvitec.astralrail_cube.util.entity.MonsterManager;
import ixvitec.astralrail_cube.util.time.TimeTool;

@AstralrailCubeMod
@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class BossBarRenderHandler {

    private static final Random RANDOM = new Random();

    // 使用原版boss血条事件实现延迟掉血效果
    // 位置条，进度条的渲染
    @SubscribeEvent
    public static void render(final CustomizeGuiOverlayEvent.BossEventProgress event) {
        final LerpingBossEvent bossEvent = event.getBossEvent();
        final GuiGraphics graphics = event.getGuiGraphics();
        final int y = event.getY();

        // Without a level the entity stays null, which falls through to the vanilla bar.
        Entity entity = null;
        if (Minecraft.m_91087_().f_91073_ != null) {
            entity = Minecraft.m_91087_().f_91073_.m_142646_().m_142694_(bossEvent.m_18860_());
        }
        if (entity instanceof BaseMonster baseMonster) {
            if (baseMonster instanceof Ixvitec) {
                // Adds 5 and then caps at 5, so any starting value of zero or more becomes exactly
                // 5 on each frame this bar is drawn.
                SeraBossMusicHandler.tickExist += 5;
                if (SeraBossMusicHandler.tickExist > 5) SeraBossMusicHandler.tickExist = 5;
            }
            // 取消原版boss血条渲染
            event.setCanceled(true);

            // 血条位置设定
            final int w = Minecraft.m_91087_().m_91268_().m_85445_();
            final int posX = w / 2;
            final int posY = y + 130;
            final int offset = -28;

            // 受伤震动效果
            int shakeX = 0, shakeY = 0;
            if (baseMonster.f_20916_ > 0) {
                // An f_20916_ of 10 gives intensity 1 and offsets within (-2, 2) pixels. The int
                // cast truncates toward zero, so small intensities produce no shake.
                float shakeIntensity = baseMonster.f_20916_ / 10.0F; // 震动强度随受伤时间衰减
                shakeX = (int) ((RANDOM.nextFloat() - 0.5F) * 4.0F * shakeIntensity);
                shakeY = (int) ((RANDOM.nextFloat() - 0.5F) * 4.0F * shakeIntensity);
            }

            // 计算血量百分比
            final float displayProgress = baseMonster.getDisplayHealthPercent();
            final float actualProgress = bossEvent.m_142717_();
            // A full bar is 190 pixels wide; half health gives 95.
            final int displayBarWidth = (int)(displayProgress * 190);
            final int actualBarWidth = (int)(actualProgress * 190);

            // 渲染血条
            final int barX = posX - 97 + shakeX;
            // posY is y + 130, so the bars sit at y - 46 (130 - 148 - 28), and the frame texture
            // is drawn 32 pixels lower.
            final int barY = posY - 148 + offset + shakeY;

            // 要渐隐的条
            if (displayBarWidth > actualBarWidth) {
                graphics.m_280163_(
                        Static.getModLocation("textures/entities/bossbar/health_bar_white.png"),
                        barX, barY,
                    0, 0,
                    displayBarWidth, 256,
                        256, 256
                );
            }

            // 要直接减少的条
            graphics.m_280163_(
                    Static.getModLocation("textures/entities/bossbar/health_bar_2.png"),
                    barX, barY,
                0, 0,
                actualBarWidth, 256,
                    256, 256
            );

            // 渲染boss血条
            graphics.m_280163_(
                    Static.getModLocation("textures/entities/bossbar/health_bar_1.png"),
                    posX - 97 + shakeX, posY - 116 + offset + shakeY,
                0, 0,
                    256,256,
                    256,256
            );

            // 渲染头顶的血量和名字
            final String displayName = baseMonster.m_5446_().getString();
            final int nameWidth = ModFont.INSTANCE.m_92895_(displayName);
            final int nameX = posX - nameWidth / 2 + shakeX;
            final int nameY = posY - 110 + offset + shakeY;

            graphics.m_280056_(
                    ModFont.INSTANCE,
                    displayName,
                    nameX, nameY,
                    TimeTool.Both.argbRainbow(6999, 0.5f, 1f),
                    true
            );
            // Both values are negated before being formatted as "a/b".
            final String healthDisplay = String.format(
                    "%s/%s",
                    -MonsterManager.obtainSera(baseMonster),
                    -(baseMonster.obtainBigSera())
            );
            final int healthWidth = ModFont.INSTANCE.m_92895_(healthDisplay);
            final int healthX = posX - healthWidth / 2 + shakeX;
            final int healthY = posY - 96 + offset + shakeY;

            graphics.m_280056_(
                    ModFont.INSTANCE,
                    healthDisplay,
                    healthX,
                    healthY,
                    TimeTool.Both.argbRainbow(3999,0.5f,1f),
                    true
            );

            // 增加间隔时的位移量，决定了有多个boss时血条直接和下方序列内容（多个血条）的间隔
            event.setIncrement(ModFont.INSTANCE.f_92710_ + 17);
        }
    }
}
