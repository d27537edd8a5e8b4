/*
 * Client-side spell-learning screen made of two cards: a scrollable list of every enabled spell of
 * one school, and a detail card that slides in when a row is clicked. Mouse handlers only change
 * flags, drag offsets and target values. The per-tick method copies each animated value into its
 * prev field and then moves it toward its target. The render method blends each prev/current pair
 * by partialTick and passes the results to renderCard1 and renderCard2. Holding the detail card's
 * button for TIME_TO_HOLD ticks sends a C2SLearnSpell packet for the selected spell with the hand
 * given at construction, then closes the detail view.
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
 * Both cards share one coordinate model: card1X/card2X and their Y partners are the live tick
 * values, the prev fields hold the previous tick's values, and the target fields say where the
 * tick update should move them.
 */
@OnlyIn(Dist.CLIENT)
public class ACBaseSpellLearningScreen extends Screen {

    /**
     * Widths and heights also serve as hit boxes in the mouse handlers, so render and input stay
     * aligned only while both read these constants.
     */
    private static final int CARD1_WIDTH = 300;
    private static final int CARD1_HEIGHT = 380;
    private static final int CARD2_WIDTH = 280;
    private static final int CARD2_HEIGHT = 380;
    private static final int CARD_SPACING = 24;

    private static final int CORNER_RADIUS = 8;
    private static final int BUTTON_HEIGHT = 36;

    /**
     * Icon size inside a 32px row; (32 - 20) / 2 = 6 centres the icon vertically.
     */
    private static final int LIST_ICON_SIZE = 20;

    private static final Color COLOR_PRIMARY = new Color(100, 200, 255);
    private static final Color COLOR_PRIMARY_DARK = new Color(70, 160, 220);
    private static final Color COLOR_PRIMARY_LIGHT = new Color(180, 230, 255);

    private static final Color COLOR_BG = new Color(20, 24, 36, 245);
    private static final Color COLOR_BG_LIGHT = new Color(35, 42, 60, 200);
    private static final Color COLOR_BG_TRANSPARENT = new Color(15, 18, 28, 200);

    private static final Color COLOR_TEXT = new Color(240, 248, 255);
    private static final Color COLOR_TEXT_SECONDARY = new Color(160, 180, 200);
    private static final Color COLOR_TEXT_MUTED = new Color(120, 140, 160);

    /**
     * Only the RGB part is used: the hover fill rebuilds the colour with alpha 60, so this alpha
     * of 40 has no effect there.
     */
    private static final Color COLOR_HOVER = new Color(100, 200, 255, 40);

    private static final Color COLOR_PROGRESS = new Color(120, 220, 120);

    private static final Color COLOR_BORDER = new Color(100, 200, 255, 200);


    /**
     * Fraction of the remaining distance covered per tick; with 0.18 a card about 600px away is
     * roughly 108px closer after one tick.
     */
    private static final float ANIMATION_SPEED = 0.18f;
    /**
     * Ticks the learn button must be held; at 20 ticks per second this is 1.5 seconds.
     */
    private static final int TIME_TO_HOLD = 30;
    /**
     * Largest shake in pixels, reached at full progress; the random offset per axis then spans -3
     * to +3.
     */
    private static final float SHAKE_INTENSITY = 3f;

    /**
     * Sent unchanged to the server with the learn packet.
     */
    private final InteractionHand activeHand;
    /**
     * Decides which spells loadSpells keeps and which school name the list title shows.
     */
    private final SchoolType schoolType;

    /**
     * Half of f_96543_ and f_96544_, recomputed in each m_7856_ call; all resting and target
     * positions are derived from these two values.
     */
    private int centerX, centerY;
    private float card1X, card1TargetX;
    private float card2X, card2TargetX;

    // Y轴动画目标
    private float card2TargetY;

    // 拖动/位置存储变量 (Previous Frame Values for Interpolation)
    private float card1Y;
    /**
     * card2Y moves toward card2TargetY, while card1Y always moves toward the fixed centred Y, so
     * card 1 springs back vertically after a drag but card 2 does not.
     */
    private float card2Y;
    /**
     * Copies taken at the start of each tick so the render method can blend between the last two
     * ticks.
     */
    private float prevCard1X, prevCard1Y;
    private float prevCard2X, prevCard2Y;
    private float prevCard2Animation;
    private float prevScrollOffset;

    // 拖动状态变量
    private boolean isDraggingCard1 = false;
    private boolean isDraggingCard2 = false;
    /**
     * Shared by both drags, since at most one card is dragged at a time; stores the cursor
     * position relative to the card's top-left corner.
     */
    private float dragOffsetX, dragOffsetY;

    /**
     * Stays empty until loadSpells runs, so clicks and rendering before then see no rows.
     */
    private List<AbstractSpell> spellList = new ArrayList<>();
    /**
     * Set by openDetailView; cleared only by the delayed task in closeDetailView, so the detail
     * card can still draw its content while sliding out.
     */
    private AbstractSpell selectedSpell = null;
    /**
     * Gates the list's click, drag-scroll and wheel handling, the drag hint, and whether Escape
     * closes the detail view or the screen.
     */
    private boolean isCard2Visible = false;
    /**
     * Goes toward 1 when the detail card is shown and toward 0 when it is hidden; renderCard2 is
     * skipped below 0.01.
     */
    private float card2Animation = 0f;

    /**
     * True from a left press on the learn button until the left button is released or learning
     * completes.
     */
    private boolean isHoldingLearn = false;
    private int heldTime = 0;
    /**
     * heldTime / TIME_TO_HOLD, capped at 1; drives the progress fill, the shake strength and the
     * tick sound pitch.
     */
    private float learnProgress = 0f;
    /**
     * Recomputed each tick while holding and added only to the detail card's drawn position, never
     * to its hit box.
     */
    private float shakeOffsetX = 0f, shakeOffsetY = 0f;

    /**
     * Pixel offset of the list; targetScroll is where input wants it, and scrollOffset is moved
     * toward it each tick.
     */
    private float scrollOffset = 0f;
    private float targetScroll = 0f;
    private boolean isScrolling = false;
    /**
     * Cursor Y at the last scroll step; each drag event scrolls by the difference and then stores
     * the new Y.
     */
    private int lastMouseY = 0;

    /**
     * One row takes 32 + 3 = 35px, so the 316px list area fits 316 / 35 = 9 whole rows.
     */
    private static final int LIST_ITEM_HEIGHT = 32;
    private static final int LIST_ITEM_SPACING = 3;


    /**
     * Nothing is laid out here; positions and the spell list wait for m_7856_, which has the
     * dimensions.
     */
    public ACBaseSpellLearningScreen(Component title, InteractionHand activeHand, SchoolType schoolType) {
        super(title);
        this.activeHand = activeHand;
        this.schoolType = schoolType;
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        this.centerX = this.f_96543_ / 2;
        this.centerY = this.f_96544_ / 2;

        // Must come after the centre is computed, because every reset position is derived from
        // centerX and centerY.
        resetCardPositions();

        // Reloads the spell list on every call, so newly enabled spells appear when this method
        // runs again.
        loadSpells();
    }

    private void resetCardPositions() {
        this.card1X = this.centerX - CARD1_WIDTH / 2f;
        this.card1TargetX = this.card1X;
        this.card1Y = this.centerY - CARD1_HEIGHT / 2f;

        // 初始位置在屏幕右侧外
        this.card2X = this.f_96543_ + 100;
        // Target equals the current position, so card 2 stays off-screen until openDetailView sets
        // a new target.
        this.card2TargetX = this.card2X;
        this.card2Y = this.centerY - CARD2_HEIGHT / 2f; // 初始Y居中

        // Setting prev equal to current stops the first frame from blending from stale values.
        this.prevCard1X = this.card1X;
        this.prevCard1Y = this.card1Y;
        this.prevCard2X = this.card2X;
        this.prevCard2Y = this.card2Y;
        this.prevCard2Animation = 0f;
        this.prevScrollOffset = 0f;
    }

    /**
     * Keeps only enabled spells whose school matches schoolType; Stream.toList returns an
     * unmodifiable list, so rows cannot be added later.
     */
    private void loadSpells() {
        this.spellList = SpellRegistry.getEnabledSpells().stream()
                .filter(spell -> spell.getSchoolType() == this.schoolType)
                .toList();
    }

    // --- 动画更新逻辑 (每 tick 更新) ---

    @Override
    public void m_86600_() {
        super.m_86600_();

        // 1. 存储旧状态
        prevCard1X = card1X;
        // Storing prev values before any update is required: reversing the order would make prev
        // equal current and remove the smoothing.
        prevCard1Y = card1Y;
        prevCard2X = card2X;
        prevCard2Y = card2Y;
        prevCard2Animation = card2Animation;
        prevScrollOffset = scrollOffset;

        // 2. 向目标值插值
        if (!isDraggingCard1) {
            // A dragged card is skipped so the tick update does not fight the cursor; card 1's Y
            // target is always the centred Y, not a stored target.
            card1X = Mth.m_14179_(ANIMATION_SPEED, card1X, card1TargetX);
            card1Y = Mth.m_14179_(ANIMATION_SPEED, card1Y, this.centerY - CARD1_HEIGHT / 2f);
        }
        if (!isDraggingCard2) {
            card2X = Mth.m_14179_(ANIMATION_SPEED, card2X, card2TargetX);
            card2Y = Mth.m_14179_(ANIMATION_SPEED, card2Y, card2TargetY);
        }
        card2Animation = Mth.m_14179_(ANIMATION_SPEED, card2Animation, isCard2Visible ? 1f : 0f);
        // Scroll easing is handed to Render2DUtils with factor 0.2, using targetScroll as the
        // goal.
        scrollOffset = Render2DUtils.scrollAnimate(targetScroll, scrollOffset, .2f);

        // 3. 更新其他动画逻辑
        if (isHoldingLearn && selectedSpell != null) {
            // The selectedSpell check keeps completeLearning from reading a spell id from null.
            heldTime++;
            learnProgress = Math.min(1f, heldTime / (float) TIME_TO_HOLD);

            float shakeAmount = SHAKE_INTENSITY * learnProgress;
            // Math.random() - 0.5 lies in [-0.5, 0.5); times 2 and shakeAmount gives an offset in
            // [-shakeAmount, shakeAmount), for example ±1.5px at progress 0.5.
            shakeOffsetX = (float) (Math.random() - 0.5) * shakeAmount * 2;
            shakeOffsetY = (float) (Math.random() - 0.5) * shakeAmount * 2;

            // Fires at heldTime 2, 4, …, 28, which is 14 ticks, with pitch rising from about 1.03
            // to about 1.47.
            if (heldTime % 2 == 0 && heldTime < TIME_TO_HOLD) {
                playTickSound();
            }

            // Reached on tick 30 of holding; completeLearning resets the hold state, so the packet
            // is sent once per full hold.
            if (heldTime >= TIME_TO_HOLD) {
                completeLearning();
            }
        } else {
            // After release, progress drains at twice the fill rate, so a hold of 20 ticks empties
            // in 10 ticks.
            heldTime = Math.max(0, heldTime - 2);
            learnProgress = heldTime / (float) TIME_TO_HOLD;
            shakeOffsetX = 0;
            shakeOffsetY = 0;
        }
    }

    /**
     * Pitch is 1 + learnProgress * 0.5, so the sound rises as the hold goes on; volume stays at
     * 0.3.
     */
    private void playTickSound() {
        Minecraft.m_91087_().m_91106_().m_120367_(
                SimpleSoundInstance.m_119755_(SoundRegistry.UI_TICK.get(),
                        1.0F + learnProgress * 0.5f, 0.3f)
        );
    }

    /**
     * Hold state is reset before the packet is sent; closeDetailView resets it again and slides
     * the card out.
     */
    private void completeLearning() {
        isHoldingLearn = false;
        heldTime = 0;
        learnProgress = 0f;

        // Only the client sends this request; the screen does not wait for a reply, and the
        // mastered state appears only when selectedSpell.isLearned later reports it.
        NetworkHandler.sendToServer(new C2SLearnSpell(activeHand, selectedSpell.getSpellId()));

        Minecraft.m_91087_().m_91106_().m_120367_(
                SimpleSoundInstance.m_119755_(
                        SoundRegistry.LEARN_ELDRITCH_SPELL.get(), 1.0F, 0.5F)
        );

        closeDetailView();
    }

    // --- 渲染逻辑 ---

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // 1. 绘制全屏渐变背景
        this.m_280273_(graphics);

        // 2. 计算插值位置
        float renderCard1X = Mth.m_14179_(partialTick, prevCard1X, card1X);
        // Blends the previous tick value with the current one by partialTick, so motion stays
        // smooth between ticks.
        float renderCard1Y = Mth.m_14179_(partialTick, prevCard1Y, card1Y);
        float renderCard2X = Mth.m_14179_(partialTick, prevCard2X, card2X);
        float renderCard2Y = Mth.m_14179_(partialTick, prevCard2Y, card2Y);
        float renderCard2Anim = Mth.m_14179_(partialTick, prevCard2Animation, card2Animation);
        float renderScrollOffset = Mth.m_14179_(partialTick, prevScrollOffset, scrollOffset);

        renderCard1(graphics, mouseX, mouseY, partialTick, renderCard1X, renderCard1Y, renderScrollOffset);
        // The 0.01 threshold skips drawing once the slide-out animation has nearly faded out.
        if (renderCard2Anim > 0.01f) {
            renderCard2(graphics, mouseX, mouseY, partialTick, renderCard2X, renderCard2Y, renderCard2Anim);
        }

        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws the list card at the given blended position; the row layout must match
     * checkSpellClick, which repeats the same offsets to find the clicked row.
     */
    private void renderCard1(GuiGraphics graphics, int mouseX, int mouseY, float partialTick,
                             float x, float y, float scroll) {

        // 1. 绘制卡片背景 (保持圆角)
        Render2DUtils.drawRound(graphics, x, y, CARD1_WIDTH, CARD1_HEIGHT,
                CORNER_RADIUS, COLOR_BG);

        // 2. 绘制边框
        renderDoubleBorder(graphics, x, y, CARD1_WIDTH, CARD1_HEIGHT, CORNER_RADIUS, COLOR_BORDER);

        // 3. 标题 - 使用学派名称
        String schoolName = schoolType.getDisplayName().getString();
        Component title = Component.m_237110_("screen.astralrail_cube.spell_learning.title",
                schoolName);
        drawCenteredString(graphics, this.f_96547_, title.getString(),
                (int) (x + CARD1_WIDTH / 2f), (int) (y + 16),
                COLOR_PRIMARY.getRGB());

        // 4. 拖动提示
        if (!isCard2Visible) {
            graphics.m_280488_(this.f_96547_, "⇅",
                    (int) (x + CARD1_WIDTH - 25), (int) (y + 14),
                    COLOR_TEXT_MUTED.getRGB());
        }

        // 5. 分隔线
        drawHorizontalLine(graphics, x + 20,
                x + CARD1_WIDTH - 20, y + 38, COLOR_PRIMARY_DARK);

        // 6. 法术列表区域
        float listX = x + 16;
        float listY = y + 48;
        // 268 = CARD1_WIDTH - 32 and 316 fits below the 48px header inside 380; the same literals
        // appear in the click, drag-scroll and wheel handlers and must change together.
        float listWidth = 268;
        float listHeight = 316;

        // 7. 剪裁区域
        graphics.m_280588_((int) listX, (int) listY,
                (int) (listX + listWidth), (int) (listY + listHeight));

        // 8. 渲染法术列表
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // The 4px top padding less the scroll offset; for example scroll 70 puts row 2 at listY +
        // 4, the top of the visible area.
        int startY = (int) listY + 4 - (int) scroll;

        for (int i = 0; i < spellList.size(); i++) {
            AbstractSpell spell = spellList.get(i);
            int itemY = startY + i * (LIST_ITEM_HEIGHT + LIST_ITEM_SPACING);

            // Rows wholly above or below the area are skipped; rows that cross an edge are drawn
            // and cut off by the scissor.
            if (itemY + LIST_ITEM_HEIGHT < listY || itemY > listY + listHeight) {
                continue;
            }

            // The hit box reaches 2px above and below the row, so it is 36px tall and fills most
            // of the 3px gap between rows.
            boolean isHovered = isMouseOver(mouseX, mouseY, (int) listX + 4, itemY - 2, (int) listWidth - 8, LIST_ITEM_HEIGHT + 4);
            boolean isSelected = selectedSpell == spell;
            // With no player, every row shows as not learned.
            boolean isLearned = player != null && spell.isLearned(player);

            // 悬停/选中背景高亮 - 使用纯色并调整透明度
            if (isSelected) {
                // Alpha is replaced with 140 so the selected fill is stronger than the 60 used for
                // hover.
                Render2DUtils.drawRound(graphics, listX + 4, itemY,
                        listWidth - 8, LIST_ITEM_HEIGHT,
                        CORNER_RADIUS - 4,
                        new Color(COLOR_PRIMARY_DARK.getRed(), COLOR_PRIMARY_DARK.getGreen(), COLOR_PRIMARY_DARK.getBlue(), 140));
            } else if (isHovered) {
                Render2DUtils.drawRound(graphics, listX + 4, itemY,
                        listWidth - 8, LIST_ITEM_HEIGHT,
                        CORNER_RADIUS - 4,
                        new Color(COLOR_HOVER.getRed(), COLOR_HOVER.getGreen(), COLOR_HOVER.getBlue(), 60));
            }

            // 选中指示线
            if (isSelected) {
                Render2DUtils.drawRect(graphics, listX + 4, itemY + 6,
                        3, LIST_ITEM_HEIGHT - 12, COLOR_PRIMARY);
            }

            // 法术图标
            int contentX = (int) listX + (isSelected ? 16 : 12);
            // Selected rows shift the content 4px to the right to make room for the 3px indicator
            // bar.
            int iconY = itemY + (LIST_ITEM_HEIGHT - LIST_ICON_SIZE) / 2;
            renderSpellIconFixed(graphics, spell, contentX, iconY, LIST_ICON_SIZE);

            // 法术名称
            int textX = contentX + LIST_ICON_SIZE + 8;
            int textY = itemY + 11;

            // The display name is copied first so the style added below does not change the
            // spell's own component.
            Component name = spell.getDisplayName(null).m_6881_();

            if (isLearned) {
                name = name.m_6881_().m_130940_(ChatFormatting.AQUA);
            } else if (isSelected) {
                name = name.m_6881_().m_130940_(ChatFormatting.WHITE);
            } else {
                name = name.m_6881_().m_130940_(ChatFormatting.GRAY);
            }

            String nameStr = name.getString();
            // 268 - 60 = 208px; longer names are cut to 200px and "..." is added, leaving room for
            // the status mark at the right.
            int maxWidth = (int) listWidth - 60;
            if (this.f_96547_.m_92895_(nameStr) > maxWidth) {
                nameStr = this.f_96547_.m_92834_(nameStr, maxWidth - 8) + "...";
            }

            int textColor = isLearned ? COLOR_PRIMARY.getRGB() :
                    isSelected ? COLOR_TEXT.getRGB() :
                            COLOR_TEXT_SECONDARY.getRGB();

            graphics.m_280488_(this.f_96547_, nameStr, textX, textY, textColor);

            // 状态指示
            int markX = (int) (listX + listWidth - 18);
            // Learned takes priority over selected: a learned spell that is also selected shows
            // the check mark, not the arrow.
            if (isLearned) {
                graphics.m_280488_(this.f_96547_, "✓", markX, textY, COLOR_PROGRESS.getRGB());
            } else if (isSelected) {
                graphics.m_280488_(this.f_96547_, "›", markX, textY, COLOR_PRIMARY.getRGB());
            }
        }

        // 9. 结束剪裁
        graphics.m_280618_();

        // 10. 渲染滚动条
        int visibleItems = (int) (listHeight / (LIST_ITEM_HEIGHT + LIST_ITEM_SPACING));
        // The scrollbar is only drawn when more than 9 spells exist.
        if (spellList.size() > visibleItems) {
            renderScrollbar(graphics, listX + listWidth - 8, listY, 5, listHeight, scroll);
        }
    }

    /**
     * anim only controls whether this method is called at all; position and shake make up the
     * motion.
     */
    private void renderCard2(GuiGraphics graphics, int mouseX, int mouseY, float partialTick,
                             float x, float y, float anim) {

        // selectedSpell is still set while the card slides out; the delayed task in
        // closeDetailView clears it after 300ms.
        if (selectedSpell == null) return;

        // Shake moves only what is drawn; the click test in the mouse-press handler uses
        // card2X/card2Y without it.
        float renderX = x + shakeOffsetX;
        float renderY = y + shakeOffsetY;

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        boolean isLearned = player != null && selectedSpell.isLearned(player);

        // 1. 卡片背景
        Render2DUtils.drawRound(graphics, renderX, renderY,
                CARD2_WIDTH, CARD2_HEIGHT, CORNER_RADIUS, COLOR_BG);

        // 2. 边框
        renderDoubleBorder(graphics, renderX, renderY, CARD2_WIDTH, CARD2_HEIGHT,
                CORNER_RADIUS, COLOR_BORDER);

        // 3. 法术图标
        int iconSize = 80;
        // (280 - 80) / 2 = 100 centres the 80px icon horizontally.
        int iconX = (int) renderX + (CARD2_WIDTH - iconSize) / 2;
        int iconY = (int) renderY + 25;

        // 图标背景光效
        Render2DUtils.drawRound(graphics, iconX - 6, iconY - 6,
                iconSize + 12, iconSize + 12, CORNER_RADIUS + 2,
                new Color(COLOR_PRIMARY.getRed(), COLOR_PRIMARY.getGreen(), COLOR_PRIMARY.getBlue(), 30));

        // Two layers: a faint glow 6px beyond the icon, then a darker plate 2px beyond it.
        Render2DUtils.drawRound(graphics, iconX - 2, iconY - 2,
                iconSize + 4, iconSize + 4, CORNER_RADIUS,
                COLOR_BG_TRANSPARENT);

        // 渲染图标
        renderSpellIconFixed(graphics, selectedSpell, iconX, iconY, iconSize);

        // 4. 法术名称
        int textY = iconY + iconSize + 18;
        Component name = selectedSpell.getDisplayName(null).m_6881_();
        // The colour formatting set here is passed on only as a plain string, and
        // drawCenteredString draws it in COLOR_TEXT.
        name = name.m_6881_().m_130940_(isLearned ? ChatFormatting.AQUA : ChatFormatting.RED);
        drawCenteredString(graphics, this.f_96547_, name.getString(),
                (int) (renderX + CARD2_WIDTH / 2f), textY, COLOR_TEXT.getRGB());

        // 5. 学派标签
        textY += 18;
        Component school = selectedSpell.getSchoolType().getDisplayName().m_6881_().m_130940_(ChatFormatting.BLUE);
        drawCenteredString(graphics, this.f_96547_, school.getString(),
                (int) (renderX + CARD2_WIDTH / 2f), textY, COLOR_PRIMARY_LIGHT.getRGB());

        // 6. 分隔线
        drawHorizontalLine(graphics, renderX + 20,
                renderX + CARD2_WIDTH - 20, renderY + 210,
                COLOR_PRIMARY_DARK);

        // 7. 法术描述 (多行)
        int descX = (int) renderX + 20;
        // Text starts at offset 225; 6 lines of 11px end at 291, above the mastered label at 290 +
        // and the button at 305.
        int descY = (int) renderY + 225;
        int descWidth = CARD2_WIDTH - 40;

        // The text comes from the spell's component id with ".guide" appended and is wrapped to
        // 240px; lines beyond six are dropped.
        Component description = Component.m_237115_(selectedSpell.getComponentId() + ".guide").m_130940_(ChatFormatting.GRAY);
        List<FormattedCharSequence> lines = this.f_96547_.m_92923_(
                description, descWidth);

        int lineHeight = 11;
        int maxLines = 6;
        for (int i = 0; i < Math.min(lines.size(), maxLines); i++) {
            graphics.m_280648_(this.f_96547_, lines.get(i),
                    descX, descY + i * lineHeight, COLOR_TEXT_SECONDARY.getRGB());
        }

        // 8. 已学习状态
        if (isLearned) {
            Component learned = Component.m_237115_("gui.astralrail_cube.spell_learning.mastered");
            drawCenteredString(graphics, this.f_96547_, learned.getString(),
                    (int) (renderX + CARD2_WIDTH / 2f), (int) (renderY + CARD2_HEIGHT - 90),
                    COLOR_PROGRESS.getRGB());
        }

        // 9. 学习按钮
        float buttonX = renderX + 30;
        // Offset 380 - 75 = 305; the mouse-press handler uses the same 30 and 75 offsets to find
        // the button.
        float buttonY = renderY + CARD2_HEIGHT - 75;
        float buttonWidth = CARD2_WIDTH - 60;

        // A learned spell never shows hover, and its button cannot be pressed either, since the
        // press handler checks isLearned too.
        boolean buttonHovered = !isLearned &&
                isMouseOver(mouseX, mouseY, (int) buttonX, (int) buttonY,
                        (int) buttonWidth, BUTTON_HEIGHT);

        // 按钮背景 - 适配已学和未学两种纯色状态
        Color buttonColor;
        if (isLearned) {
            buttonColor = new Color(60, 70, 90, 200); // 已学习的灰色背景
        } else if (buttonHovered || isHoldingLearn) {
            buttonColor = COLOR_PRIMARY; // 悬停或按住时的亮蓝色
        } else {
            buttonColor = COLOR_PRIMARY_DARK; // 默认状态的深蓝色
        }

        Render2DUtils.drawRound(graphics, buttonX, buttonY,
                buttonWidth, BUTTON_HEIGHT,
                CORNER_RADIUS, buttonColor);

        // 进度填充 - 使用纯色
        if (isHoldingLearn && !isLearned) {
            // Fill width grows with learnProgress: at 15 of 30 ticks it covers 110 of the 220px
            // button.
            float progressWidth = buttonWidth * learnProgress;
            Render2DUtils.drawRound(graphics, buttonX, buttonY,
                    progressWidth, BUTTON_HEIGHT,
                    CORNER_RADIUS, COLOR_PROGRESS);
        }

        // 按钮边框
        if (!isLearned) {
            // Learned buttons get no border, so they look inactive.
            renderInnerBorder(graphics, buttonX, buttonY, buttonWidth, BUTTON_HEIGHT,
                    CORNER_RADIUS, COLOR_PRIMARY_LIGHT);
        }

        // 按钮文字
        String buttonTextKey = isLearned ? "gui.astralrail_cube.spell_learning.learned" :
                isHoldingLearn ? "gui.astralrail_cube.spell_learning.learning" :
                        "gui.astralrail_cube.spell_learning.learn";
        // The key depends first on learned status and then on holding, so a learned spell shows
        // "learned" even mid-hold.
        Component buttonText = Component.m_237115_(buttonTextKey);
        int textColor = isLearned ? COLOR_TEXT_SECONDARY.getRGB() : Color.WHITE.getRGB();
        drawCenteredString(graphics, this.f_96547_, buttonText.getString(),
                (int) (buttonX + buttonWidth / 2), (int) (buttonY + BUTTON_HEIGHT / 2f - 4),
                textColor);

        // 10. 提示文字
        if (!isLearned && !isHoldingLearn) {
            Component hint = Component.m_237115_("gui.astralrail_cube.spell_learning.hold_to_learn");
            // Centred with integer halving; CARD2_WIDTH / 2 is 140 exactly.
            int hintWidth = this.f_96547_.m_92852_(hint);
            int hintY = (int) (buttonY + BUTTON_HEIGHT + 6);
            graphics.m_280430_(this.f_96547_, hint,
                    (int) (renderX + CARD2_WIDTH / 2 - hintWidth / 2), hintY,
                    COLOR_TEXT_MUTED.getRGB());
        }
    }

    // --- 本地渲染辅助函数 ---

    /**
     * 渲染带外发光和内边框的两层边框效果
     */
    private void renderDoubleBorder(GuiGraphics graphics, float x, float y, float width, float height, float radius, Color color) {
        // 外发光 (使用颜色本身，但透明度较低)
        Color glowColor = new Color(color.getRed(), color.getGreen(), color.getBlue(), 40);
        // Draws at i = 2 and then i = 1, each with alpha 40, so the inner 1px ring gets both
        // layers and is brighter.
        for (int i = 2; i > 0; i--) {
            Render2DUtils.drawRound(graphics,
                    x - i,
                    y - i,
                    width + i * 2,
                    height + i * 2,
                    radius + i, glowColor);
        }

        // 内边框
        renderInnerBorder(graphics, x, y, width, height, radius, color);
    }

    /**
     * 渲染简单的内边框 (用于按钮和强调边框) - 近似实现
     */
    private void renderInnerBorder(GuiGraphics graphics, float x, float y, float width, float height, float radius, Color color) {
        // 模拟内边框线
        float lineWidth = 1.5f;

        // 顶部/底部边框 (减去圆角边)
        Render2DUtils.drawRect(graphics, x + radius, y, width - radius * 2, lineWidth, color);
        // Each strip is shortened by the radius at both ends, so the rounded corners stay open;
        // for the 220px button the top strip is 204px long.
        Render2DUtils.drawRect(graphics, x + radius, y + height - lineWidth, width - radius * 2, lineWidth, color);

        // 左侧/右侧边框 (减去圆角边)
        Render2DUtils.drawRect(graphics, x, y + radius, lineWidth, height - radius * 2, color);
        Render2DUtils.drawRect(graphics, x + width - lineWidth, y + radius, lineWidth, height - radius * 2, color);

    }

    /**
     * 渲染滚动条
     */
    private void renderScrollbar(GuiGraphics graphics, float x, float y, float width, float height, float currentScroll) {
        // 背景
        Render2DUtils.drawRound(graphics, x, y, width, height,
                width / 2, new Color(30, 35, 45, 180));

        // 计算滚动条滑块位置
        int visibleItems = (int) (height / (LIST_ITEM_HEIGHT + LIST_ITEM_SPACING));
        // totalItems is read from the list itself, not from the caller, so the early return also
        // covers direct calls.
        int totalItems = spellList.size();

        // This return makes maxScroll positive below, so the division cannot be by zero.
        if (totalItems <= visibleItems) return;

        float maxScroll = (totalItems - visibleItems) * (LIST_ITEM_HEIGHT + LIST_ITEM_SPACING);
        // 0 at the top and 1 at maxScroll; with 15 spells maxScroll is 6 * 35 = 210.
        float progress = currentScroll / maxScroll;
        // The thumb is sized by the visible share, at least 20px; 15 spells give 316 * 9 / 15 ≈
        // 189.6px.
        float thumbHeight = Math.max(20, height * ((float) visibleItems / totalItems));
        float thumbY = y + (height - thumbHeight) * progress;

        Render2DUtils.drawRound(graphics, x - 1, thumbY, width + 2, thumbHeight,
                width / 2, COLOR_PRIMARY);
    }

    /**
     * 绘制水平线条
     */
    private void drawHorizontalLine(GuiGraphics graphics, float x1, float x2, float y, Color color) {
        // Draws the line as a 1.5px-tall rectangle from x1 to x2.
        Render2DUtils.drawRect(graphics, x1, y, x2 - x1, 1.5f, color);
    }

    private void drawCenteredString(GuiGraphics graphics, Font font, String text, int x, int y, int color) {
        // Centres on x using integer halving of the text width and draws with the shadow flag set.
        graphics.m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, true);
    }

    private void renderSpellIconFixed(GuiGraphics graphics, AbstractSpell spell, int x, int y, int size) {
        ResourceLocation icon = spell.getSpellIconResource();

        // Enables blending and resets the shader colour before drawing so icon transparency is
        // kept; blending is disabled again afterwards.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        graphics.m_280163_(icon, x, y, 0f, 0f, size, size, size, size);

        RenderSystem.disableBlend();
    }

    // --- 事件处理 ---

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only the left button is handled; for other buttons, and for left clicks that start no
        // action, the base handler runs.
        if (button == 0) { // 左键点击
            // 1. 检查卡片2（详细信息）的点击
            if (isCard2Visible && isMouseOver((int) mouseX, (int) mouseY,
                    (int) card2X, (int) card2Y, CARD2_WIDTH, CARD2_HEIGHT)) {

                // 1a. 检查是否点击了“学习”按钮区域
                boolean clickOnButton = isMouseOver((int) mouseX, (int) mouseY,
                        (int) (card2X + 30), (int) (card2Y + CARD2_HEIGHT - 75),
                        CARD2_WIDTH - 60, BUTTON_HEIGHT);
                // Detail card clicks are checked before list clicks, so when the cards overlap the
                // detail card takes the click.
                if (clickOnButton && selectedSpell != null) {
                    LocalPlayer player = Minecraft.m_91087_().f_91074_;
                    // Holding only starts for an unlearned spell; otherwise the click falls
                    // through and starts dragging card 2.
                    if (player != null && !selectedSpell.isLearned(player)) {
                        isHoldingLearn = true;
                        heldTime = 0;
                        return true;
                    }
                }

                // 如果不是按钮，则视为卡片2的拖动
                isDraggingCard2 = true;
                // Storing the grab offset keeps the card under the same point of the cursor while
                // dragging.
                dragOffsetX = (float) mouseX - card2X;
                dragOffsetY = (float) mouseY - card2Y;
                return true;
            }

            // 2. 检查卡片1（主列表）的点击
            if (isMouseOver((int) mouseX, (int) mouseY,
                    (int) card1X, (int) card1Y, CARD1_WIDTH, CARD1_HEIGHT)) {

                // 2a. 如果卡片2没有显示，并且点击在列表区域，则视为列表的滚动/法术点击
                if (!isCard2Visible && isMouseOver((int) mouseX, (int) mouseY,
                        (int) (card1X + 16), (int) (card1Y + 48),
                        268, 316)) {

                    // 检查法术是否被点击
                    checkSpellClick((int) mouseX, (int) mouseY);
                    // A click on the list both selects any row under the cursor and arms
                    // drag-scrolling for the same press.
                    isScrolling = true; // 准备滚动
                    lastMouseY = (int) mouseY;
                    return true;
                }

                // 点击不在列表顶部区域时，视为卡片1的拖动
                if (!isMouseOver((int) mouseX, (int) mouseY,
                        (int) (card1X + 16), (int) (card1Y + 48),
                        268, 20)) {
                    // Reached for clicks outside the list, or anywhere on the list while the
                    // detail view is open except its top 20px; those clicks drag card 1.
                    isDraggingCard1 = true;
                    dragOffsetX = (float) mouseX - card1X;
                    dragOffsetY = (float) mouseY - card1Y;
                    return true;
                }
            }
        }
        // Runs the base handler, so child widgets still receive clicks the cards did not take.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Releasing the left button ends holding, scrolling and both drags, so releasing before 30
        // ticks cancels learning and progress drains.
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
        // Order matters: card 2 is checked before card 1, and scrolling only runs when no card is
        // dragged.
        if (isDraggingCard2) {
            card2X = (float) mouseX - dragOffsetX;
            card2Y = (float) mouseY - dragOffsetY;

            // 重新定目标位置，使其停在新位置（防止自动回弹）
            card2TargetX = card2X;
            // Setting target and prev values to the cursor position stops the card from springing
            // back and keeps the blended frame from lagging.
            card2TargetY = card2Y;
            prevCard2X = card2X;
            prevCard2Y = card2Y;
            return true;
        } else if (isDraggingCard1) {
            card1X = (float) mouseX - dragOffsetX;
            card1Y = (float) mouseY - dragOffsetY; // 允许 Y 轴拖动

            // 重新定 X 目标位置，使其停在新的 X 位置
            card1TargetX = card1X;
            // Only the X target is updated; Y is pulled back to the centre by the tick update once
            // the drag ends.
            prevCard1X = card1X;
            prevCard1Y = card1Y;
            return true;
        } else if (isScrolling && !isCard2Visible) {
            // 列表滚动
            int delta = lastMouseY - (int) mouseY;
            // Moving the cursor up by n pixels scrolls the list down by n, the same as dragging
            // content.
            float scrollSpeed = 1f;
            float itemTotalHeight = LIST_ITEM_HEIGHT + LIST_ITEM_SPACING;
            // 316 / 35 → 9 visible rows, so maxScroll = (count - 9) * 35, kept at least 0 when the
            // list is short.
            int visibleItems = (int) (316f / itemTotalHeight);
            float maxScroll = Math.max(0, (spellList.size() - visibleItems) * itemTotalHeight);

            // The new offset is bounded by 0 and maxScroll before it is stored as targetScroll.
            targetScroll = Mth.m_14036_(targetScroll + delta * scrollSpeed, 0, maxScroll);
            lastMouseY = (int) mouseY;
            return true;
        }

        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // The wheel is handled anywhere on screen while the list is shown, not only over the list.
        if (!isCard2Visible) {
            float itemTotalHeight = LIST_ITEM_HEIGHT + LIST_ITEM_SPACING;
            int visibleItems = (int) (316f / itemTotalHeight);
            float maxScroll = Math.max(0, (spellList.size() - visibleItems) * itemTotalHeight);

            // Each wheel step moves 35 * 0.5 = 17.5px, with a positive delta scrolling toward the
            // top.
            targetScroll = Mth.m_14036_(targetScroll - (float) delta * itemTotalHeight * 0.5f, 0, maxScroll);
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {

        InputConstants.Key mouseKey = InputConstants.m_84827_(keyCode, scanCode);
        // Matches the key mapping read through f_96541_ or keyCode 256.
        if (f_96541_.f_91066_.f_92092_.isActiveAndMatches(mouseKey) || keyCode == 256) {
            // The first press closes the detail view and only a second one leaves the screen.
            if (isCard2Visible) {
                closeDetailView();
                return true;
            }
            this.m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    // --- 逻辑辅助函数 ---

    private void checkSpellClick(int mouseX, int mouseY) {
        // Uses the live card1X/card1Y and scrollOffset rather than blended values, so the hit test
        // can differ from the drawn frame by part of a tick.
        float listX = card1X + 16;
        float listY = card1Y + 48;
        float listWidth = 268;

        // Same row formula as renderCard1; rows outside the visible area are not skipped, so a
        // click is only checked against rows at those positions.
        int startY = (int) listY + 4 - (int) scrollOffset;

        for (int i = 0; i < spellList.size(); i++) {
            int itemY = startY + i * (LIST_ITEM_HEIGHT + LIST_ITEM_SPACING);

            // The first row whose widened hit box contains the cursor wins; since boxes reach 2px
            // into the 3px gap, at most one row matches.
            if (isMouseOver(mouseX, mouseY, (int) listX + 4, itemY - 2,
                    (int) listWidth - 8, LIST_ITEM_HEIGHT + 4)) {
                openDetailView(spellList.get(i));
                return;
            }
        }
    }

    /**
     * Selects the spell and sets targets; movement happens in later ticks.
     */
    private void openDetailView(AbstractSpell spell) {
        selectedSpell = spell;
        isCard2Visible = true;

        // 重置拖动状态
        isDraggingCard1 = false;
        isDraggingCard2 = false;

        // 计算卡片1的新目标位置 (使两张卡片整体居中)
        float totalWidth = CARD1_WIDTH + CARD2_WIDTH + CARD_SPACING;
        // Total width 300 + 280 + 24 = 604, so card 1 targets centerX - 302 and card 2 targets
        // centerX + 22.
        card1TargetX = centerX - totalWidth / 2f;

        // 计算卡片2的目标位置 (紧靠卡片1右侧)
        card2TargetX = card1TargetX + CARD1_WIDTH + CARD_SPACING;
        card2TargetY = centerY - CARD2_HEIGHT / 2f; // 确保目标 Y 在中心

        // 确保卡片2初始位置在屏幕右侧外，开始入场动画
        if (card2X < this.f_96543_) {
            // If card 2 is still on screen, for example mid slide-out, it is moved past the right
            // edge so the entry animation always starts from outside.
            card2X = this.f_96543_ + 100;
        }

        // Plays a feedback sound at volume 1 and pitch 0.5.
        Minecraft.m_91087_().m_91106_().m_120367_(
                SimpleSoundInstance.m_119755_(SoundEvents.f_11713_, 1.0F, 0.5F)
        );
    }

    /**
     * Clears hold and drag state, sends both cards back to their single-card targets, and leaves
     * selectedSpell set for the slide-out.
     */
    private void closeDetailView() {
        isCard2Visible = false;
        isHoldingLearn = false;
        heldTime = 0;
        learnProgress = 0f;

        // 重置拖动状态
        isDraggingCard1 = false;
        isDraggingCard2 = false;

        // 动画恢复目标位置
        card1TargetX = centerX - CARD1_WIDTH / 2f;
        card2TargetX = this.f_96543_ + 100;
        // 恢复 Y 目标位置和卡片1坐标，以确保滑出时位置正确
        card2TargetY = centerY - CARD2_HEIGHT / 2f;
        // Card 1's live position jumps to its target, so only card 2 animates out; the prev values
        // are not changed, so one frame still blends from the old position.
        card1X = card1TargetX; // 快速重置 X
        card1Y = centerY - CARD1_HEIGHT / 2f;

        // 使用一个延迟任务来在动画结束后清空 selectedSpell
        new Thread(() -> {
            // Clears selectedSpell 300ms later on a new thread, but only if no detail view was
            // opened again in that time; reopening keeps the new selection.
            try {
                Thread.sleep(300); // 大约 0.3 秒
                if (!isCard2Visible) {
                    selectedSpell = null;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    private boolean isMouseOver(int mouseX, int mouseY, int x, int y, int width, int height) {
        // Both edges count as inside, so a width of w covers w + 1 pixels.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    // 重写 Screen 默认的背景绘制
    @Override
    public void m_280273_(GuiGraphics graphics) {
        // Replaces the default background with a full-screen fill from two colours: black at alpha
        // 200 and dark blue at alpha 220.
        graphics.m_280024_(0, 0, this.f_96543_, this.f_96544_,
                new Color(0, 0, 0, 200).getRGB(),
                new Color(10, 15, 30, 220).getRGB());
    }
}
