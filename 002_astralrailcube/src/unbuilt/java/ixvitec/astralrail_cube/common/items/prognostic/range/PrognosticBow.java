/*
 * Implements a bow that launches arrows faster and harder than the vanilla bow and adds effects
 * counted per stack in NBT. Every fifth shot adds a fan of three burning arrows, and every tenth
 * shot spawns a flying star volley. On release there is also a chance to fire a straight beam
 * along the player's view that damages every living entity near its path. Arrow spawning, the
 * counters and the beam run only on the server, while sound, ammo use and stats run on both sides.
 * The durability methods report and store no damage, so the bow does not wear out.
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

import ixvitec.astralrail_cube.client.LoreHelper;
import ixvitec.astralrail_cube.common.api.IACChaosItem;
import ixvitec.astralrail_cube.common.api.IACCustomTooltip;
import ixvitec.astralrail_cube.common.api.IACItem;
import ixvitec.astralrail_cube.common.api.IACToolsOrArmor;
import ixvitec.astralrail_cube.common.entities.spell.HuntFlyingStarEntity;
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt;
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.entity.hook.ArrowEntityHook;
import ixvitec.astralrail_cube.util.entity.other.ForceDamageSource;
import ixvitec.astralrail_cube.util.time.TimeTool;

public class PrognosticBow extends BowItem implements IACItem, IACChaosItem, IACCustomTooltip, IACToolsOrArmor {
    /**
     * NBT keys on the bow stack, one counting shots toward the fan volley and one toward the
     * flying star volley; both advance on each server shot but reset at 5 and at 10 respectively.
     */
    private static final String AC_SHOT_COUNT = "ac_shot_count";
    private static final String AC_FLYING_STAR_SHOT_COUNT = "ac_flying_star_shot_count";

    public PrognosticBow() {
        // Fire resistant, stacks to one, with the mod rarity.
        super(new Item.Properties().m_41486_().m_41487_(1).m_41497_(IACItem.modRarity()));
    }

    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> list, @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, list, pIsAdvanced);
        // Shift shows the full lore lines. Alt without Shift shows the detailed breakdown. Neither
        // shows a short summary with an Alt hint. The Shift hint is added in both non-Shift cases.
        if (Screen.m_96638_()) {
            list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.tooltip1"));
            list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.tooltip2"));
            list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.tooltip3"));
            list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.tooltip4"));
            list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.tooltip5"));
            list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.tooltip6"));
            list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.tooltip7"));
            list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.tooltip8"));
            list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.tooltip9"));
            list.add(Component.m_237119_());
            list.add(Component.m_237113_("难道....结束了么？"));
            list.add(Component.m_237113_("孩子突然看见，一道蓝色的星星非常耀眼"));
            list.add(Component.m_237113_("越来越亮..."));
        } else {
            if (Screen.m_96639_()) {
                list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.1"));
                list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.2"));
                list.add(Component.m_237119_());
                list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.3"));
                list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.4"));
                list.add(Component.m_237119_());
                list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.5"));
                list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.6"));
                list.add(Component.m_237119_());
                list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.7"));
                list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.8"));
                list.add(Component.m_237119_());
                list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.9"));
                list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.10"));
                list.add(Component.m_237119_());
                list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.11"));
                list.add(Component.m_237119_());
                list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.12"));
                list.add(Component.m_237119_());
                list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.13"));
                list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.detail.14"));
            } else {
                list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.summary.1"));
                list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.summary.2"));
                list.add(Component.m_237115_("item.astralrail_cube.prognostic_bow.summary.3"));
                list.add(Component.m_237115_("tooltip.astralrail_cube.alt_to_show_detailed_information"));
            }
            LoreHelper.applyPressShiftToMore(list);
        }
    }

    @SuppressWarnings("NullableProblems")
    public void m_5551_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity pEntityLiving, int pTimeLeft) {
        // Only players fire; any other living user releases without effect.
        if (!(pEntityLiving instanceof Player player)) {
            return;
        }
        boolean creativeOrInfinity = player.m_150110_().f_35937_ || EnchantmentHelper.m_44843_(Enchantments.f_44952_, pStack) > 0;
        ItemStack ammo = player.m_6298_(pStack);
        // Charge is the number of ticks the bow was drawn; Forge listeners may change it or cancel
        // the shot by returning a negative value.
        int charge = this.m_8105_(pStack) - pTimeLeft;
        charge = ForgeEventFactory.onArrowLoose(pStack, pLevel, player, charge, !ammo.m_41619_() || creativeOrInfinity);
        if (charge < 0) {
            return;
        }
        if (ammo.m_41619_() && !creativeOrInfinity) {
            return;
        }
        // In creative or with Infinity and no ammo, a plain arrow stack is created here so the
        // rest of the method has ammo to work with.
        if (ammo.m_41619_()) {
            ammo = new ItemStack(Items.f_42412_);
        }
        // Power follows BowItem's charge curve; a release below 0.1 is too short to shoot.
        float power = m_40661_(charge);
        if (power < 0.1) {
            return;
        }
        // This flag later decides both the pickup rule and whether ammo is consumed.
        boolean ammoInfinite = player.m_150110_().f_35937_ || ammo.m_41720_() instanceof ArrowItem
                && ((ArrowItem) ammo.m_41720_()).isInfinite(ammo, pStack, player);
        if (!pLevel.f_46443_) {
            // Non-arrow ammo falls back to the plain arrow item for creating the projectile.
            ArrowItem arrowItem = (ArrowItem) (ammo.m_41720_() instanceof ArrowItem ? ammo.m_41720_() : Items.f_42412_);
            AbstractArrow mainArrow = arrowItem.m_6394_(pLevel, ammo, player);
            mainArrow = customArrow(mainArrow);
            // Velocity is power times 8 with 0.1 inaccuracy, so a full draw launches at speed 8.
            mainArrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 8.0F, 0.1F);
            // A full draw marks the arrow critical and raises power to 10, which on the server
            // lifts the sound pitch and makes the beam damage ten times larger; on the client
            // power stays at most 1.
            if (power == 1.0F) {
                mainArrow.m_36762_(true);
                power = 10.0F;
            }
            // Power enchantment level times 10, so base damage becomes (base + level*5 + 0.5) *
            // 3.14 + 21; with a base of 2.0 and Power I, (2.0 + 5.5) * 3.14 + 21 = 44.55.
            int powerBonus = EnchantmentHelper.m_44843_(Enchantments.f_44988_, pStack) * 10;
            if (powerBonus > 0) {
                double baseDamage = mainArrow.m_36789_();
                baseDamage += (double) powerBonus * 0.5 + 0.5;
                baseDamage *= 3.14;
                baseDamage += 21.0;
                mainArrow.m_36781_(baseDamage);
            }
            int punchLevel = EnchantmentHelper.m_44843_(Enchantments.f_44989_, pStack);
            if (punchLevel > 0) {
                mainArrow.m_36735_(punchLevel);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, pStack) > 0) {
                // Flame sets the arrow alight for the time TimeTool gives for 100.
                mainArrow.m_20254_(TimeTool.Both.getSecondTime(100));
            }
            // Requests one point of wear, which damageItem below reduces to zero.
            pStack.m_41622_(1, player, user -> user.m_21190_(player.m_7655_()));
            // Infinite ammo, or creative use of either of the two listed arrow items, makes the
            // arrow pickable only in creative, so no ammo is gained back.
            if (ammoInfinite || player.m_150110_().f_35937_
                    && (ammo.m_150930_(Items.f_42737_) || ammo.m_150930_(Items.f_42738_))) {
                mainArrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
            }

            if ((mainArrow instanceof Arrow standardArrow)) {
                // Only plain Arrow entities get the ArrowEntityHook flag; other arrow types spawn
                // without it.
                ArrowEntityHook.setIxvitecArrow(standardArrow, true);
            }
            pLevel.m_7967_(mainArrow);
            CompoundTag bowTag = pStack.m_41784_();
            // A missing count reads as 0, and this shot is added to it.
            int shotCount = bowTag.m_128451_(AC_SHOT_COUNT) + 1;
            // Every fifth shot fires an extra fan of three burning arrows
            if (shotCount >= 5) {
                bowTag.m_128405_(AC_SHOT_COUNT, 0);
                for (int idx = 0; idx < 3; idx++) {
                    AbstractArrow extraArrow = arrowItem.m_6394_(pLevel, ammo, player);
                    extraArrow = customArrow(extraArrow);
                    // Yaw offsets of -15, 0 and +15 degrees form the fan, and inaccuracy 1.0
                    // spreads these arrows more than the main one.
                    float yRotOffset = ((float) idx - 1.0F) * 15.0F;
                    extraArrow.m_37251_(player, player.m_146909_(), player.m_146908_() + yRotOffset, 0.0F, power * 8.0F, 1.0F);
                    extraArrow.m_20254_(TimeTool.Both.getSecondTime(100));
                    // Extra arrows always burn and can only be picked up in creative, whatever the
                    // ammo or enchantments.
                    extraArrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                    if (extraArrow instanceof Arrow extraStandardArrow) {
                        ArrowEntityHook.setIxvitecArrow(extraStandardArrow, true);
                    }
                    pLevel.m_7967_(extraArrow);
                }
            } else {
                bowTag.m_128405_(AC_SHOT_COUNT, shotCount);
            }
            // The flying star counter advances on every server shot, independent of the fan
            // counter.
            this.handleFlyingStarVolley(pStack, pLevel, player);
        }
        // Pitch grows with power; after a full draw on the server, power is 10, which adds 5 to
        // the pitch.
        pLevel.m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                SoundEvents.f_11687_,
                SoundSource.PLAYERS,
                1.0F,
                1.0F / (pLevel.m_213780_().m_188501_() * 0.4F + 1.2F) + power * 0.5F
        );
        // Ammo is taken on both sides, and a stack emptied by this shot is removed from the
        // inventory.
        if (!ammoInfinite && !player.m_150110_().f_35937_) {
            ammo.m_41774_(1);
            if (ammo.m_41619_()) {
                player.m_150109_().m_36057_(ammo);
            }
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // Draws a number from 1 to 100, and 40 or below fires the beam with power times 46.2, for
        // example 462 after a full server draw or 23.1 at power 0.5.
        if (player.f_19796_.m_216339_(1, 100) <= 40) {
            this.performForwardWardenAttack(player, power * 46.2F, 2);
        }
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        // Returning 0 leaves no wear to apply, and with setDamage ignored and getDamage fixed at
        // 0, the stored damage stays zero.
        return 0;
    }

    @Override
    public void setDamage(ItemStack stack, int damage) {
    }

    @Override
    public int getDamage(ItemStack stack) {
        return 0;
    }

    private void handleFlyingStarVolley(ItemStack bowStack, @NotNull Level level, @NotNull Player player) {
        CompoundTag bowTag = bowStack.m_41784_();
        // Shots 1 to 9 only store the count; the tenth resets it to 0 and spawns the star entity
        // with the value 10.
        int flyingStarShotCount = bowTag.m_128451_(AC_FLYING_STAR_SHOT_COUNT) + 1;
        if (flyingStarShotCount < 10) {
            bowTag.m_128405_(AC_FLYING_STAR_SHOT_COUNT, flyingStarShotCount);
            return;
        }
        bowTag.m_128405_(AC_FLYING_STAR_SHOT_COUNT, 0);
        HuntFlyingStarEntity.spawnFromPlayer(level, player, 10);
    }

    private void performForwardWardenAttack(Player player, float damageValue, int segmentIndex) {
        // Calls on the client exit here, so particles, hits and sound come only from the server.
        if (player.m_9236_().m_5776_()) {
            return;
        }
        Level level = player.m_9236_();
        Vec3 eyePos = player.m_20299_(1.0F);
        Vec3 lookVec = player.m_20252_(1.0F);
        // The ray runs 100 blocks along the look vector, stops at the first block collider and
        // ignores fluids; a miss uses the full end point.
        Vec3 endPos = eyePos.m_82520_(lookVec.f_82479_ * 100.0, lookVec.f_82480_ * 100.0, lookVec.f_82481_ * 100.0);
        BlockHitResult blockHit = level.m_45547_(new ClipContext(eyePos, endPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        Vec3 hitPos = blockHit.m_6662_() != HitResult.Type.MISS ? blockHit.m_82450_() : endPos;
        double distance = eyePos.m_82554_(hitPos);
        Vec3 direction = hitPos.m_82546_(eyePos).m_82541_();
        // Trail points are placed every 0.3 blocks from the eye to the hit point; index 3 or lower
        // places one particle per point, higher indexes two.
        for (double d = 0.0; d < distance; d += 0.3) {
            Vec3 particlePos = eyePos.m_82549_(direction.m_82490_(d));
            int count = (segmentIndex <= 3) ? 1 : 2;
            MagicManager.spawnParticles(level, ParticleTypes.f_235902_,
                    particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
                    count, 0.01, 0.01, 0.01, 0.0, false);
        }
        // With the index 2 passed by the release code, this gives 10 burst particles with spread
        // 0.6, and the extra burst for index 1 or 7 is skipped.
        int explosionCount = 6 + segmentIndex * 2;
        MagicManager.spawnParticles(level, ParticleTypes.f_235902_,
                hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_,
                explosionCount, 0.4 + segmentIndex * 0.1, 0.4 + segmentIndex * 0.1, 0.4 + segmentIndex * 0.1,
                0.05, false);
        if (segmentIndex == 1 || segmentIndex == 7) {
            MagicManager.spawnParticles(level, ParticleTypes.f_123771_,
                    hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_,
                    5, 0.2, 0.2, 0.2, 0.1, false);
        }
        // The box spans the eye and hit points grown by 1 block, and because it is axis-aligned, a
        // diagonal beam covers a wide box and can hit entities well off the line.
        AABB pathAABB = new AABB(eyePos, hitPos).m_82400_(1.0);
        List<LivingEntity> targets = level.m_6443_(LivingEntity.class, pathAABB,
                e -> e != player && e.m_6084_());
        for (LivingEntity target : targets) {
            // Damage scales by 0.8 plus 0.1 per index, which is 1.0 at index 2, so targets take
            // damageValue; each target's motion is zeroed before the hit.
            float finalDamage = damageValue * (0.8f + segmentIndex * 0.1f);
            EntityUtil.forceSetDeltaMovement(target, Vec3.f_82478_);
            EntityActuallyHurt.getInstance(player, target).actuallyHurt(
                    new ForceDamageSource(finalDamage, 0.15f));
        }
        // Pitch rises 0.05 per index, giving 0.7 at index 2.
        float pitch = 0.6f + segmentIndex * 0.05f;
        player.m_5496_(SoundEvents.f_215778_, 3.0F, pitch);
    }
}
