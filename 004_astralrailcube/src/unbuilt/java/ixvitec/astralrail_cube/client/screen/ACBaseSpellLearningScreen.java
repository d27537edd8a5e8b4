/*
 * Shows a draggable card listing the enabled spells of one school. Clicking a spell slides in a
 * second card with its details and a press-and-hold learn button. Mouse and key handlers only set
 * target positions, drag offsets and flags. m_86600_ eases the cards toward their targets, smooths
 * scrolling and advances the hold counter, and the render methods read that shared state. Holding
 * the button for TIME_TO_HOLD calls of m_86600_ sends a C2SLearnSpell packet with the hand and
 * spell id, then closes the detail card. Only openDetailView and closeDetailView flip
 * isCard2Visible, and both recompute the card targets from centerX and centerY.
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

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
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

import ixvitec.astralrail_cube.network.PacketHandler;
import ixvitec.astralrail_cube.network.c2s.C2SLearnSpell;
import ixvitec.astralrail_cube.render.Render2DUtils;

@OnlyIn(Dist.CLIENT)
public class ACBaseSpellLearningScreen extends Screen {

    // 卡片尺寸配置
    private static final int CARD1_WIDTH = 300;
    /**
     * These sizes feed both drawing and the hit tests in m_6375_ and checkSpellClick, so changing
     * one moves the clickable areas as well.
     */
    private static final int CARD1_HEIGHT = 380;
    private static final int CARD2_WIDTH = 280;
    private static final int CARD2_HEIGHT = 380;
    /**
     * With 300 + 24 + 280 the pair of cards spans 604 px in the side-by-side layout built by
     * openDetailView.
     */
    private static final int CARD_SPACING = 24;
    private static final int CORNER_RADIUS = 8;
    /**
     * The same height is used to draw the learn button in renderCard2 and to hit-test it in
     * m_6375_.
     */
    private static final int BUTTON_HEIGHT = 36;
    private static final int LIST_ICON_SIZE = 20;

    // 清新现代配色方案
    private static final Color COLOR_PRIMARY = new Color(100, 200, 255);          // 主色调：天空蓝
    private static final Color COLOR_PRIMARY_DARK = new Color(70, 160, 220);      // 暗色：深天空蓝
    private static final Color COLOR_PRIMARY_LIGHT = new Color(180, 230, 255);    // 亮色：浅天空蓝
    private static final Color COLOR_BG = new Color(20, 24, 36, 245);             // 背景色：深蓝灰
    private static final Color COLOR_BG_LIGHT = new Color(35, 42, 60, 200);       // 浅背景色
    private static final Color COLOR_BG_TRANSPARENT = new Color(15, 18, 28, 200); // 透明度背景色
    private static final Color COLOR_TEXT = new Color(240, 248, 255);             // 主要文字：柔白
    private static final Color COLOR_TEXT_SECONDARY = new Color(160, 180, 200);   // 次要文字：冷灰
    private static final Color COLOR_TEXT_MUTED = new Color(120, 140, 160);       // 暗色文字
    private static final Color COLOR_HOVER = new Color(100, 200, 255, 40);        // 悬停：浅蓝
    private static final Color COLOR_PROGRESS = new Color(120, 220, 120);         // 进度：草绿
    private static final Color COLOR_BORDER = new Color(100, 200, 255, 200);      // 边框色：主题蓝

    // 动画相关
    private static final float ANIMATION_SPEED = 0.18f;
    /**
     * Counts calls of m_86600_ while the button is held. learnProgress is heldTime divided by
     * this, so 15 held calls give 0.5.
     */
    private static final int TIME_TO_HOLD = 30;
    /**
     * The shake offset ranges over ±SHAKE_INTENSITY × learnProgress, so ±3 at full progress and
     * ±1.2 at 0.4.
     */
    private static final float SHAKE_INTENSITY = 3.0f;

    // 基础状态
    private final InteractionHand activeHand;
    /**
     * activeHand is only passed on in the learn packet. schoolType filters the list in loadSpells
     * by reference comparison.
     */
    private final SchoolType schoolType;
    private int centerX;
    private int centerY;

    // 卡片位置 (可拖动)
    private float card1X;
    /**
     * Card 1 has no target Y. Whenever it is not being dragged, m_86600_ pulls card1Y back to
     * centerY - 190, while card1TargetX keeps the X where it was dropped.
     */
    private float card1Y;
    private float card1TargetX;
    private boolean isDraggingCard1 = false;

    private float card2X;
    private float card2Y;
    private float card2TargetX;
    private float card2TargetY;
    private boolean isDraggingCard2 = false;
    /**
     * One pair of offsets serves both cards, since each press in m_6375_ starts at most one drag.
     */
    private float dragOffsetX;
    private float dragOffsetY;

    // 业务状态
    private List<AbstractSpell> spellList = new ArrayList<>();
    /**
     * Spell shown in card 2. It stays set briefly after closeDetailView so the sliding card still
     * has something to draw.
     */
    private AbstractSpell selectedSpell = null;
    /**
     * isCard2Visible is the logical state. card2Animation follows it from 0 toward 1 and gates
     * whether card 2 is drawn at all.
     */
    private boolean isCard2Visible = false;
    private float card2Animation = 0f;

    /**
     * Set by a press on the learn button. Cleared on release, in closeDetailView and on
     * completion. heldTime counts up while it is set and drains by 2 otherwise.
     */
    private boolean isHoldingLearn = false;
    private int heldTime = 0;
    private float learnProgress = 0f;
    private float shakeOffsetX = 0f;
    private float shakeOffsetY = 0f;

    // 滚动相关
    private float scrollOffset = 0f;
    /**
     * Wheel and list-drag handlers move this target within 0 and maxScroll via Mth.m_14036_.
     * scrollOffset follows it through Render2DUtils.scrollAnimate.
     */
    private float targetScroll = 0f;
    private boolean isScrolling = false;
    /**
     * Last pointer Y seen during a list drag, so m_7979_ scrolls by the pixel difference between
     * events.
     */
    private int lastMouseY = 0;
    /**
     * Each row takes 35 px. The 316-px list area therefore fits 9 whole rows, the count used for
     * the scroll limit and the scrollbar.
     */
    private static final int LIST_ITEM_HEIGHT = 32;
    private static final int LIST_ITEM_SPACING = 3;

    public ACBaseSpellLearningScreen(Component title, InteractionHand activeHand, SchoolType schoolType) {
        super(title);
        this.activeHand = activeHand;
        this.schoolType = schoolType;
    }

    /**
     * The centre is half of f_96543_ and f_96544_. It must be set before resetCardPositions, which
     * derives every starting position from it.
     */
    @Override
    public void m_7856_() {
        super.m_7856_();
        this.centerX = this.f_96543_ / 2;
        this.centerY = this.f_96544_ / 2;

        // 初始化卡片位置
        resetCardPositions();
        loadSpells();
    }

    /**
     * With centre (400, 240), card 1 starts at (250, 50). Card 2 is parked 100 px past f_96543_ at
     * the same Y, and it is not drawn while card2Animation is 0.
     */
    private void resetCardPositions() {
        // 卡片初始位置在屏幕正中央，卡片2暂时在屏幕外
        this.card1X = this.centerX - CARD1_WIDTH / 2f;
        this.card1TargetX = this.card1X;
        this.card1Y = this.centerY - CARD1_HEIGHT / 2f;

        this.card2X = this.f_96543_ + 100;
        this.card2TargetX = this.card2X;
        this.card2Y = this.centerY - CARD2_HEIGHT / 2f;
    }

    /**
     * toList returns a list that cannot be modified, in the order SpellRegistry.getEnabledSpells
     * gives. An empty result leaves the list blank with no scrollbar.
     */
    private void loadSpells() {
        this.spellList = SpellRegistry.getEnabledSpells().stream()
                .filter(s -> s.getSchoolType() == schoolType)
                .toList();
    }

    /**
     * Each call moves the undragged cards, follows the scroll target and advances or drains the
     * learn hold. Every render reads the values left here.
     */
    @Override
    public void m_86600_() {
        super.m_86600_();

        // 卡片1位置动画
        if (!isDraggingCard1) {
            card1X = Mth.m_14179_(ANIMATION_SPEED, card1X, card1TargetX);
            card1Y = Mth.m_14179_(ANIMATION_SPEED, card1Y, centerY - CARD1_HEIGHT / 2f);
        }

        // 卡片2位置动画
        if (!isDraggingCard2) {
            card2X = Mth.m_14179_(ANIMATION_SPEED, card2X, card2TargetX);
            card2Y = Mth.m_14179_(ANIMATION_SPEED, card2Y, card2TargetY);
        }
        card2Animation = Mth.m_14179_(ANIMATION_SPEED, card2Animation, isCard2Visible ? 1f : 0f);

        // 滚动动画
        this.scrollOffset = Render2DUtils.scrollAnimate(targetScroll, scrollOffset, 0.2f);

        // 学习逻辑
        if (isHoldingLearn && selectedSpell != null) {
            // learnProgress caps at 1. With TIME_TO_HOLD 30, heldTime 12 gives 0.4.
            heldTime++;
            learnProgress = Math.min(1f, heldTime / (float)TIME_TO_HOLD);

            float shakeAmount = SHAKE_INTENSITY * learnProgress;
            shakeOffsetX = (float)(Math.random() - 0.5) * shakeAmount * 2f;
            shakeOffsetY = (float)(Math.random() - 0.5) * shakeAmount * 2f;

            // A sound plays on every second held call below 30, which is 14 times at heldTime 2
            // through 28. Call 30 triggers completion instead.
            if (heldTime % 2 == 0 && heldTime < TIME_TO_HOLD) {
                playTickSound();
            }

            // completeLearning clears isHoldingLearn, so this fires once per hold.
            if (heldTime >= TIME_TO_HOLD) {
                completeLearning();
            }
        } else {
            // Progress drains rather than resetting: from heldTime 20 it takes 10 calls to reach
            // 0. The shake is zeroed at once so card 2 stops jittering.
            heldTime = Math.max(0, heldTime - 2);
            learnProgress = heldTime / (float)TIME_TO_HOLD;
            shakeOffsetX = 0f;
            shakeOffsetY = 0f;
        }
    }

    /**
     * The second argument rises with progress from 1.0 toward 1.5, reaching about 1.467 at
     * heldTime 28.
     */
    private void playTickSound() {
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(
                SoundRegistry.UI_TICK.get(),
                1.0f + learnProgress * 0.5f,
                0.3f
        ));
    }

    /**
     * State is reset before sending so the following call cannot fire again. selectedSpell is read
     * before closeDetailView, whose delayed thread may later null it.
     */
    private void completeLearning() {
        isHoldingLearn = false;
        heldTime = 0;
        learnProgress = 0f;

        PacketHandler.sendToServer(new C2SLearnSpell(activeHand, selectedSpell.getSpellId()));

        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(
                SoundRegistry.LEARN_ELDRITCH_SPELL.get(),
                1.0f,
                0.5f
        ));

        closeDetailView();
    }

    /**
     * Card 1 is drawn first so card 2 covers it where they overlap. This matches m_6375_, which
     * tests card 2 first.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);

        // 渲染卡片1 (法术列表)
        renderCard1(graphics, mouseX, mouseY, partialTick);

        // 渲染卡片2 (法术详情)
        if (card2Animation > 0.01f) {
            renderCard2(graphics, mouseX, mouseY, partialTick);
        }

        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Rows are laid out from listY + 4 minus scrollOffset, 35 px apart. At scroll 0, row i sits at
     * listY + 4 + 35i.
     */
    private void renderCard1(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        float x = card1X;
        float y = card1Y;

        // 卡片背景
        Render2DUtils.drawRound(graphics, x, y, CARD1_WIDTH, CARD1_HEIGHT, CORNER_RADIUS, COLOR_BG);

        // 双层边框
        renderDoubleBorder(graphics, x, y, CARD1_WIDTH, CARD1_HEIGHT, CORNER_RADIUS, COLOR_BORDER);

        // 标题
        String schoolName = schoolType.getDisplayName().getString();
        Component title = Component.m_237110_("screen.astralrail_cube.spell_learning.title", schoolName);
        drawCenteredString(graphics, this.f_96547_, title.getString(), (int)(x + CARD1_WIDTH / 2f), (int)(y + 16), COLOR_PRIMARY.getRGB());

        // 拖动提示
        if (!isCard2Visible) {
            graphics.m_280488_(this.f_96547_, "⇅", (int)(x + CARD1_WIDTH - 25), (int)(y + 14), COLOR_TEXT_MUTED.getRGB());
        }

        // 分隔线
        drawHorizontalLine(graphics, x + 20, x + CARD1_WIDTH - 20, y + 38, COLOR_PRIMARY_DARK);

        // 列表区域 - 支持滚动
        float listX = x + 16;
        // The list area is card 1 inset 16 px at the sides, 48 at the top and 16 at the bottom,
        // giving 268 × 316. m_6375_ and checkSpellClick use the same box.
        float listY = y + 48;
        float listWidth = CARD1_WIDTH - 32;
        float listHeight = CARD1_HEIGHT - 64;

        // 设置裁剪区域
        graphics.m_280588_((int)listX, (int)listY, (int)(listX + listWidth), (int)(listY + listHeight));

        // With no player, every spell is treated as not learned.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        int startY = (int)listY + 4 - (int)scrollOffset;

        for (int i = 0; i < spellList.size(); i++) {
            AbstractSpell spell = spellList.get(i);
            int itemY = startY + i * (LIST_ITEM_HEIGHT + LIST_ITEM_SPACING);

            // 跳过不可见的项目
            if (itemY + LIST_ITEM_HEIGHT < listY || itemY > listY + listHeight) {
                continue;
            }

            // The hover box spans 2 px above and below the 32-px row, 36 px in total, the same box
            // checkSpellClick uses.
            boolean isHovered = isMouseOver(mouseX, mouseY, (int)listX + 4, itemY - 2, (int)listWidth - 8, LIST_ITEM_HEIGHT + 4);
            boolean isSelected = selectedSpell == spell;
            boolean isLearned = player != null && spell.isLearned(player);

            // 列表项背景
            if (isSelected) {
                Render2DUtils.drawRound(graphics, listX + 4, itemY, listWidth - 8, LIST_ITEM_HEIGHT, 4,
                        new Color(COLOR_PRIMARY_DARK.getRed(), COLOR_PRIMARY_DARK.getGreen(), COLOR_PRIMARY_DARK.getBlue(), 140));
            } else if (isHovered) {
                Render2DUtils.drawRound(graphics, listX + 4, itemY, listWidth - 8, LIST_ITEM_HEIGHT, 4,
                        new Color(COLOR_HOVER.getRed(), COLOR_HOVER.getGreen(), COLOR_HOVER.getBlue(), 60));
            }

            // 左侧装饰线
            if (isSelected) {
                Render2DUtils.drawRect(graphics, listX + 4, itemY + 6, 3, LIST_ITEM_HEIGHT - 12, COLOR_PRIMARY);
            }

            // 法术图标
            int contentX = (int)listX + (isSelected ? 16 : 12);
            int iconY = itemY + 6;
            renderSpellIconFixed(graphics, spell, contentX, iconY, LIST_ICON_SIZE);

            // 法术名称
            int textX = contentX + LIST_ICON_SIZE + 8;
            // Centres 9 px of text in the 32-px row, an offset of 11.
            int textY = itemY + (LIST_ITEM_HEIGHT - 9) / 2;

            // Only the plain text of name is used below. The colour on screen comes from
            // textColor.
            Component name = spell.getDisplayName(null).m_6881_();
            if (isLearned) {
                name = name.m_6881_().m_130940_(ChatFormatting.AQUA);
            } else if (isSelected) {
                name = name.m_6881_().m_130940_(ChatFormatting.WHITE);
            } else {
                name = name.m_6881_().m_130940_(ChatFormatting.GRAY);
            }

            String nameStr = name.getString();
            // Names wider than 208 px (268 - 60) are cut with m_92834_ to 200 px and followed by
            // "...", keeping them clear of the status mark at listX + 250.
            int maxWidth = (int)listWidth - 60;
            if (this.f_96547_.m_92895_(nameStr) > maxWidth) {
                nameStr = this.f_96547_.m_92834_(nameStr, maxWidth - 8) + "...";
            }

            int textColor = isLearned ? COLOR_PRIMARY.getRGB() :
                            (isSelected ? COLOR_TEXT.getRGB() : COLOR_TEXT_SECONDARY.getRGB());
            graphics.m_280488_(this.f_96547_, nameStr, textX, textY, textColor);

            // 状态标记
            int markX = (int)(listX + listWidth - 18);
            if (isLearned) {
                graphics.m_280488_(this.f_96547_, "✓", markX, textY, COLOR_PROGRESS.getRGB());
            } else if (isSelected) {
                graphics.m_280488_(this.f_96547_, "›", markX, textY, COLOR_PRIMARY.getRGB());
            }
        }

        // Ends the clip begun before the loop, so the scrollbar and anything drawn afterwards are
        // not cut to the list.
        graphics.m_280618_(); // 取消裁剪

        // 滚动条
        int visibleItems = (int)(listHeight / (LIST_ITEM_HEIGHT + LIST_ITEM_SPACING));
        if (spellList.size() > visibleItems) {
            renderScrollbar(graphics, listX + listWidth - 8, listY, 5, listHeight);
        }
    }

    /**
     * Shake offsets move only the drawn card. m_6375_ tests the button at the unshaken card2X and
     * card2Y. The layout from the top is: icon y+25 to y+105, name y+123, school y+141, divider
     * y+210, description from y+225, button y+305 to y+341, hint y+347.
     */
    private void renderCard2(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (selectedSpell == null) return;

        float x = card2X + shakeOffsetX;
        float y = card2Y + shakeOffsetY;

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        boolean isLearned = player != null && selectedSpell.isLearned(player);

        // 卡片背景
        Render2DUtils.drawRound(graphics, x, y, CARD2_WIDTH, CARD2_HEIGHT, CORNER_RADIUS, COLOR_BG);

        // 双层边框
        renderDoubleBorder(graphics, x, y, CARD2_WIDTH, CARD2_HEIGHT, CORNER_RADIUS, COLOR_BORDER);

        // 图标展示区
        int iconSize = 80;
        // Centres the 80-px icon in the 280-px card: x + 100.
        int iconX = (int)x + (CARD2_WIDTH - iconSize) / 2;
        int iconY = (int)y + 25;

        // 外发光效果
        Render2DUtils.drawRound(graphics, iconX - 6, iconY - 6, iconSize + 12, iconSize + 12, 10,
                new Color(COLOR_PRIMARY.getRed(), COLOR_PRIMARY.getGreen(), COLOR_PRIMARY.getBlue(), 30));

        // 内部背景
        Render2DUtils.drawRound(graphics, iconX - 2, iconY - 2, iconSize + 4, iconSize + 4, 8, COLOR_BG_TRANSPARENT);

        // 渲染法术图标
        renderSpellIconFixed(graphics, selectedSpell, iconX, iconY, iconSize);

        // 法术名称
        int textY = iconY + iconSize + 18;
        Component name = selectedSpell.getDisplayName(null).m_6881_()
                .m_130940_(isLearned ? ChatFormatting.AQUA : ChatFormatting.RED);
        drawCenteredString(graphics, this.f_96547_, name.getString(), (int)(x + CARD2_WIDTH / 2f), textY, COLOR_TEXT.getRGB());

        // 学派标签
        textY += 18;
        Component school = selectedSpell.getSchoolType().getDisplayName().m_6881_().m_130940_(ChatFormatting.BLUE);
        drawCenteredString(graphics, this.f_96547_, school.getString(), (int)(x + CARD2_WIDTH / 2f), textY, COLOR_PRIMARY_LIGHT.getRGB());

        // 分隔线2
        drawHorizontalLine(graphics, x + 20, x + CARD2_WIDTH - 20, y + 210, COLOR_PRIMARY_DARK);

        // 描述文本
        int descX = (int)x + 20;
        int descY = (int)y + 225;
        int descWidth = CARD2_WIDTH - 40;
        // The description comes from the translation key component id + ".guide", wrapped at 240
        // px. Only the first 6 lines are drawn, ending at y+291.
        Component description = Component.m_237115_(selectedSpell.getComponentId() + ".guide").m_130940_(ChatFormatting.GRAY);

        List<FormattedCharSequence> lines = this.f_96547_.m_92923_(description, descWidth);
        int lineHeight = 11;
        int maxLines = 6;

        for (int i = 0; i < Math.min(lines.size(), maxLines); i++) {
            graphics.m_280648_(this.f_96547_, lines.get(i), descX, descY + i * lineHeight, COLOR_TEXT_SECONDARY.getRGB());
        }

        // 已学习标记
        if (isLearned) {
            Component learned = Component.m_237115_("gui.astralrail_cube.spell_learning.mastered");
            drawCenteredString(graphics, this.f_96547_, learned.getString(), (int)(x + CARD2_WIDTH / 2f), (int)(y + CARD2_HEIGHT - 90), COLOR_PROGRESS.getRGB());
        }

        // 学习按钮
        float buttonX = x + 30;
        // A 220 × 36 button at (x+30, y+305). The click test in m_6375_ uses the same rectangle.
        float buttonY = y + CARD2_HEIGHT - 75;
        float buttonWidth = CARD2_WIDTH - 60;

        boolean buttonHovered = !isLearned && isMouseOver(mouseX, mouseY, (int)buttonX, (int)buttonY, (int)buttonWidth, BUTTON_HEIGHT);

        // 按钮背景
        Color buttonColor;
        if (isLearned) {
            buttonColor = new Color(60, 70, 90, 200);
        } else if (isHoldingLearn) {
            buttonColor = COLOR_PRIMARY;
        } else {
            buttonColor = buttonHovered ? COLOR_PRIMARY : COLOR_PRIMARY_DARK;
        }
        Render2DUtils.drawRound(graphics, buttonX, buttonY, buttonWidth, BUTTON_HEIGHT, 8, buttonColor);

        // 进度条
        if (isHoldingLearn && !isLearned) {
            // The bar grows over the button: 220 × learnProgress, so 110 px after 15 held calls.
            float progressWidth = buttonWidth * learnProgress;
            Render2DUtils.drawRound(graphics, buttonX, buttonY, progressWidth, BUTTON_HEIGHT, 8, COLOR_PROGRESS);
        }

        // 按钮边框
        if (!isLearned)
            renderInnerBorder(graphics, buttonX, buttonY, buttonWidth, BUTTON_HEIGHT, 8, COLOR_PRIMARY_LIGHT);

        // 按钮文字
        String buttonTextKey = isLearned ? "gui.astralrail_cube.spell_learning.learned" :
                              (isHoldingLearn ? "gui.astralrail_cube.spell_learning.learning" :
                               "gui.astralrail_cube.spell_learning.learn");
        Component buttonText = Component.m_237115_(buttonTextKey);
        int textColor = isLearned ? COLOR_TEXT_SECONDARY.getRGB() : Color.WHITE.getRGB();
        drawCenteredString(graphics, this.f_96547_, buttonText.getString(), (int)(buttonX + buttonWidth / 2f), (int)(buttonY + BUTTON_HEIGHT / 2f - 4), textColor);

        // 提示文字
        if (!isLearned && !isHoldingLearn) {
            Component hint = Component.m_237115_("gui.astralrail_cube.spell_learning.hold_to_learn");
            int hintWidth = this.f_96547_.m_92852_(hint);
            graphics.m_280430_(this.f_96547_, hint, (int)(x + CARD2_WIDTH / 2 - hintWidth / 2), (int)(buttonY + BUTTON_HEIGHT + 6), COLOR_TEXT_MUTED.getRGB());
        }
    }

    /**
     * The shader colour is set to opaque white first so an earlier tint does not colour the icon.
     * Blending is switched on only around this one draw.
     */
    private void renderSpellIconFixed(GuiGraphics graphics, AbstractSpell spell, int x, int y, int size) {
        // 使用法术自身的图标资源
        ResourceLocation icon = spell.getSpellIconResource();

        // 渲染图标
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        graphics.m_280163_(icon, x, y, 0f, 0f, size, size, size, size);
        RenderSystem.disableBlend();
    }

    /**
     * Two filled round rects grown by 2 and 1 px, each at alpha 40, are stacked. The 1-px ring
     * next to the card therefore gets both layers. Because they are fills drawn after the
     * background, they also lie over the card face.
     */
    private void renderDoubleBorder(GuiGraphics graphics, float x, float y, float width, float height, float radius, Color color) {
        // 外层发光边框
        Color glowColor = new Color(color.getRed(), color.getGreen(), color.getBlue(), 40);
        for (int i = 2; i > 0; i--) {
            Render2DUtils.drawRound(graphics, x - i, y - i, width + i * 2, height + i * 2, radius + i, glowColor);
        }

        // 内层边框线
        renderInnerBorder(graphics, x, y, width, height, radius, color);
    }

    /**
     * Edges are inset by radius so the corners stay open for the rounding. A 300-px card with
     * radius 8 gets a 284-px top line.
     */
    private void renderInnerBorder(GuiGraphics graphics, float x, float y, float width, float height, float radius, Color color) {
        float lineWidth = 1.5f;
        Render2DUtils.drawRect(graphics, x + radius, y, width - radius * 2, lineWidth, color); // 上
        Render2DUtils.drawRect(graphics, x + radius, y + height - lineWidth, width - radius * 2, lineWidth, color); // 下
        Render2DUtils.drawRect(graphics, x, y + radius, lineWidth, height - radius * 2, color); // 左
        Render2DUtils.drawRect(graphics, x + width - lineWidth, y + radius, lineWidth, height - radius * 2, color); // 右
    }

    /**
     * Thumb height is proportional to the visible share, at least 20 px. Its position is
     * scrollOffset / maxScroll of the free track. With 15 spells, maxScroll is 210 and the thumb
     * is 189.6 px; at scroll 105 it sits 63.2 px down.
     */
    private void renderScrollbar(GuiGraphics graphics, float x, float y, float width, float height) {
        // 滚动条背景
        Render2DUtils.drawRound(graphics, x, y, width, height, width / 2, new Color(30, 35, 45, 180));

        // 滚动条滑块
        int visibleItems = (int)(height / (LIST_ITEM_HEIGHT + LIST_ITEM_SPACING));
        int totalItems = spellList.size();
        // Returning here also keeps maxScroll from being 0 in the division below.
        if (totalItems <= visibleItems) return;

        float maxScroll = (totalItems - visibleItems) * (LIST_ITEM_HEIGHT + LIST_ITEM_SPACING);
        float scrollRatio = scrollOffset / maxScroll;
        float thumbHeight = Math.max(20, height * ((float)visibleItems / totalItems));
        float thumbY = y + (height - thumbHeight) * scrollRatio;

        Render2DUtils.drawRound(graphics, x - 1, thumbY, width + 2, thumbHeight, width / 2, COLOR_PRIMARY);
    }

    private void drawHorizontalLine(GuiGraphics graphics, float x1, float x2, float y, Color color) {
        Render2DUtils.drawRect(graphics, x1, y, x2 - x1, 1.5f, color);
    }

    /**
     * Shifts x left by half the text width, so the x passed in is the text centre. The true flag
     * is passed through to m_280056_.
     */
    private void drawCenteredString(GuiGraphics graphics, net.minecraft.client.gui.Font font, String text, int x, int y, int color) {
        graphics.m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, true);
    }

    /**
     * Only button 0 is handled. Card 2 is tested first because it is drawn on top. A press on the
     * button of an unlearned spell starts the hold with heldTime 0. Anywhere else on card 2,
     * including the button of a learned spell, starts dragging card 2.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // 卡片2拖动检测
            if (isCard2Visible && isMouseOver((int)mouseX, (int)mouseY, (int)card2X, (int)card2Y, CARD2_WIDTH, CARD2_HEIGHT)) {
                // 检查是否点击按钮
                boolean clickOnButton = isMouseOver((int)mouseX, (int)mouseY, (int)(card2X + 30), (int)(card2Y + CARD2_HEIGHT - 75), CARD2_WIDTH - 60, BUTTON_HEIGHT);
                if (clickOnButton && selectedSpell != null) {
                    LocalPlayer player = Minecraft.m_91087_().f_91074_;
                    if (player != null && !selectedSpell.isLearned(player)) {
                        isHoldingLearn = true;
                        heldTime = 0;
                        return true;
                    }
                }
                // 开始拖动卡片2
                isDraggingCard2 = true;
                dragOffsetX = (float)mouseX - card2X;
                dragOffsetY = (float)mouseY - card2Y;
                return true;
            }

            // 卡片1拖动或点击法术
            if (isMouseOver((int)mouseX, (int)mouseY, (int)card1X, (int)card1Y, CARD1_WIDTH, CARD1_HEIGHT)) {
                // 检查是否在列表区域内
                if (!isCard2Visible && isMouseOver((int)mouseX, (int)mouseY, (int)(card1X + 16), (int)(card1Y + 48), CARD1_WIDTH - 32, CARD1_HEIGHT - 64)) {
                    checkSpellClick((int)mouseX, (int)mouseY);
                    isScrolling = true;
                    lastMouseY = (int)mouseY;
                    return true;
                }
                // 开始拖动卡片1
                if (!isMouseOver((int)mouseX, (int)mouseY, (int)(card1X + 16), (int)(card1Y + 48), CARD1_WIDTH - 32, 20)) {
                    isDraggingCard1 = true;
                    dragOffsetX = (float)mouseX - card1X;
                    dragOffsetY = (float)mouseY - card1Y;
                    return true;
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Every flag is cleared on release of button 0 wherever the pointer is. Letting go anywhere
     * ends the hold and lets heldTime drain.
     */
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            isHoldingLearn = false;
            isScrolling = false;
            isDraggingCard1 = false;
            isDraggingCard2 = false;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * Targets are set to the pointer position so m_86600_ leaves a dropped card in place. For card
     * 1 only X is kept.
     */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // 拖动卡片2
        if (isDraggingCard2) {
            card2X = (float)mouseX - dragOffsetX;
            card2Y = (float)mouseY - dragOffsetY;
            card2TargetX = card2X;
            card2TargetY = card2Y;
            return true;
        }

        // 拖动卡片1
        if (isDraggingCard1) {
            card1X = (float)mouseX - dragOffsetX;
            card1Y = (float)mouseY - dragOffsetY;
            card1TargetX = card1X;
            return true;
        }

        // 列表滚动
        if (isScrolling && !isCard2Visible) {
            // Content follows the pointer: moving up 10 px raises targetScroll by 10. With 9 rows
            // visible, 15 spells give maxScroll (15 - 9) × 35 = 210. max(0, …) keeps it at 0 for
            // short lists.
            int delta = lastMouseY - (int)mouseY;
            float scrollSpeed = 1.0f;
            float itemTotalHeight = LIST_ITEM_HEIGHT + LIST_ITEM_SPACING;
            int visibleItems = (int)((CARD1_HEIGHT - 64) / itemTotalHeight);
            float maxScroll = Math.max(0, (spellList.size() - visibleItems) * itemTotalHeight);
            targetScroll = Mth.m_14036_(targetScroll + delta * scrollSpeed, 0, maxScroll);
            lastMouseY = (int)mouseY;
            return true;
        }

        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * Each wheel unit moves half a row, 17.5 px, using the same limit as list dragging. The wheel
     * is passed to super while card 2 is shown.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (!isCard2Visible) {
            float itemTotalHeight = LIST_ITEM_HEIGHT + LIST_ITEM_SPACING;
            int visibleItems = (int)((CARD1_HEIGHT - 64) / itemTotalHeight);
            float maxScroll = Math.max(0, (spellList.size() - visibleItems) * itemTotalHeight);
            targetScroll = Mth.m_14036_(targetScroll - (float)delta * itemTotalHeight * 0.5f, 0, maxScroll);
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    /**
     * The key bound to f_92092_, or keyCode 256, first closes an open detail card. Only a press
     * with card 2 hidden calls m_7379_.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        InputConstants.Key mouseKey = InputConstants.m_84827_(keyCode, scanCode);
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

    /**
     * Uses the same row math and hit box as renderCard1. Adjacent boxes share 2 px rows (itemY+33
     * and itemY+34), and the loop returns on the first match, so the upper row wins there.
     */
    private void checkSpellClick(int mouseX, int mouseY) {
        float listX = card1X + 16;
        float listY = card1Y + 48;
        float listWidth = CARD1_WIDTH - 32;

        int startY = (int)listY + 4 - (int)scrollOffset;
        int itemTotalHeight = LIST_ITEM_HEIGHT + LIST_ITEM_SPACING;

        for (int i = 0; i < spellList.size(); i++) {
            int itemY = startY + i * itemTotalHeight;
            if (isMouseOver(mouseX, mouseY, (int)listX + 4, itemY - 2, (int)listWidth - 8, LIST_ITEM_HEIGHT + 4)) {
                openDetailView(spellList.get(i));
                return;
            }
        }
    }

    /**
     * With centerX 400, the pair spans 604 px. Card 1's target becomes 98 and card 2's becomes 98
     * + 300 + 24 = 422, both centred vertically.
     */
    private void openDetailView(AbstractSpell spell) {
        this.selectedSpell = spell;
        this.isCard2Visible = true;
        this.isDraggingCard1 = false;
        this.isDraggingCard2 = false;

        // 计算两个卡片的总宽度，实现左右对称布局
        float totalWidth = CARD1_WIDTH + CARD_SPACING + CARD2_WIDTH;
        float startX = centerX - totalWidth / 2;

        // 卡片1左移
        this.card1TargetX = startX;

        // 卡片2右移
        this.card2TargetX = this.card1TargetX + CARD1_WIDTH + CARD_SPACING;
        this.card2TargetY = this.centerY - CARD2_HEIGHT / 2f;

        // 卡片2初始从屏幕外滑入
        if (this.card2X < this.f_96543_) {
            this.card2X = this.f_96543_ + 100;
        }

        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(SoundEvents.f_11713_, 1.0f, 0.5f));
    }

    /**
     * Card 1 snaps to centre at once, while card 2 animates out. After 300 ms the thread clears
     * selectedSpell only if the card was not reopened, leaving it drawable while it fades.
     */
    private void closeDetailView() {
        this.isCard2Visible = false;
        this.isHoldingLearn = false;
        this.heldTime = 0;
        this.learnProgress = 0f;
        this.isDraggingCard1 = false;
        this.isDraggingCard2 = false;

        // 卡片1居中
        this.card1TargetX = this.centerX - CARD1_WIDTH / 2f;

        // 卡片2离开屏幕
        this.card2TargetX = this.f_96543_ + 100;
        this.card2TargetY = this.centerY - CARD2_HEIGHT / 2f;

        // 同步卡片1位置
        this.card1X = this.card1TargetX;
        this.card1Y = this.centerY - CARD1_HEIGHT / 2f;

        new Thread(() -> {
            try {
                Thread.sleep(300);
                if (!isCard2Visible) {
                    selectedSpell = null;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Both edges are inclusive, so the box is width + 1 px wide and height + 1 px tall.
     */
    private boolean isMouseOver(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Fills from (0, 0) to (f_96543_, f_96544_) with two dark colours at alpha 200 and 220.
     * m_88315_ calls it first so the cards draw over it.
     */
    @Override
    public void m_280273_(GuiGraphics graphics) {
        graphics.m_280024_(0, 0, f_96543_, f_96544_, new Color(0, 0, 0, 200).getRGB(), new Color(10, 15, 30, 220).getRGB());
    }
}
