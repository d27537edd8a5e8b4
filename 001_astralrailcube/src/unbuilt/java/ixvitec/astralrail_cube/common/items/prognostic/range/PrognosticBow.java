/*
 * A bow that fires a strongly scaled arrow on release and keeps a per-stack shot count in the
 * stack's NBT. Every fifth release fires three extra arrows spread across the aim. Each release
 * also has a 40-in-100 roll for a beam that ray-traces forward and damages every living entity in
 * the box between the eye and the hit point. Arrow spawning and the counter run only on the
 * non-client branch, while the sound and the roll run on both sides, and the beam itself returns
 * early on the client. The durability overrides report zero damage and ignore writes.
 */
package ixvitec.astralrail_cube.common.items.prognostic.range;

import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.common.api.IACChaosItem;
import ixvitec.astralrail_cube.common.api.IACCustomTooltip;
import ixvitec.astralrail_cube.common.api.IACItem;
import ixvitec.astralrail_cube.common.api.IACToolsOrArmor;
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt;
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.entity.hook.ArrowEntityHook;
import ixvitec.astralrail_cube.util.entity.other.ForceDamageSource;
import ixvitec.astralrail_cube.util.time.TimeTool;

/**
 * 前瞻
 * <p>
 * 通常弓
 * <p>
 * 每发5箭额外射出3支箭
 *
 */


public class PrognosticBow extends BowItem implements IACItem, IACChaosItem, IACCustomTooltip, IACToolsOrArmor {
    /**
     * The NBT key that both reads and writes of the shot counter use; changing it resets the count
     * on existing stacks.
     */
    private static final String AC_SHOT_COUNT = "ac_shot_count";

    /**
     * Built from fresh properties rather than the shared equipment helper; it uses the mod rarity
     * and passes 1 to m_41487_.
     */
    public PrognosticBow() {
        super(new Item.Properties().m_41486_().m_41487_(1).m_41497_(IACItem.modRarity()));
    }

    @Override
    public void m_7373_(@NotNull ItemStack itemStack, @Nullable Level level, @NotNull List<Component> lore, @NotNull TooltipFlag isAdvanced) {
        super.m_7373_(itemStack, level, lore, isAdvanced);
        // There are three tooltip tiers: with m_96638_ true, nine translated lines plus three
        // literal lines; otherwise with m_96639_ true, twelve detail lines; otherwise two summary
        // lines and a hint. Both non-first tiers end with the shift prompt.
        if (Screen.m_96638_()) {
            lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.tooltip1"));
            lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.tooltip2"));
            lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.tooltip3"));
            lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.tooltip4"));
            lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.tooltip5"));
            lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.tooltip6"));
            lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.tooltip7"));
            lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.tooltip8"));
            lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.tooltip9"));
            lore.add(Component.m_237119_());
            lore.add(Component.m_237113_("难道....结束了么？"));
            lore.add(Component.m_237113_("孩子突然看见，一道蓝色的星星非常耀眼"));
            lore.add(Component.m_237113_("越来越亮..."));
        } else {
            if (Screen.m_96639_()) {

                lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.1"));
                lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.2"));
                lore.add(Component.m_237119_());

                lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.3"));
                lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.4"));
                lore.add(Component.m_237119_());

                lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.5"));
                lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.6"));
                lore.add(Component.m_237119_());

                lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.7"));
                lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.8"));
                lore.add(Component.m_237119_());

                lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.9"));
                lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.10"));
                lore.add(Component.m_237119_());
                lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.11"));
                lore.add(Component.m_237119_());
                lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.12"));
            } else {
                lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.summary.1"));
                lore.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.summary.2"));
                lore.add(Component.m_237115_("tooltip.astralrail_cube.alt_to_show_detailed_information"));
            }
            lore.add(Component.m_237115_("tooltip.astralrail_cube.shift_to_more"));
        }

    }

    /**
     * Runs when the draw is released; for a Player it mirrors bow release logic but with custom
     * velocity, damage, volley and beam effects.
     */
    @Override
    public void m_5551_(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity livingEntity, int timeLeft) {
        if (livingEntity instanceof Player player) {
            // flag allows firing without ammo, either through the player ability check or when
            // Enchantments.f_44952_ is on the bow.
            boolean flag = player.m_150110_().f_35937_ ||
                    EnchantmentHelper.m_44843_(Enchantments.f_44952_, stack) > 0;
            ItemStack itemstack = player.m_6298_(stack);
            // Elapsed draw ticks, because the use duration minus the remaining ticks equals ticks
            // held. ForgeEventFactory.onArrowLoose may replace this value, and a negative result
            // cancels the shot.
            int i = m_8105_(stack) - timeLeft;
            i = ForgeEventFactory.onArrowLoose(stack, level, player, i, !itemstack.m_41619_() || flag);
            if (i < 0) {
                return;
            } else if (!itemstack.m_41619_() || flag) {
                // With no ammo but flag set, a default arrow stack stands in so that arrow
                // creation below has an item to work from.
                if (itemstack.m_41619_()) {
                    itemstack = new ItemStack(Items.f_42412_);
                }
                // Draw power from the tick count; power under 0.1 skips the whole shot, including
                // the counter, the sound and the beam roll.
                float f = m_40661_(i);
                if (!(f < 0.1D)) {
                    // flag1 marks shots that do not consume ammo and whose arrows are limited to
                    // creative pickup.
                    boolean flag1 = player.m_150110_().f_35937_ ||
                            itemstack.m_41720_() instanceof ArrowItem && ((ArrowItem) itemstack.m_41720_())
                                    .isInfinite(itemstack, stack, player);
                    // Entity spawning and the shot counter are server-side only, so the counter
                    // advances once per release.
                    if (!level.f_46443_) {
                        ArrowItem arrowitem = (ArrowItem) (itemstack.m_41720_() instanceof ArrowItem ?
                                itemstack.m_41720_() : Items.f_42412_);
                        AbstractArrow abstractarrow = arrowitem.m_6394_(level, itemstack, player);
                        abstractarrow = customArrow(abstractarrow);

                        // Speed is power times 8 with 0.1 inaccuracy, so a half draw (f = 0.5)
                        // launches at 4.
                        abstractarrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, f * 8.0F, 0.1F);
                        // A full draw sets the crit flag and raises f to 10 after the main arrow
                        // is aimed. Later uses then see 10: extra arrows fly at 80, and the beam
                        // base becomes 10 × 46.2 = 462.
                        if (f == 1.0F) {
                            abstractarrow.m_36762_(true);
                            f = 10.0f;
                        }

                        // j is the Enchantments.f_44988_ level times 10. The new damage is (base +
                        // j×0.5 + 0.5)×3.14 + 21; for example, level 1 on a base of 2.0 gives (2 +
                        // 5 + 0.5)×3.14 + 21 = 44.55.
                        int j = EnchantmentHelper.m_44843_(Enchantments.f_44988_, stack) * 10;
                        if (j > 0) {
                            double baseDamage = abstractarrow.m_36789_();
                            baseDamage = baseDamage + (double) j * 0.5D + 0.5D;
                            baseDamage = baseDamage * 3.14 + 21.0;
                            abstractarrow.m_36781_(baseDamage);

                        }
                        // Applies the Enchantments.f_44989_ level directly as the arrow's
                        // knockback value.
                        int k = EnchantmentHelper.m_44843_(Enchantments.f_44989_, stack);
                        if (k > 0) {
                            abstractarrow.m_36735_(k);
                        }

                        // Applies fire for the duration TimeTool gives for 100 seconds when
                        // Enchantments.f_44990_ is present.
                        if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, stack) > 0) {
                            abstractarrow.m_20254_(TimeTool.Both.getSecondTime(100));
                        }

                        // The callback broadcasts the break event for the hand the player is
                        // using.
                        stack.m_41622_(1, player, (p_40665_) -> {

                            p_40665_.m_21190_(player.m_7655_());
                        });
                        // Sets creative-only pickup either for non-consuming shots or when the
                        // ability check holds and the ammo is one of the two listed special arrow
                        // items.
                        if (flag1 || player.m_150110_().f_35937_ && (itemstack.m_150930_(Items.f_42737_) ||
                                itemstack.m_150930_(Items.f_42738_))) {
                            abstractarrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                        }
                        // Only plain Arrow entities receive the hook flag; other AbstractArrow
                        // subclasses skip it.
                        if (abstractarrow instanceof Arrow arrow) {
                            ArrowEntityHook.setIxvitecArrow(arrow, true);
                        }
                        level.m_7967_(abstractarrow);

                        CompoundTag bowTag = stack.m_41784_(); // 获取或创建标签
                        // A missing key reads as 0, so the first release stores 1. Releases one to
                        // four store 1 to 4, and the fifth reaches 5, resets to 0 and fires the
                        // volley in place of storing.
                        int shotCount = bowTag.m_128451_(AC_SHOT_COUNT) + 1;
                        if (shotCount >= 5) {
                            bowTag.m_128405_(AC_SHOT_COUNT, 0); // 重置
                            for (int idx = 0; idx < 3; idx++) { // 左、中、右三支
                                AbstractArrow extra = arrowitem.m_6394_(level, itemstack, player);
                                extra = customArrow(extra);
                                // 角度偏移：中间不偏转，左右偏 ±15°
                                float yRotOffset = (idx - 1) * 15.0F;
                                // idx 0, 1 and 2 give yaw offsets of −15°, 0° and +15°. These
                                // arrows use inaccuracy 1.0 and get no power, punch or crit
                                // changes, but they are always set on fire and limited to creative
                                // pickup.
                                extra.m_37251_(player, player.m_146909_(), player.m_146908_() + yRotOffset, 0.0F, f * 8.0F, 1.0F);
                                extra.m_20254_(TimeTool.Both.getSecondTime(100));
                                extra.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                                if (extra instanceof Arrow extraArrowEntity) {
                                    ArrowEntityHook.setIxvitecArrow(extraArrowEntity, true);
                                }
                                level.m_7967_(extra);
                            }
                        } else {
                            bowTag.m_128405_(AC_SHOT_COUNT, shotCount);
                        }

                    }

                    // Played with a null player so that nearby listeners hear it; the pitch grows
                    // with f, so a full draw (f = 10) adds 5 to the random base.
                    level.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F / (level.m_213780_().m_188501_() *
                                    0.4F + 1.2F) + f * 0.5F);
                    // Ammo is consumed only when neither flag1 nor the ability check applies, and
                    // an emptied stack is removed from the inventory.
                    if (!flag1 && !player.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);

                        if (itemstack.m_41619_()) {
                            player.m_150109_().m_36057_(itemstack);
                        }
                    }

                    player.m_36246_(Stats.f_12982_.m_12902_(this));

                    // Rolls from 1 to 100, and values 1 to 40 start the beam with segment 2. The
                    // roll happens on each side, but the beam exits early on the client.
                    int prob = player.f_19796_.m_216339_(1, 100);
                    if (prob <= 40) {
                        performForwardWardenAttack(player, f * 46.2f, 2);
                    }


                }
            }
        }
    }

    /**
     * Reports zero for every request, whatever amount is asked.
     */
    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        return 0;
    }

    /**
     * Discards every damage write.
     */
    @Override
    public void setDamage(ItemStack stack, int damage) {

    }


    /**
     * Always reads as undamaged.
     */
    @Override
    public int getDamage(ItemStack stack) {
        return 0;
    }

    /**
     * Casts a forward beam that ends at the first collidable block within 100 blocks, or at full
     * range. It draws particles along the beam, bursts particles at the end, and damages living
     * entities near the path; segmentIndex scales the particle counts, the damage and the pitch.
     */
    private void performForwardWardenAttack(Player player, float damageValue, int segmentIndex) {
        // Only the side where m_5776_() is false spawns particles and deals damage.
        if (player.m_9236_().m_5776_()) return; // 服务端

        Level level = player.m_9236_();
        // 起点：玩家眼睛位置
        Vec3 eyePos = player.m_20299_(1.0F);
        Vec3 lookVec = player.m_20252_(1.0F);
        // The end point lies 100 blocks along the unit look vector from the eye.
        Vec3 endPos = eyePos.m_82520_(lookVec.f_82479_ * 100, lookVec.f_82480_ * 100, lookVec.f_82481_ * 100);

        BlockHitResult blockHit = level.m_45547_(new ClipContext(
                eyePos, endPos,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player
        ));
        // A MISS result falls back to the full-range end point, so the beam is never shorter
        // because it found nothing to hit.
        Vec3 hitPos = blockHit.m_6662_() != HitResult.Type.MISS ? blockHit.m_82450_() : endPos;

        double distance = eyePos.m_82554_(hitPos);
        Vec3 direction = hitPos.m_82546_(eyePos).m_82541_();
        // 粒子路径
        for (double d = 0; d < distance; d += 0.3) {
            Vec3 particlePos = eyePos.m_82549_(direction.m_82490_(d));
            // One particle per 0.3-block step for segments up to 3 and two above 3; segment 2 uses
            // one.
            int count = segmentIndex <= 3 ? 1 : 2;
            MagicManager.spawnParticles(level, ParticleTypes.f_235902_,
                    particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
                    count, 0.01, 0.01, 0.01, 0.0, false);
        }

        // 命中爆炸
        int explosionCount = 6 + segmentIndex * 2;
        // For segment 2, this gives 10 particles with a spread of 0.6 on each axis.
        MagicManager.spawnParticles(level, ParticleTypes.f_235902_,
                hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_,
                explosionCount, 0.4 + segmentIndex * 0.1, 0.4 + segmentIndex * 0.1, 0.4 + segmentIndex * 0.1, 0.05, false);
        // The extra burst appears only for segments 1 and 7.
        if (segmentIndex == 1 || segmentIndex == 7) {
            MagicManager.spawnParticles(level, ParticleTypes.f_123771_,
                    hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_,
                    5, 0.2, 0.2, 0.2, 0.1, false);
        }

        // 线状伤害
        AABB pathAABB = new AABB(eyePos, hitPos).m_82400_(1.0);
        // The axis-aligned box spans from the eye to the hit point, grown by 1. On a diagonal
        // beam, entities far from the line but inside the box are also hit.
        List<LivingEntity> targets = level.m_6443_(
                LivingEntity.class,
                pathAABB,
                e -> e != player && e.m_6084_()
        );

        // Each target takes damageValue × (0.8 + segment × 0.1); segment 2 gives a factor of 1.0,
        // so a full draw deals 462 per target.
        for (LivingEntity target : targets) {
            // 伤害值：根据 segment 调整
            float finalDamage = damageValue * (0.8F + segmentIndex * 0.1F);
            // Motion is zeroed before the hit so that the target starts from rest when the forced
            // damage is applied.
            EntityUtil.forceSetDeltaMovement(target, Vec3.f_82478_);
            // 直接造成伤害
            EntityActuallyHurt.getInstance(player, target).actuallyHurt(new ForceDamageSource(finalDamage, 0.15F));

        }

        // 实体音爆声
        float pitch = 0.6F + segmentIndex * 0.05F;

        // The pitch for segment 2 is 0.7, played at volume 3.
        player.m_5496_(
                SoundEvents.f_215778_,
                3.0F, pitch
        );
    }

}
