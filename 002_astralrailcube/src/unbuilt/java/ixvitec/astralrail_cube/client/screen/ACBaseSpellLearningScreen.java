/*
 * Shows a client screen with two cards: a scrollable list of the enabled spells whose school
 * matches the given SchoolType, and a detail card that slides in when a row is clicked and offers
 * a press-and-hold learn button. m_86600_ advances card positions, the fade value, scrolling and
 * the hold counter, saving the previous values first so m_88315_ can blend the two with
 * partialTick. The mouse handlers set drag, scroll and hold flags that m_86600_ reads, and
 * releasing button 0 clears them all. Once the hold counter reaches TIME_TO_HOLD, a C2SLearnSpell
 * packet goes through NetworkHandler and the detail card closes. m_7856_ sets the center and the
 * spell list.
 */
package ixvitec.astralrail_cube.client.screen;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.registries.SoundRegistry;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import ixvitec.astralrail_cube.client.render.Render2DUtils;
import ixvitec.astralrail_cube.network.NetworkHandler;
import ixvitec.astralrail_cube.network.c2s.C2SLearnSpell;

/**
 * Client-only screen. The list card stays on screen, and the detail card exists only while a spell
 * is selected. All geometry is recomputed from the card coordinates on each call, so hit-tests and
 * drawing agree only while their offsets are kept in step.
 */
@OnlyIn(Dist.CLIENT)
public class ACBaseSpellLearningScreen extends Screen {

    // --- 布局尺寸常量 ---
    private static final int  CARD1_WIDTH       = 318;
    private static final int  CARD1_HEIGHT      = 392;
    private static final int  CARD2_WIDTH       = 306;
    private static final int  CARD2_HEIGHT      = 380;
    private static final int  CARD_SPACING      = 24;
    private static final int  CORNER_RADIUS     = 8;
    private static final int  BUTTON_HEIGHT     = 36;
    /**
     * The learn button sits 58 below the detail card's top plus its height, at x + 30 with width
     * CARD2_WIDTH - 60. renderCard2 and m_6375_ both repeat that rectangle, so a change must go to
     * both.
     */
    private static final int  LEARN_BUTTON_BOTTOM_OFFSET = 58;
    private static final int  LIST_ICON_SIZE    = 22;
    /**
     * One row plus its gap is 48 pixels. renderCard1, checkSpellClick, renderScrollbar and
     * getMaxScroll all use this pitch, and the 310-pixel list area holds 310 / 48 = 6 whole rows.
     */
    private static final int  LIST_ITEM_HEIGHT  = 42;
    private static final int  LIST_ITEM_SPACING = 6;

    // --- 配色 ---
    private static final Color BACKGROUND_TOP   = new Color(10, 13, 20, 225);
    private static final Color BACKGROUND_BOTTOM = new Color(24, 30, 42, 238);
    private static final Color PANEL            = new Color(29, 35, 46, 238);
    private static final Color PANEL_DARK       = new Color(18, 23, 32, 232);
    private static final Color PANEL_LIGHT      = new Color(41, 49, 63, 236);
    private static final Color ROW              = new Color(35, 43, 56, 218);
    private static final Color ROW_HOVER        = new Color(49, 60, 76, 230);
    private static final Color STROKE           = new Color(92, 110, 136, 150);
    private static final Color ACCENT           = new Color(78, 203, 187);
    private static final Color ACCENT_DARK      = new Color(26, 126, 135);
    private static final Color ACCENT_SOFT      = new Color(78, 203, 187, 46);
    private static final Color SUCCESS          = new Color(113, 215, 143);
    private static final Color WARNING          = new Color(228, 139, 96);
    private static final Color TEXT             = new Color(238, 244, 248);
    private static final Color MUTED            = new Color(154, 169, 184);
    private static final Color SUBTLE           = new Color(103, 119, 137);

    // --- 动画参数 ---
    private static final float ANIMATION_SPEED = 0.18f;
    /**
     * Counted in m_86600_ calls. While not held, the counter drops by 2 per call, so a full hold
     * drains in 15 calls.
     */
    private static final int   TIME_TO_HOLD    = 30;
    private static final float SHAKE_INTENSITY = 3.0f;

    // --- 状态变量 ---
    private final InteractionHand activeHand;
    private final SchoolType schoolType;

    // 位置与拖拽
    private int centerX, centerY;
    private float card1X, card1TargetX;
    private float card2X, card2TargetX, card2TargetY;
    /**
     * Only the Y positions are here. Card 1 has no Y target field, so m_86600_ always pulls it
     * back to the vertical center when it is not being dragged.
     */
    private float card1Y, card2Y; // 原始 Y 坐标
    private float prevCard1X, prevCard1Y;
    private float prevCard2X, prevCard2Y;
    private float prevCard2Animation;
    private float prevScrollOffset;
    /**
     * While a drag flag is set, m_86600_ leaves that card's position alone and m_7979_ writes it
     * directly.
     */
    private boolean isDraggingCard1 = false;
    private boolean isDraggingCard2 = false;
    private float dragOffsetX, dragOffsetY;

    // 业务数据
    private List<AbstractSpell> spellList = new ArrayList<>();
    private AbstractSpell selectedSpell = null;

    // 动画状态
    private boolean isCard2Visible = false;
    /**
     * Fade level of the detail card, moved toward 1 or 0 by isCard2Visible. It also decides when
     * selectedSpell is dropped.
     */
    private float card2Animation = 0f; // 0 -> 1
    private boolean isHoldingLearn = false;
    private int heldTime = 0;
    /**
     * heldTime / TIME_TO_HOLD, capped at 1. It drives the button fill, the shake size and the tick
     * sound's second argument.
     */
    private float learnProgress = 0f;
    private float shakeOffsetX = 0f;
    private float shakeOffsetY = 0f;

    // 滚动
    private float scrollOffset = 0f;
    /**
     * targetScroll is what input changes, within 0 and getMaxScroll(). scrollOffset follows it in
     * m_86600_ and is the value drawn and hit-tested.
     */
    private float targetScroll = 0f;
    private boolean isScrolling = false;
    private int lastMouseY = 0;

    public ACBaseSpellLearningScreen(Component title, InteractionHand activeHand, SchoolType schoolType) {
        super(title);
        this.activeHand = activeHand;
        this.schoolType = schoolType;
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        // Centers are taken once here. Every later layout target, in tick, open and close alike,
        // uses these stored values.
        this.centerX = this.f_96543_ / 2;
        this.centerY = this.f_96544_ / 2;
        resetCardPositions();
        loadSpells();
    }

    /**
     * Centers card 1 and puts card 2 100 pixels past f_96543_. The prev fields are set equal to
     * the current values so the first frame has nothing to blend from.
     */
    private void resetCardPositions() {
        card1X = centerX - (CARD1_WIDTH / 2f);
        card1TargetX = card1X;
        card1Y = centerY - (CARD1_HEIGHT / 2f);

        card2X = this.f_96543_ + 100;
        card2TargetX = card2X;
        card2Y = centerY - (CARD2_HEIGHT / 2f);

        prevCard1X = card1X;
        prevCard1Y = card1Y;
        prevCard2X = card2X;
        prevCard2Y = card2Y;
        prevCard2Animation = 0f;
        prevScrollOffset = 0f;
    }

    /**
     * Stream.toList gives an unmodifiable list in registry order. Row index i in every loop refers
     * to this order.
     */
    private void loadSpells() {
        spellList = SpellRegistry.getEnabledSpells()
                .stream()
                .filter(spell -> spell.getSchoolType() == this.schoolType)
                .toList();
    }

    @Override
    public void m_86600_() {
        super.m_86600_();

        // Snapshot before any change, so m_88315_ blends from these values toward the ones
        // computed below.
        prevCard1X = card1X;
        prevCard1Y = card1Y;
        prevCard2X = card2X;
        prevCard2Y = card2Y;
        prevCard2Animation = card2Animation;
        prevScrollOffset = scrollOffset;

        // 平滑移动逻辑
        if (!isDraggingCard1) {
            card1X = Mth.m_14179_(ANIMATION_SPEED, card1X, card1TargetX);
            // The X target is whatever m_7979_ last stored, but Y always aims at the center. A
            // card dragged down and released slides back up while keeping its new X.
            card1Y = Mth.m_14179_(ANIMATION_SPEED, card1Y, centerY - (CARD1_HEIGHT / 2f));
        }
        if (!isDraggingCard2) {
            card2X = Mth.m_14179_(ANIMATION_SPEED, card2X, card2TargetX);
            card2Y = Mth.m_14179_(ANIMATION_SPEED, card2Y, card2TargetY);
        }

        // 淡入淡出动画和滚动
        card2Animation = Mth.m_14179_(ANIMATION_SPEED, card2Animation, isCard2Visible ? 1f : 0f);
        // The scroll eases toward targetScroll through Render2DUtils.scrollAnimate with a factor
        // of 0.2.
        scrollOffset = Render2DUtils.scrollAnimate(targetScroll, scrollOffset, 0.2f);

        // 卡片2完全消失时清空数据
        if (!isCard2Visible && card2Animation < 0.01f) {
            selectedSpell = null;
        }

        // 学习按钮逻辑
        if (isHoldingLearn && selectedSpell != null) {
            // Example: heldTime 15 gives learnProgress 0.5 and a shake of 1.5. Each offset is then
            // random in [-1.5, 1.5).
            heldTime++;
            learnProgress = Math.min(1f, heldTime / (float) TIME_TO_HOLD);
            float shakeAmount = SHAKE_INTENSITY * learnProgress;
            shakeOffsetX = (float) (Math.random() - 0.5) * shakeAmount * 2;
            shakeOffsetY = (float) (Math.random() - 0.5) * shakeAmount * 2;

            // Plays on even counts 2 to 28, which makes 14 ticks, and stops before the completion
            // sound.
            if (heldTime % 2 == 0 && heldTime < TIME_TO_HOLD) {
                playTickSound();
            }
            if (heldTime >= TIME_TO_HOLD) {
                completeLearning();
            }
        } else {
            // 长按未完成时自动衰减回退
            heldTime = Math.max(0, heldTime - 2);
            learnProgress = heldTime / (float) TIME_TO_HOLD;
            shakeOffsetX = 0;
            shakeOffsetY = 0;
        }
    }

    /**
     * The second argument rises from 1.0 at no progress to 1.5 at full progress, e.g. 1.25 at
     * learnProgress 0.5.
     */
    private void playTickSound() {
        Minecraft.m_91087_().m_91106_().m_120367_(
                SimpleSoundInstance.m_119755_(SoundRegistry.UI_TICK.get(), 1.0f + (learnProgress * 0.5f), 0.3f)
        );
    }

    /**
     * Hold state is reset first. selectedSpell is still set here, because only the fade in
     * m_86600_ clears it, so the packet gets a spell id.
     */
    private void completeLearning() {
        isHoldingLearn = false;
        heldTime = 0;
        learnProgress = 0f;

        // 发送学习网络包
        NetworkHandler.sendToServer(new C2SLearnSpell(activeHand, selectedSpell.getSpellId()));

        // 播放成功音效
        Minecraft.m_91087_().m_91106_().m_120367_(
                SimpleSoundInstance.m_119755_(SoundRegistry.LEARN_ELDRITCH_SPELL.get(), 1.0f, 0.5f)
        );

        // Starts the fade-out and recenters card 1. The learned badge then comes from
        // spell.isLearned on later frames.
        closeDetailView();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draws the gradient background defined in m_280273_ below, before both cards.
        this.m_280273_(guiGraphics);

        // Each value is blended between its previous and current tick value by partialTick, so
        // motion looks smooth between ticks.
        float renderCard1X = Mth.m_14179_(partialTick, prevCard1X, card1X);
        float renderCard1Y = Mth.m_14179_(partialTick, prevCard1Y, card1Y);
        float renderCard2X = Mth.m_14179_(partialTick, prevCard2X, card2X);
        float renderCard2Y = Mth.m_14179_(partialTick, prevCard2Y, card2Y);
        float renderCard2Anim = Mth.m_14179_(partialTick, prevCard2Animation, card2Animation);
        float renderScrollOffset = Mth.m_14179_(partialTick, prevScrollOffset, scrollOffset);

        renderCard1(guiGraphics, mouseX, mouseY, partialTick, renderCard1X, renderCard1Y, renderScrollOffset);

        // 使用局部变量 detailSpell 捕获当前选中的魔法
        AbstractSpell detailSpell = selectedSpell;
        if (renderCard2Anim > 0.01f && detailSpell != null) {
            renderCard2(guiGraphics, mouseX, mouseY, partialTick, renderCard2X, renderCard2Y, renderCard2Anim, detailSpell);
        }

        // Runs after the cards, so anything the base class draws appears on top of them.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void renderCard1(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, float x, float y, float scroll) {
        renderPanel(guiGraphics, x, y, CARD1_WIDTH, CARD1_HEIGHT);

        String schoolName = this.schoolType.getDisplayName().getString();
        Component title = Component.m_237110_("screen.astralrail_cube.spell_learning.title", schoolName);
        guiGraphics.m_280614_(this.f_96547_, title, (int) x + 22, (int) y + 16, TEXT.getRGB(), false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.astralrail_cube.spell_learning.collection"), (int) x + 22, (int) y + 31, MUTED.getRGB(), false);

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Shows learned over total for the filtered list. With no local player the learned part is
        // 0.
        Component learnedCount = Component.m_237110_("gui.astralrail_cube.spell_learning.learned_count", getLearnedCount(player), spellList.size());
        // Right-aligned: its left edge is 20 pixels plus its own width in from card 1's right
        // edge.
        renderBadge(guiGraphics, learnedCount, x + CARD1_WIDTH - 20f - getBadgeWidth(learnedCount), y + 18f, ACCENT_SOFT, ACCENT);

        Render2DUtils.drawRound(guiGraphics, x + 18f, y + 54f, CARD1_WIDTH - 36f, 1.5f, 1.0f, Render2DUtils.applyOpacity(STROKE, 0.7f));

        // 列表区域定义
        float listX = x + 14f;
        // listY (y + 66), listX (x + 14) and the 310 height are repeated in checkSpellClick,
        // isMouseOverSpellList and getMaxScroll.
        float listY = y + 66f;
        float listWidth = CARD1_WIDTH - 28f;
        float listHeight = 310f;

        // The method returns before m_280588_ is called, so the pairing with m_280618_ below is
        // not entered on an empty list.
        if (spellList.isEmpty()) {
            Component empty = Component.m_237115_("gui.astralrail_cube.spell_learning.empty");
            drawCenteredString(guiGraphics, this.f_96547_, empty.getString(), (int) (x + CARD1_WIDTH / 2f), (int) (listY + listHeight / 2f), MUTED.getRGB());
            return;
        }

        // 裁剪与列表渲染
        guiGraphics.m_280588_((int) listX, (int) listY, (int) (listX + listWidth), (int) (listY + listHeight));
        // Example: listY 100 and scroll 48 give startY 54, so row 0 sits above the list and row 1
        // starts at 102.
        int startY = (int) listY + 2 - (int) scroll;

        for (int i = 0; i < spellList.size(); i++) {
            AbstractSpell spell = spellList.get(i);
            // Rows step by 48. Row 3 is at startY + 144.
            int itemY = startY + i * (LIST_ITEM_HEIGHT + LIST_ITEM_SPACING);

            // 简单剔除不可见项
            if (itemY + LIST_ITEM_HEIGHT < listY || itemY > listY + listHeight) {
                continue;
            }

            int rowX = (int) listX + 2;
            // listWidth is 290, so rows are 279 wide and leave room for the 5-wide scrollbar at
            // listX + 282.
            int rowWidth = (int) listWidth - 11; // 留出滚动条位置
            boolean isHovered = isMouseOver(mouseX, mouseY, rowX, itemY, rowWidth, LIST_ITEM_HEIGHT);
            boolean isSelected = selectedSpell == spell;
            boolean isLearned = player != null && spell.isLearned(player);

            renderSpellRow(guiGraphics, spell, rowX, itemY, rowWidth, isHovered, isSelected, isLearned);
        }
        guiGraphics.m_280618_();

        // 滚动条渲染
        int visibleItems = (int) (listHeight / (LIST_ITEM_HEIGHT + LIST_ITEM_SPACING));
        if (spellList.size() > visibleItems) {
            renderScrollbar(guiGraphics, listX + listWidth - 8f, listY, 5f, listHeight, scroll);
        }
    }

    private void renderCard2(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, float x, float y, float anim, AbstractSpell spell) {
        // The shake moves only the drawn card. m_6375_ hit-tests against the unshaken card2X and
        // card2Y.
        float renderX = x + shakeOffsetX;
        float renderY = y + shakeOffsetY;

        // 直接获取法术的学习状态
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Read on each frame, so the badge and button update as soon as the player's learned state
        // changes.
        boolean isLearned = player != null && spell.isLearned(player);

        renderPanel(guiGraphics, renderX, renderY, CARD2_WIDTH, CARD2_HEIGHT);

        // 标题和徽章
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.astralrail_cube.spell_learning.details"), (int) renderX + 20, (int) renderY + 16, TEXT.getRGB(), false);
        Component status = Component.m_237115_(isLearned ? "gui.astralrail_cube.spell_learning.mastered" : "gui.astralrail_cube.spell_learning.unlearned");
        Color statusColor = isLearned ? SUCCESS : WARNING;
        renderBadge(guiGraphics, status, renderX + CARD2_WIDTH - 20f - getBadgeWidth(status), renderY + 15f, Render2DUtils.applyOpacity(statusColor, 0.18f), statusColor);

        // 图标渲染
        int iconSize = 72;
        int iconX = (int) renderX + 22;
        int iconY = (int) renderY + 50;
        Render2DUtils.drawRound(guiGraphics, iconX - 8, iconY - 8, iconSize + 16, iconSize + 16, CORNER_RADIUS, PANEL_DARK);
        Render2DUtils.drawRound(guiGraphics, iconX - 5, iconY - 5, iconSize + 10, iconSize + 10, CORNER_RADIUS - 1, isLearned ? Render2DUtils.applyOpacity(SUCCESS, 0.16f) : ACCENT_SOFT);

        renderSpellIconFixed(guiGraphics, spell, iconX, iconY, iconSize);

        // 名称和类型
        int nameX = iconX + iconSize + 18;
        // nameX is renderX + 112, so nameWidth is 306 - 20 - 112 = 174 and the text stops 20 short
        // of the right edge.
        int nameWidth = (int) renderX + CARD2_WIDTH - 20 - nameX;
        drawTrimmedString(guiGraphics, spell.getDisplayName(null), nameX, iconY + 7, nameWidth, TEXT.getRGB());
        drawTrimmedString(guiGraphics, spell.getSchoolType().getDisplayName(), nameX, iconY + 25, nameWidth, ACCENT.getRGB());
        drawTrimmedString(guiGraphics, getRarityComponent(spell), nameX, iconY + 43, nameWidth, MUTED.getRGB());

        // 信息卡片网格 (2列 x 2行)
        int statX = (int) renderX + 18;
        int statY = (int) renderY + 142;
        int statGap = 8;
        // Two columns: (306 - 36 - 8) / 2 = 131 each, with an 8-pixel gap. Rows are 44 apart for
        // 36-tall tiles.
        int statWidth = (CARD2_WIDTH - 36 - statGap) / 2;
        renderInfoTile(guiGraphics, Component.m_237115_("gui.astralrail_cube.spell_learning.level_label"), getLevelComponent(spell), statX, statY, statWidth);
        // Mana and cast time are shown at the spell's maximum level.
        renderInfoTile(guiGraphics, Component.m_237115_("gui.astralrail_cube.spell_learning.mana_label"), Component.m_237113_(String.valueOf(spell.getManaCost(spell.getMaxLevel()))), statX + statWidth + statGap, statY, statWidth);
        renderInfoTile(guiGraphics, Component.m_237115_("gui.astralrail_cube.spell_learning.cooldown_label"), Component.m_237113_(formatTicks(spell.getSpellCooldown())), statX, statY + 44, statWidth);
        renderInfoTile(guiGraphics, Component.m_237115_("gui.astralrail_cube.spell_learning.cast_label"), Component.m_237113_(formatTicks(spell.getCastTime(spell.getMaxLevel()))), statX + statWidth + statGap, statY + 44, statWidth);

        // 描述文本
        int descX = (int) renderX + 20;
        int descY = (int) renderY + 236;
        int descWidth = CARD2_WIDTH - 40;
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.astralrail_cube.spell_learning.description"), descX, descY, ACCENT.getRGB(), false);

        // The description key is the spell's component id plus ".guide". Wrapped text past 5 lines
        // is not drawn.
        Component description = Component.m_237115_(spell.getComponentId() + ".guide").m_130940_(ChatFormatting.GRAY);
        List<FormattedCharSequence> lines = this.f_96547_.m_92923_(description, descWidth);
        int lineHeight = 11;
        int maxLines = 5;
        for (int i = 0; i < Math.min(lines.size(), maxLines); i++) {
            guiGraphics.m_280648_(this.f_96547_, lines.get(i), descX, descY + 17 + i * lineHeight, MUTED.getRGB());
        }

        // 学习按钮
        float buttonX = renderX + 30f;
        // buttonY is renderY + 322 and the width is 246. These must match the rectangle in
        // m_6375_.
        float buttonY = renderY + CARD2_HEIGHT - LEARN_BUTTON_BOTTOM_OFFSET;
        float buttonWidth = CARD2_WIDTH - 60f;
        // Learned spells never show hover, and m_6375_ also refuses to start a hold for them.
        boolean buttonHovered = !isLearned && isMouseOver(mouseX, mouseY, (int) buttonX, (int) buttonY, (int) buttonWidth, BUTTON_HEIGHT);

        Color buttonColor = isLearned ? new Color(50, 58, 72, 210) : ((buttonHovered || isHoldingLearn) ? ACCENT : ACCENT_DARK);
        Render2DUtils.drawRound(guiGraphics, buttonX, buttonY, buttonWidth, BUTTON_HEIGHT, CORNER_RADIUS, buttonColor);

        // 长按进度条
        if (isHoldingLearn && !isLearned) {
            // Example: learnProgress 0.5 fills 123 of the 246 pixels from the left.
            float progressWidth = buttonWidth * learnProgress;
            Render2DUtils.drawRound(guiGraphics, buttonX, buttonY, progressWidth, BUTTON_HEIGHT, CORNER_RADIUS, SUCCESS);
        }

        if (!isLearned) {
            renderInnerBorder(guiGraphics, buttonX, buttonY, buttonWidth, BUTTON_HEIGHT, CORNER_RADIUS, Render2DUtils.applyOpacity(TEXT, 0.28f));
        }

        // Text priority: learned first, then holding, otherwise the idle learn label.
        String buttonTextKey = isLearned ? "gui.astralrail_cube.spell_learning.learned" : (isHoldingLearn ? "gui.astralrail_cube.spell_learning.learning" : "gui.astralrail_cube.spell_learning.learn");
        Component buttonText = Component.m_237115_(buttonTextKey);
        int textColor = isLearned ? MUTED.getRGB() : Color.WHITE.getRGB();
        drawCenteredString(guiGraphics, this.f_96547_, buttonText.getString(), (int) (buttonX + buttonWidth / 2f), (int) (buttonY + BUTTON_HEIGHT / 2f - 4f), textColor);

        if (!isLearned && !isHoldingLearn) {
            Component hint = Component.m_237115_("gui.astralrail_cube.spell_learning.hold_to_learn");
            int hintWidth = this.f_96547_.m_92852_(hint);
            int hintY = (int) (buttonY + BUTTON_HEIGHT + 6f);
            // The hint is centered under the button and shown only when a hold is possible but not
            // under way.
            guiGraphics.m_280430_(this.f_96547_, hint, (int) (renderX + CARD2_WIDTH / 2f - hintWidth / 2), hintY, SUBTLE.getRGB());
        }
    }

    /**
     * Blending is on for this one draw and off afterwards. The shader color is reset to white so
     * earlier tinting does not carry over.
     */
    private void renderSpellIconFixed(GuiGraphics guiGraphics, AbstractSpell spell, int x, int y, int size) {
        ResourceLocation icon = spell.getSpellIconResource();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        guiGraphics.m_280163_(icon, x, y, 0f, 0f, size, size, size, size);
        RenderSystem.disableBlend();
    }

    // --- 基础绘图组件 ---

    private void renderPanel(GuiGraphics guiGraphics, float x, float y, float width, float height) {
        // Layers in order: an offset shadow at alpha 70, the body, a 34-tall header strip, a 4 ×
        // 24 accent bar, then the edge lines.
        Render2DUtils.drawRound(guiGraphics, x + 2f, y + 3f, width, height, CORNER_RADIUS, new Color(0, 0, 0, 70));
        Render2DUtils.drawRound(guiGraphics, x, y, width, height, CORNER_RADIUS, PANEL);
        Render2DUtils.drawRound(guiGraphics, x, y, width, 34f, CORNER_RADIUS, PANEL_LIGHT);
        Render2DUtils.drawRound(guiGraphics, x + 12f, y + 12f, 4f, 24f, 2f, ACCENT);
        renderInnerBorder(guiGraphics, x, y, width, height, CORNER_RADIUS, STROKE);
    }

    /**
     * Selection beats hover for the row fill, so a hovered selected row keeps its accent tint.
     */
    private void renderSpellRow(GuiGraphics guiGraphics, AbstractSpell spell, int x, int y, int width, boolean hovered, boolean selected, boolean learned) {
        Color rowColor = selected ? ACCENT_SOFT : (hovered ? ROW_HOVER : ROW);
        Render2DUtils.drawRound(guiGraphics, x, y, width, LIST_ITEM_HEIGHT, 7f, rowColor);

        if (selected) {
            Render2DUtils.drawRound(guiGraphics, x, y + 7, 3f, LIST_ITEM_HEIGHT - 14f, 2f, ACCENT);
            renderInnerBorder(guiGraphics, x, y, width, LIST_ITEM_HEIGHT, 7f, Render2DUtils.applyOpacity(ACCENT, 0.8f));
        }

        int iconX = x + 11;
        int iconY = y + 10;
        Render2DUtils.drawRound(guiGraphics, iconX - 4, iconY - 4, LIST_ICON_SIZE + 8f, LIST_ICON_SIZE + 8f, 5f, learned ? Render2DUtils.applyOpacity(SUCCESS, 0.16f) : PANEL_DARK);
        renderSpellIconFixed(guiGraphics, spell, iconX, iconY, LIST_ICON_SIZE);

        // 状态徽章
        Component status = Component.m_237115_(learned ? "gui.astralrail_cube.spell_learning.learned" : "gui.astralrail_cube.spell_learning.unlearned");
        int badgeWidth = getBadgeWidth(status);
        Color statusColor = learned ? SUCCESS : SUBTLE;
        renderBadge(guiGraphics, status, x + width - badgeWidth - 10, y + 12, learned ? Render2DUtils.applyOpacity(SUCCESS, 0.16f) : new Color(52, 61, 76, 210), statusColor);

        // 文本信息
        int textX = iconX + LIST_ICON_SIZE + 10;
        // 计算可用宽度，防止文字与徽章重叠
        int textWidth = Math.max(20, width - (textX - x) - badgeWidth - 20);
        drawTrimmedString(guiGraphics, spell.getDisplayName(null), textX, y + 8, textWidth, learned ? TEXT.getRGB() : (selected ? TEXT.getRGB() : new Color(210, 220, 230).getRGB()));

        Component level = Component.m_237110_("gui.astralrail_cube.spell_learning.level", getLevelComponent(spell).getString());
        drawTrimmedString(guiGraphics, level, textX, y + 24, textWidth, MUTED.getRGB());
    }

    /**
     * Tiles are 36 tall: a label at +6 and a value at +21, both cut to fit width - 18.
     */
    private void renderInfoTile(GuiGraphics guiGraphics, Component label, Component value, int x, int y, int width) {
        Render2DUtils.drawRound(guiGraphics, x, y, width, 36f, 6f, PANEL_DARK);
        Render2DUtils.drawRound(guiGraphics, x, y + 8, 3f, 20f, 2f, ACCENT);
        drawTrimmedString(guiGraphics, label, x + 10, y + 6, width - 18, MUTED.getRGB());
        drawTrimmedString(guiGraphics, value, x + 10, y + 21, width - 18, TEXT.getRGB());
    }

    // --- 辅助方法 ---

    private int getLearnedCount(LocalPlayer player) {
        // Goes through the whole list on each frame that card 1 is drawn.
        if (player == null) return 0;
        int learned = 0;
        for (AbstractSpell spell : spellList) {
            if (spell.isLearned(player)) {
                learned++;
            }
        }
        return learned;
    }

    private int getBadgeWidth(Component text) {
        // 14 pixels of padding, matching the 7-pixel text inset in renderBadge.
        return this.f_96547_.m_92852_(text) + 14;
    }

    private void renderBadge(GuiGraphics guiGraphics, Component text, float x, float y, Color background, Color textColor) {
        int width = getBadgeWidth(text);
        Render2DUtils.drawRound(guiGraphics, x, y, width, 18f, 6f, background);
        guiGraphics.m_280614_(this.f_96547_, text, (int) x + 7, (int) y + 5, textColor.getRGB(), false);
    }

    private void drawTrimmedString(GuiGraphics guiGraphics, Component text, int x, int y, int maxWidth, int color) {
        // If the text measures wider than maxWidth, it is cut to maxWidth less the width of "..."
        // and then "..." is added, so the result stays within maxWidth.
        if (maxWidth <= 0) return;
        String value = text.getString();
        if (this.f_96547_.m_92895_(value) > maxWidth) {
            int ellipsisWidth = this.f_96547_.m_92895_("...");
            value = this.f_96547_.m_92834_(value, Math.max(0, maxWidth - ellipsisWidth)) + "...";
        }
        guiGraphics.m_280056_(this.f_96547_, value, x, y, color, false);
    }

    /**
     * Example: min 1, max 10 gives "1-10"; min 5, max 5 gives "5".
     */
    private Component getLevelComponent(AbstractSpell spell) {
        int minLevel = spell.getMinLevel();
        int maxLevel = spell.getMaxLevel();
        if (minLevel == maxLevel) {
            return Component.m_237113_(String.valueOf(maxLevel));
        }
        return Component.m_237113_(minLevel + "-" + maxLevel);
    }

    private Component getRarityComponent(AbstractSpell spell) {
        return spell.getRarity(spell.getMaxLevel()).getDisplayName();
    }

    /**
     * Divides by 20 ticks per second. 100 gives "5s", 30 gives "1.5s", and zero or negative input
     * gives "0s". Values within 0.05 of a whole second print with no decimals.
     */
    private String formatTicks(int ticks) {
        if (ticks <= 0) return "0s";
        float seconds = ticks / 20.0f;
        if (Math.abs(seconds - Math.round(seconds)) < 0.05f) {
            return String.format(Locale.ROOT, "%.0fs", seconds);
        }
        return String.format(Locale.ROOT, "%.1fs", seconds);
    }

    /**
     * Draws four 1.5-thick strips, each inset by the radius along its side, so the corners are
     * left open for the rounded shape.
     */
    private void renderInnerBorder(GuiGraphics guiGraphics, float x, float y, float width, float height, float radius, Color color) {
        float lineWidth = 1.5f;
        Render2DUtils.drawRect(guiGraphics, x + radius, y, width - radius * 2f, lineWidth, color);
        Render2DUtils.drawRect(guiGraphics, x + radius, y + height - lineWidth, width - radius * 2f, lineWidth, color);
        Render2DUtils.drawRect(guiGraphics, x, y + radius, lineWidth, height - radius * 2f, color);
        Render2DUtils.drawRect(guiGraphics, x + width - lineWidth, y + radius, lineWidth, height - radius * 2f, color);
    }

    /**
     * The track is drawn before the early return, which matters only when called with few spells.
     * Example with 10 spells: maxScroll 192, thumb max(20, 310 × 6 / 10) = 186, and scroll 96 puts
     * the thumb at y + 62.
     */
    private void renderScrollbar(GuiGraphics guiGraphics, float x, float y, float width, float height, float currentScroll) {
        Render2DUtils.drawRound(guiGraphics, x, y, width, height, width / 2f, new Color(34, 42, 54, 180));
        int visibleItems = (int) (height / (LIST_ITEM_HEIGHT + LIST_ITEM_SPACING));
        int totalItems = spellList.size();
        if (totalItems <= visibleItems) {
            return; // 不需要滚动条
        }
        float maxScroll = (totalItems - visibleItems) * (LIST_ITEM_HEIGHT + LIST_ITEM_SPACING);
        float progress = currentScroll / maxScroll;
        float thumbHeight = Math.max(20f, height * ((float) visibleItems / totalItems));
        float thumbY = y + (height - thumbHeight) * progress;
        Render2DUtils.drawRound(guiGraphics, x - 1f, thumbY, width + 2f, thumbHeight, width / 2f, ACCENT);
    }

    private void drawCenteredString(GuiGraphics guiGraphics, Font font, String text, int x, int y, int color) {
        // Centers by subtracting half the measured width from x and draws with a shadow.
        guiGraphics.m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, true);
    }

    // --- 输入事件处理 ---

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 goes through the card logic. Other buttons go straight to the base class.
        if (button != 0) return super.m_6375_(mouseX, mouseY, button);

        // The detail card is tested first because it is drawn over card 1, so a click where they
        // overlap goes to the top card.
        if (isCard2Visible && isMouseOver((int) mouseX, (int) mouseY, (int) card2X, (int) card2Y, CARD2_WIDTH, CARD2_HEIGHT)) {
            boolean clickOnButton = isMouseOver((int) mouseX, (int) mouseY, (int) (card2X + 30f), (int) (card2Y + CARD2_HEIGHT - LEARN_BUTTON_BOTTOM_OFFSET), CARD2_WIDTH - 60, BUTTON_HEIGHT);
            if (clickOnButton && selectedSpell != null) {
                LocalPlayer player = Minecraft.m_91087_().f_91074_;
                // An already-learned spell falls through, so clicking its button just starts a
                // drag of the card.
                if (player != null && !selectedSpell.isLearned(player)) {
                    isHoldingLearn = true;
                    heldTime = 0;
                    return true;
                }
            }
            isDraggingCard2 = true;
            dragOffsetX = (float) mouseX - card2X;
            dragOffsetY = (float) mouseY - card2Y;
            return true;
        }

        if (isMouseOver((int) mouseX, (int) mouseY, (int) card1X, (int) card1Y, CARD1_WIDTH, CARD1_HEIGHT)) {
            // A press on the list both opens the row under the cursor and starts drag-scrolling,
            // so a press that moves scrolls the list.
            if (isMouseOverSpellList(mouseX, mouseY)) {
                checkSpellClick((int) mouseX, (int) mouseY);
                isScrolling = true;
                lastMouseY = (int) mouseY;
                return true;
            } else if (!isMouseOverSpellList(mouseX, mouseY)) {
                isDraggingCard1 = true;
                dragOffsetX = (float) mouseX - card1X;
                dragOffsetY = (float) mouseY - card1Y;
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Releasing button 0 cancels an unfinished hold, which then decays in m_86600_.
        if (button == 0) {
            isHoldingLearn = false;
            isScrolling = false;
            isDraggingCard1 = false;
            isDraggingCard2 = false;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // prev is set to the new position too, so the drawn card follows the cursor with no blend
        // lag.
        if (isDraggingCard2) {
            card2X = (float) mouseX - dragOffsetX;
            card2Y = (float) mouseY - dragOffsetY;
            card2TargetX = card2X;
            card2TargetY = card2Y;
            prevCard2X = card2X;
            prevCard2Y = card2Y;
            return true;
        }
        if (isDraggingCard1) {
            card1X = (float) mouseX - dragOffsetX;
            card1Y = (float) mouseY - dragOffsetY;
            // Only X becomes the new target. Y is pulled back to center by m_86600_ once the drag
            // ends.
            card1TargetX = card1X;
            prevCard1X = card1X;
            prevCard1Y = card1Y;
            return true;
        }
        if (isScrolling) {
            // 列表手动滚动逻辑
            int delta = lastMouseY - (int) mouseY;
            // 拖动滚动系数
            float scrollSpeed = 1.0f;
            targetScroll = Mth.m_14036_(targetScroll + (delta * scrollSpeed), 0, getMaxScroll());
            lastMouseY = (int) mouseY;
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (isMouseOverSpellList(mouseX, mouseY)) {
            float itemTotalHeight = LIST_ITEM_HEIGHT + LIST_ITEM_SPACING;
            // 滚轮每格滚动半个列表项
            targetScroll = Mth.m_14036_(targetScroll - (float) delta * itemTotalHeight * 0.5f, 0, getMaxScroll());
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // 物品栏按键或 ESC：先关闭详情卡片，否则关闭界面
        InputConstants.Key mouseKey = InputConstants.m_84827_(keyCode, scanCode);
        // Two-step close: while the detail card is showing, the first press only hides it, and a
        // second press closes the screen.
        if (this.f_96541_.f_91066_.f_92092_.isActiveAndMatches(mouseKey) || keyCode == 256) {
            if (isCard2Visible) {
                closeDetailView();
                return true;
            }
            this.m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    // --- 业务逻辑辅助 ---

    private void checkSpellClick(int mouseX, int mouseY) {
        // Uses the same offsets as renderCard1 but the current scrollOffset rather than the
        // blended one, so a click during a fast scroll can land on a row shifted by part of a
        // tick.
        float listX = card1X + 14f;
        float listY = card1Y + 66f;
        float listWidth = CARD1_WIDTH - 28f;

        int startY = (int) listY + 2 - (int) scrollOffset;

        for (int i = 0; i < spellList.size(); i++) {
            int itemY = startY + i * (LIST_ITEM_HEIGHT + LIST_ITEM_SPACING);
            int rowX = (int) listX + 2;
            int rowWidth = (int) listWidth - 11;

            if (isMouseOver(mouseX, mouseY, rowX, itemY, rowWidth, LIST_ITEM_HEIGHT)) {
                openDetailView(spellList.get(i));
                return;
            }
        }
    }

    /**
     * Both drags are cleared so the eased layout takes over. Card 1 then moves left and card 2 to
     * its right.
     */
    private void openDetailView(AbstractSpell spell) {
        selectedSpell = spell;
        isCard2Visible = true;
        isDraggingCard1 = false;
        isDraggingCard2 = false;

        // Total width 318 + 306 + 24 = 648, so card 1 aims at centerX - 324 and card 2 at centerX
        // + 18.
        float totalWidth = CARD1_WIDTH + CARD2_WIDTH + CARD_SPACING;
        card1TargetX = centerX - totalWidth / 2f;
        card2TargetX = card1TargetX + CARD1_WIDTH + CARD_SPACING;
        card2TargetY = centerY - (CARD2_HEIGHT / 2f);

        // If card 2 is still on screen, for example mid fade-out, it jumps back past the edge so
        // it slides in fresh.
        if (card2X < this.f_96543_) {
            card2X = this.f_96543_ + 100;
        }

        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(SoundEvents.f_11713_, 1.0f, 0.5f));
    }

    /**
     * selectedSpell is kept so card 2 can keep drawing during its fade; m_86600_ clears it once
     * the fade is nearly done.
     */
    private void closeDetailView() {
        isCard2Visible = false;
        isHoldingLearn = false;
        heldTime = 0;
        learnProgress = 0f;

        isDraggingCard1 = false;
        isDraggingCard2 = false;

        card1TargetX = centerX - (CARD1_WIDTH / 2f);
        card2TargetX = this.f_96543_ + 100;
        card2TargetY = centerY - (CARD2_HEIGHT / 2f);

        // 立即将卡片1放回居中位置
        card1X = card1TargetX;
        card1Y = centerY - (CARD1_HEIGHT / 2f);
    }

    /**
     * Edges are inclusive, so a width of 10 accepts 11 columns.
     */
    private boolean isMouseOver(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * Matches the list rectangle in renderCard1: x + 14, y + 66, 290 × 310.
     */
    private boolean isMouseOverSpellList(double mouseX, double mouseY) {
        return isMouseOver((int) mouseX, (int) mouseY, (int) (card1X + 14f), (int) (card1Y + 66f),
                (int) (CARD1_WIDTH - 28f), 310);
    }

    /**
     * Example: 10 spells give (10 - 6) × 48 = 192. Six or fewer give 0, so no scrolling is
     * possible.
     */
    private float getMaxScroll() {
        float itemTotalHeight = LIST_ITEM_HEIGHT + LIST_ITEM_SPACING;
        int visibleItems = (int) (310f / itemTotalHeight);
        return Math.max(0, (spellList.size() - visibleItems) * itemTotalHeight);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    // 自定义渐变背景
    public void m_280273_(GuiGraphics guiGraphics) {
        // Fills the whole area with a vertical gradient, then draws a 2-pixel accent gradient
        // strip along the top.
        Render2DUtils.verticalGradient(guiGraphics, 0f, 0f, this.f_96543_, this.f_96544_, BACKGROUND_TOP, BACKGROUND_BOTTOM);
        Render2DUtils.horizontalGradient(guiGraphics, 0f, 0f, this.f_96543_, 2f, ACCENT, ACCENT_DARK);
    }
}
