/*
 * Grants three bonuses to a player for whom TayzzyronthRemains.isInCraftingMatrix returns true: a
 * chance of chained extra attacks, multiplied nearby item stacks on a kill, and a large extra
 * stack when crafting. The attack bonus re-enters onLivingAttack through the player's own attack
 * call, and a per-thread depth counter bounds that recursion. The crafting bonus also applies when
 * the item is equipped through Curios.
 */
package ixvitec.astralrail_cube.common.events.eventhandler;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ixvitec.astralrail_cube.common.items.craft.TayzzyronthRemains;
import ixvitec.astralrail_cube.common.register.ACItem;
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.level.ItemUtil;

/**
 * 泰兹学识(Remains of Tayzzyronth) 相关事件处理
 */
@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TayzzyronthCraftingEventHandler {
    /**
     * Nesting depth of attacks started by this handler on the current thread. It is restored in a
     * finally block, so an exception cannot leave it raised.
     */
    private static final ThreadLocal<Integer> ATTACK_DEPTH = ThreadLocal.withInitial(() -> 0);
    /**
     * Each nested call raises the depth by one, and the handler returns once the depth reaches 5.
     * One hit can therefore add at most five extra attacks, and all five happen with chance 0.3^5,
     * about 0.24%.
     */
    private static final int MAX_COPY_DEPTH = 5;

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        // 1. 初始防线：限制追加攻击的递归深度
        int depth = ATTACK_DEPTH.get();
        if (depth >= MAX_COPY_DEPTH) return;

        LivingEntity target = event.getEntity();
        DamageSource source = event.getSource();

        // 2. 极速排除非服务端
        if (target.m_9236_().m_5776_()) return;

        // 3. 核心拦截：处理生物攻击
        if (source.m_7639_() instanceof ServerPlayer player) {
            // 同时满足：泰兹学识在合成网格中且幸运爆击（30%）
            if (TayzzyronthRemains.isInCraftingMatrix(player) && player.m_217043_().m_188503_(100) < 30) {
                if (player.m_9236_().m_5776_()) return;

                // 移除目标的受伤延迟
                EntityUtil.noHurtDelay(target);

                // 尝试触发二次命中
                ATTACK_DEPTH.set(depth + 1);
                try {
                    // 玩家再次攻击目标
                    player.m_5706_(target); 
                } finally {
                    ATTACK_DEPTH.set(depth);
                }
            }
        }
    }

    // 4. 战利品倍增：泰兹学识在合成网格中时生效
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity target = event.getEntity();

        DamageSource source = event.getSource();

        if (source.m_7639_() instanceof Player player) {
            if (TayzzyronthRemains.isInCraftingMatrix(player)) {
                // 执行掉落逻辑
                float roll = player.m_217043_().m_188501_();
                // A single roll picks the tier: below 0.01 (1%) multiplies by 4096, from 0.01 up
                // to 0.11 (10%) multiplies by 2, and any other roll changes nothing.
                if (roll < 0.01f) { // Rare: MEGA DROP
                        multiplyDrops(player, target, 4096);
                } else if (roll < 0.11f) { // Common: instant 2x
                    multiplyDrops(player, target, 2);
                }
            }

        }
    }

    static void multiplyDrops(Player player, Entity target, int multiplier) {
        // Acts on every item entity that EntityUtil.getEntity returns within 10 of the target,
        // whatever dropped it.
        List<Entity> entities = EntityUtil.getEntity(
            player.m_9236_(),
            target.m_20182_(),
            10.0
        );

        for (Entity e : entities) {
            if (e instanceof ItemEntity itemEntity) {
                ItemStack stack = itemEntity.m_32055_();
                // 防止数量溢出
                long newCount = (long) stack.m_41613_() * multiplier;
                stack.m_41764_((int) Math.min(newCount, Integer.MAX_VALUE));
                itemEntity.m_32045_(stack);
            }
        }
    }

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        // Skipped when the level's f_46443_ flag is set, so the bonus is granted only on the other
        // side.
        if (event.getEntity().m_9236_().f_46443_) return;

        Player player = event.getEntity();

        // 先检测合成矩阵，再检测 curios 装备
        boolean hasRemains = TayzzyronthRemains.isInCraftingMatrix(player);
        if (!hasRemains) {
            hasRemains = ItemUtil.isHasCurios(ACItem.REMAINS_OF_TAYZZYRONTH.get(), player);
        }
        if (hasRemains) {
            ItemStack result = event.getCrafting();
            int original = result.m_41613_();

            // 随机倍数：4096 到 8192（含）
            int multiplier = player.m_217043_().m_216339_(4096, 8192);
            // With 4 items and a multiplier of 5000, the total is 20000 and the bonus holds the
            // other 19996. A result count of 0 gives no bonus.
            int total = original * multiplier;
            int extra = total - original;

            if (extra > 0) {
                // The bonus is a single stack holding the whole extra count, which can be far
                // above the normal stack size. NBT is copied below so that it matches the result.
                ItemStack bonus = new ItemStack(result.m_41720_(), extra);
                // Copy NBT data
                if (result.m_41782_()) {
                    bonus.m_41751_(result.m_41783_().m_6426_());
                }

                // When m_36356_ returns false, the bonus is dropped as an item entity half a block
                // above the player's position.
                if (!player.m_36356_(bonus)) {
                    ItemEntity drop = new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(), bonus);
                    drop.m_32061_();
                    player.m_9236_().m_7967_(drop);
                }
            }
        }
    }
}
