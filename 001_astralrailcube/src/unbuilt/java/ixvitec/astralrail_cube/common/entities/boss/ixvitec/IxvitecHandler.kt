/*
 * Boss attack routines for Ixvitec, kept in a stateless object whose functions each take the boss
 * and act on its current target or on living entities within a radius. Most attacks read the
 * target, return early when it is null or dead, then deal damage through EntityActuallyHurt with a
 * ForceDamageSource, zero the victims' motion, and add particles, sounds or spawned projectiles.
 * wardenAttack only stores a remaining count, target, damage and start tick on the boss, while
 * performWardenAttackSegment carries out one segment given its index. finalSkill hits every
 * non-exempt living entity in range and then resets the boss's cube timers and rotation.
 */
package ixvitec.astralrail_cube.common.entities.boss.ixvitec

import io.redspace.ironsspellbooks.capabilities.magic.MagicManager

import java.util.Optional

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

import net.minecraft.core.BlockPos
import net.minecraft.core.particles.ParticleTypes
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.sounds.SoundEvents
import net.minecraft.sounds.SoundSource
import net.minecraft.util.Mth
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.boss.enderdragon.EnderDragon
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.projectile.Arrow
import net.minecraft.world.entity.projectile.WitherSkull
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.Vec3

import ixvitec.astralrail_cube.common.entities.spell.AmberHammerEntity
import ixvitec.astralrail_cube.common.register.ACSounds
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt
import ixvitec.astralrail_cube.util.entity.EntityUtil
import ixvitec.astralrail_cube.util.entity.hook.ArrowEntityHook
import ixvitec.astralrail_cube.util.entity.mobeffect.EffectUtil
import ixvitec.astralrail_cube.util.entity.ms.EntityASMUtil
import ixvitec.astralrail_cube.util.entity.other.EntityDataInjector
import ixvitec.astralrail_cube.util.entity.other.ForceDamageSource
import ixvitec.astralrail_cube.util.entity.other.OrderHelper
import ixvitec.astralrail_cube.util.level.LevelUtil
import ixvitec.astralrail_cube.util.math.MathUtils
import ixvitec.astralrail_cube.util.time.TimeTool

/**
 * Holds no fields, so every piece of state lives on the Ixvitec instance, on the affected entities
 * or in their persistent data.
 */
object IxvitecHandler {
    /**
     * 最终技能
     * @param baseDamageValue 基础伤害值
     * @param range 范围
     */
    fun finalSkill(ixvitec: Ixvitec, baseDamageValue: Float, range: Int) {
        // Only LivingEntity results are handled; entities that EntityUtil.isSafeEntity reports for
        // this boss are skipped before anything is changed.
        for (entity in EntityUtil.getEntity(ixvitec.level(), ixvitec.position(), range.toDouble())) {
            if (entity is LivingEntity) {
                if (EntityUtil.isSafeEntity(entity, ixvitec)) {
                    continue
                }
                // Motion is zeroed several times in one pass: before damage, after addDelta, again
                // for players, and at the end of each entity's handling.
                EntityUtil.forceSetDeltaMovement(entity, Vec3.ZERO)
                // The tiers are separate ifs, so they add up. Example: base 50 with health and max
                // health 2000 gives 50+20+20=90, the >100 tier adds 10+20=30, and the >=1000 tier
                // adds 20+20+20+hurtTime·3.1415926, which is 60 when hurtTime is 0, for 180 in
                // total.
                var damageValue = baseDamageValue + entity.health * 0.01f + entity.maxHealth * 0.01f
                if (entity.health > 100) {
                    damageValue += (10 + entity.health * 0.01f).toFloat()
                }
                if (entity.health >= 1000) {
                    damageValue += (20 + entity.health * 0.01f + entity.maxHealth * 0.01f + entity.hurtTime * 3.1415926).toFloat()
                }
                if (entity.health >= 10000) {
                    // Adds a further 1.618 times one percent of the health value read from the
                    // synched DATA_HEALTH_ID entry.
                    damageValue += 100 + entity.health * 0.01f + entity.maxHealth * 0.01f + ((entity.entityData[LivingEntity.DATA_HEALTH_ID] * 0.01f) * 1.618f)
                }
                EntityUtil.forceSetDeltaMovement(entity, Vec3.ZERO)
                if (entity.getAttribute(Attributes.MAX_HEALTH) != null) {
                    // Every modifier is removed whatever the base value is; the base is rewritten
                    // only when it exceeds 20.
                    var maxHealth = entity.getAttribute(Attributes.MAX_HEALTH)!!.baseValue
                    // A snapshot is iterated, so removeModifier does not alter the collection
                    // being looped over.
                    val modifiers = ArrayList(
                        entity.getAttribute(Attributes.MAX_HEALTH)!!.modifiers
                    )
                    for (modifier in modifiers) {
                        entity.getAttribute(Attributes.MAX_HEALTH)!!.removeModifier(modifier)
                    }
                    if (maxHealth > 20) {
                        var shouldRemove = 1.0f
                        if (maxHealth > 500) {
                            maxHealth += (20 + ixvitec.random.nextIntBetweenInclusive(
                                2,
                                42
                            ) * 0.89f).toDouble()
                        }
                        if (maxHealth > 10000) {
                            maxHealth += (100 + MathUtils.getRandomIntInRange(
                                2,
                                32
                            ) * 0.712)
                        }
                        entity.getAttribute(Attributes.MAX_HEALTH)!!.baseValue = maxHealth - shouldRemove
                    }
                }
                //强力攻击
                EntityActuallyHurt.getInstance(ixvitec, entity)
                    .actuallyHurt(ForceDamageSource(damageValue))
                // Passes the negated 72% of the computed damage, for example -129.6 when
                // damageValue is 180.
                EntityASMUtil.addDelta(entity, (-(damageValue * 0.72f)).toDouble())
                EntityUtil.forceSetDeltaMovement(entity, Vec3.ZERO)
                // 凋零
                EffectUtil.forceAddedEffect(
                    entity,
                    EffectUtil.createEffect(MobEffects.WITHER, TimeTool.Both.getSecondTime(24), 124)
                )
                // 虚弱
                EffectUtil.forceAddedEffect(
                    entity, EffectUtil.createEffect(
                        MobEffects.WEAKNESS,
                        TimeTool.Both.getSecondTime(20),
                        100
                    )
                )
                // 饥饿
                EffectUtil.forceAddedEffect(
                    entity,
                    EffectUtil.createEffect(MobEffects.HUNGER, TimeTool.Both.getSecondTime(15), 24, false)
                )
                //移除所有增益效果
                for (effect in ArrayList(entity.activeEffectsMap.keys)) {
                    // Iterates a copy of the key set because forceRemoveEffect changes the active
                    // effects map.
                    if (effect.isBeneficial) {
                        EffectUtil.forceRemoveEffect(entity, effect)
                    }
                }
                //末影龙：重置死亡计时
                if (entity is EnderDragon) {
                    // The death timer and hurt delay are reset only while the dragon is not
                    // already dead or dying.
                    if (!entity.isDeadOrDying) {
                        entity.dragonDeathTime = 0
                        EntityUtil.noHurtDelay(entity)
                    }
                }
                //破坏装备
                if (entity is Mob) {
                    if (entity.armorItems != null) {
                        for (stack in entity.armorSlots) {
                            // Damageable armor drops to one point short of breaking, e.g.
                            // maxDamage 240 becomes damage 239, but only on ticks where the mob's
                            // tickCount is even.
                            if (stack.isDamageableItem) {
                                val maxDamage = stack.maxDamage
                                val curDamage = stack.damageValue
                                if (curDamage < maxDamage - 1) {
                                    if (entity.tickCount % 2 == 0) {
                                        stack.damageValue = maxDamage - 1
                                    }
                                }
                            }
                        }
                    }
                }
                // Players also get all main, armor and offhand stacks put on a one second cooldown
                // and near-broken, the inventory menu synced, any item in use released, and
                // OrderHelper.setStopUpdateData applied for four seconds.
                if (entity is ServerPlayer) {
                    entity.onUpdateAbilities()
                    EntityUtil.forceSetDeltaMovement(entity, Vec3.ZERO)
                    //设定所有物品到最后一秒 CD
                    for (stack in entity.inventory.items) {
                        damageToLastDurability(entity, stack)
                    }
                    for (stack in entity.inventory.armor) {
                        damageToLastDurability(entity, stack)
                    }
                    for (stack in entity.inventory.offhand) {
                        damageToLastDurability(entity, stack)
                    }
                    //打断法术
                    entity.inventoryMenu.broadcastChanges()
                    if (entity.isUsingItem) {
                        entity.releaseUsingItem()
                    }
                    OrderHelper.setStopUpdateData(entity, TimeTool.Both.getSecondTime(4))
                }
                EntityUtil.forceSetDeltaMovement(entity, Vec3.ZERO)
            }
        }
        // Cube timers and rotation are reset after the loop, even when no entity was hit.
        ixvitec.setFinalSkillCubeMaxTicks(100)
        ixvitec.setFinalSkillCubeTicks(100)
        ixvitec.cubeRotX = 0f
        ixvitec.cubeRotY = 0f
    }

    //设定所有物品到最后一秒 CD
    private fun damageToLastDurability(player: ServerPlayer, stack: ItemStack) {
        // Empty stacks return before a cooldown is added.
        if (stack.isEmpty) {
            return
        }
        // The cooldown is keyed by item type, so every stack of that item is blocked, including
        // items that cannot take damage.
        player.cooldowns.addCooldown(stack.item, TimeTool.Both.getSecondTime(1))
        if (!stack.isDamageableItem) return
        val maxDamage = stack.maxDamage
        val curDamage = stack.damageValue
        if (curDamage < maxDamage - 1) {
            // Same even-tick rule as mob armor; the break sound plays only when the durability was
            // actually changed.
            if (player.tickCount % 2 == 0) {
                stack.damageValue = maxDamage - 1
                player.playNotifySound(SoundEvents.ITEM_BREAK, SoundSource.PLAYERS, 0.8f, 1.5f)
            }
        }
    }

    /**
     * Meb 攻击
     */
    fun performMebAttack(ixvitec: Ixvitec, baseDamage: Float) {
        val target = ixvitec.getTarget()
        if (target == null || !target.isAlive) {
            return
        }
        // Stores on the target a three second duration, a level drawn from 4 to 12 inclusive, and
        // the boss's UUID as the source.
        EntityDataInjector.setMebTime(target, TimeTool.Both.getSecondTime(3))
        EntityDataInjector.setMebLevel(target, ixvitec.random.nextIntBetweenInclusive(4, 12))
        EntityDataInjector.setMebSource(target, Optional.of(ixvitec.uuid))
        val GOLDEN_RATIO = (1 + sqrt(5.0)) / 2
        val randomFactor = ixvitec.random.nextDouble()
        // Damage is base times the golden ratio times a random factor from nextDouble. Example:
        // base 10 with factor 0.5 gives about 8.09; the result stays below about 16.18.
        val goldenDamage = (baseDamage * GOLDEN_RATIO * randomFactor).toFloat()
        EntityDataInjector.setMebDamage(target, goldenDamage)
    }

    /**
     * 扫击攻击 - 根据目标当前生命值增加伤害
     */
    fun sweepAttack(
        ixvitec: Ixvitec, damageValue: Float
    ) {
        val target = ixvitec.getTarget()
        if (target == null || !target.isAlive) {
            return
        }
        // 计算距离
        val distanceSq: Double = EntityUtil.distanceToEntityWithHitboxes(ixvitec, target)
        // Returns when the value from distanceToEntityWithHitboxes exceeds 5.2, so nothing is
        // shown or hurt.
        if (distanceSq > 5.2) {
            return
        }
        // 粒子效果
        val level = ixvitec.level()
        val actuallyHurt = EntityActuallyHurt.getInstance(ixvitec, target)
        // The yaw in degrees becomes a horizontal facing vector: yaw 0 gives (0, 1) along +Z and
        // yaw 90 gives (-1, 0). The sweep particle is placed one block ahead at half height.
        val viewVecX: Double = -Mth.sin(ixvitec.yRot * (PI.toFloat() / 180f)).toDouble()
        val viewVecZ: Double = Mth.cos(ixvitec.yRot * (PI.toFloat() / 180f)).toDouble()
        if (level is ServerLevel) {
            level.sendParticles(
                ParticleTypes.SWEEP_ATTACK,
                ixvitec.x + viewVecX,
                ixvitec.getY(0.5),
                ixvitec.z + viewVecZ,
                0,
                viewVecX,
                0.0,
                viewVecZ,
                0.0
            )
        }

        // 目标周围每有一个实体，就对目标造成一次伤害
        for (entity in EntityUtil.getEntity(level, target.position(), 5.0)) {
            if (entity === ixvitec) continue
            if (entity is Player) {
                if (entity.isCreative) {
                    continue
                }
            }
            // Example with base 10 and a target at health and max health 200000: 10+200+200=410,
            // the >114514 branch adds 100000 and the >1000 branch adds 200, so each hit deals
            // 100610.
            var damage: Float = damageValue + target.health * 0.001f + target.maxHealth * 0.001f
            // 血量大于 114514 时
            if (target.health > 114514) {
                damage += target.health * 0.5f
            }
            if (target.health > 1000) {
                damage += target.health * 0.001f
            }
            // Every hit goes to the target, not to the looped entity; only the boss and creative
            // players are left out of the count.
            actuallyHurt.actuallyHurt(ForceDamageSource(damage, 0.0f))
        }
    }

    fun ixvitecArrowAttack(ixvitec: Ixvitec, damageValue: Float) {
        val target = ixvitec.getTarget()
        if (target == null || !target.isAlive) {
            return
        }
        // 尝试向目标发射箭矢
        // 距离目标检测
        val distanceSq: Double = EntityUtil.distanceToEntityWithHitboxes(ixvitec, target)
        if (distanceSq > 5.2) {
            return
        }
        // create can return null, in which case nothing is fired.
        val arrow = EntityType.ARROW.create(ixvitec.level()) as Arrow?
        if (arrow != null) {
            // The arrow starts at the boss's eye height, ignores block collision, and is flagged
            // through ArrowEntityHook before launch.
            arrow.setPos(
                ixvitec.x, ixvitec.y + ixvitec.eyeHeight, ixvitec.z
            )
            arrow.setOwner(ixvitec)
            arrow.setNoPhysics(true)
            arrow.baseDamage = damageValue.toDouble()
            ArrowEntityHook.setIxvitecArrow(arrow, true)
            // Fired along the boss's current pitch and yaw with speed argument 172 and inaccuracy
            // 1, not aimed at the target's position.
            arrow.shootFromRotation(
                ixvitec, ixvitec.xRot, ixvitec.yRot, 0f, 172f, 1f
            )
            ixvitec.level().addFreshEntity(arrow)
        }
    }

    fun teleport(ixvitec: Ixvitec) {
        val target = ixvitec.getTarget()
        if (target == null || !target.isAlive) {
            return
        }
        // 传送至目标位置
        EntityUtil.forceSetPos(ixvitec, target.position())
        ixvitec.playSound(SoundEvents.ENDERMAN_TELEPORT)
        target.deltaMovement.add(Vec3(0.0, -1.0, 0.0))

        // Both setBlock calls use flag 0, so neither sends neighbor updates or a client change;
        // the block at the target's position ends up as air.
        ixvitec.level().setBlock(target.blockPosition(), Blocks.COBWEB.defaultBlockState(), 0)

        ixvitec.level().setBlock(target.blockPosition(), Blocks.AIR.defaultBlockState(), 0)
    }

    fun rangeAttack(ixvitec: Ixvitec, damageValue: Float) {
        val target = ixvitec.getTarget()
        if (target == null || !target.isAlive) {
            return
        }
        val distanceSq: Double = EntityUtil.distanceToEntityWithHitboxes(ixvitec, target)
        // This gate is 520, far wider than the 5.2 used by the melee and arrow attacks.
        if (distanceSq > 520) {
            return
        }
        //在塞丽雅上方10格生成琥珀锤
        val hammerEntity = AmberHammerEntity(ixvitec.level(), ixvitec, target, damageValue)
        ixvitec.playSound(ACSounds.BELL.get())
        EntityUtil.forceSetPos(hammerEntity, ixvitec.position().add(0.0, 10.0, 0.0))
        LevelUtil.forceAddEntity(hammerEntity, ixvitec.level())
    }

    /**
     * Same as the two-argument overload, except that isStopMovement is set on the hammer before it
     * is added.
     */
    fun rangeAttack(ixvitec: Ixvitec, damageValue: Float, isStopMovement: Boolean) {
        val target = ixvitec.getTarget()
        if (target == null || !target.isAlive) {
            return
        }
        val distanceSq: Double = EntityUtil.distanceToEntityWithHitboxes(ixvitec, target)
        if (distanceSq > 520) {
            return
        }
        //在塞丽雅上方10格生成琥珀锤
        val hammerEntity = AmberHammerEntity(ixvitec.level(), ixvitec, target, damageValue)
        hammerEntity.isStopMovement = isStopMovement
        ixvitec.playSound(ACSounds.BELL.get())
        EntityUtil.forceSetPos(hammerEntity, ixvitec.position().add(0.0, 10.0, 0.0))
        LevelUtil.forceAddEntity(hammerEntity, ixvitec.level())
    }

    // 凋零之首 x8
    fun witherSkullAttack(ixvitec: Ixvitec, isDangerous: Boolean) {
        // 仅服务端生效
        if (ixvitec.level().isClientSide) return

        val target = ixvitec.target
        if (target == null || !target.isAlive) return

        val level = ixvitec.level()
        // 在塞丽雅附近一口气生成8个凋零之首
        val seraPos = ixvitec.position()
        val yRot = ixvitec.yRot
        // (-sin, 0, cos) of the yaw in radians is the horizontal direction the boss faces, and the
        // base point sits 2.5 blocks along it at eye height minus 0.5.
        val rad = Math.toRadians(yRot.toDouble())
        // 水平朝向
        val backDir = Vec3(-Math.sin(rad), 0.0, Math.cos(rad))
        // 基准点（沿朝向2.5格）
        val backBase = seraPos.add(backDir.x * 2.5, ixvitec.eyeHeight - 0.5, backDir.z * 2.5)
        // 横向方向
        val rightVec = Vec3(Math.cos(rad), 0.0, Math.sin(rad))

        for (i in 0 until 8) {
            // 均匀分布在弧形区域
            val angleOffset = (i - 3.5) * 0.25 // 从-0.875 到 0.875 弧度的分布
            val cos = cos(angleOffset)
            val sin = sin(angleOffset)
            // 在左右方向和前后方向上的偏移量
            var spawnOffset = backDir.scale(-cos * 1.5).add(rightVec.scale(sin * 1.5))
            // 添加一些高度变化
            spawnOffset = spawnOffset.add(0.0, if (i % 2 == 0) 0.3 else -0.2, 0.0)

            val spawnPos = backBase.add(spawnOffset)
            // Created with zero acceleration; its motion is set from the stored speed below.
            val skull = WitherSkull(level, ixvitec, 0.0, 0.0, 0.0)
            skull.setOwner(ixvitec)
            skull.setDangerous(isDangerous)

            // 标记为塞丽雅发射的凋零之首，仅用于本攻击的追踪逻辑
            val data = skull.persistentData
            // These persistent data keys mark the skull, record the target's UUID, a 160 tick
            // lifetime, an age counter starting at 0 and a speed.
            data.putBoolean("isIxvitecSkull", true)
            data.putUUID("ACTrackTarget", target.uuid)

            // 初始化寿命/阶段
            data.putInt("ACMaxLife", 160) // 寿命（8秒）
            data.putInt("ACLife", 0)
            // 随机化速度，产生明显错位
            val speed = 0.7 + level.random.nextDouble() * 0.3
            data.putDouble("ACSpeed", speed)

            // 在计算出的位置生成
            EntityUtil.forceSetPos(skull, spawnPos)

            // 查找玩家的中点作为初始目标方向
            val toTarget = target.position().add(0.0, target.eyeHeight * 0.5, 0.0).subtract(spawnPos).normalize()
            skull.deltaMovement = toTarget.scale(data.getDouble("ACSpeed"))

            level.addFreshEntity(skull)
        }
    }

    // Warden 攻击序列
    fun wardenAttack(ixvitec: Ixvitec, damageValue: Float) {
        val target = ixvitec.target ?: return
        if (!target.isAlive || ixvitec.level().isClientSide) return

        // 如果正在进行 Warden 攻击，则忽略后续输入
        if (ixvitec.wardenAttackRemaining > 0) return

        // 初始化 8 段序列
        ixvitec.wardenAttackRemaining = 7
        ixvitec.wardenAttackTarget = target
        ixvitec.wardenAttackDamage = damageValue
        ixvitec.nextWardenAttackTick = ixvitec.tickCount
    }

    // 范围攻击：对目标周围的实体造成伤害
    fun range(ixvitec: Ixvitec) {
        val target = ixvitec.target ?: return
        if (!target.isAlive) return
        if (ixvitec.level().isClientSide) return

        // 对目标5格范围内的所有实体造成伤害
        val entities = EntityUtil.getEntity(ixvitec.level(), target.position(), 5.0)
        for (entity in entities) {
            if (entity is LivingEntity && !EntityUtil.isSafeEntity(entity, ixvitec)) {
                val actuallyHurt = EntityActuallyHurt.getInstance(ixvitec, entity)
                // Each entity takes 14.2 plus twice a roll from 21 to 42, so 56.2 to 98.2 per hit.
                actuallyHurt.actuallyHurt(ForceDamageSource(14.2f + ixvitec.random.nextIntBetweenInclusive(21, 42) * 2f, 0.25f))
                EntityUtil.forceSetDeltaMovement(entity, Vec3.ZERO)
                // 播放音效表示攻击
                LevelUtil.playSound(
                    ixvitec.level(),
                    entity.blockPosition(),
                    SoundEvents.GENERIC_HURT,
                    1F,
                    1F
                )
            }
        }
    }

    fun performWardenAttackSegment(
        attacker: LivingEntity,
        target: LivingEntity?,
        damageValue: Float,
        segmentIndex: Int
    ) {

        // Returns on the client, or when the target is null or dead, before any particle or
        // damage.
        if (target == null || !target.isAlive || attacker.level().isClientSide) return

        val level = attacker.level()
        val targetPos = target.position()

        // 随机化攻击方向，避免固定从上方落下
        val baseAngle = (segmentIndex / 8.0) * Math.PI * 2.0
        val randomAngleOffset = (attacker.random.nextDouble() - 0.5) * 0.8 // 随机扰动
        val finalAngle = baseAngle + randomAngleOffset

        // 在攻击方式上也进行随机化
        val radius = 4.0 + (segmentIndex % 3) * 1.5 + attacker.random.nextDouble()
        val baseHeight = if (segmentIndex <= 3) 8.0 else 4.0 // 前几次在高空，后面在低空
        var height = baseHeight + attacker.random.nextDouble() * 4.0

        val offsetX = cos(finalAngle) * radius
        val offsetZ = sin(finalAngle) * radius
        var spawnPos = targetPos.add(offsetX, height, offsetZ)

        // 确保生成位置在空气中
        while (!level.isEmptyBlock(BlockPos(spawnPos.x.toInt(), spawnPos.y.toInt(), spawnPos.z.toInt())) && height < 20.0) {
            height += 1.0
            spawnPos = targetPos.add(offsetX, height, offsetZ)
        }

        // 创建从生成点指向目标的粒子轨迹
        val toTarget = targetPos.subtract(spawnPos).normalize()
        val distance = spawnPos.distanceTo(targetPos)
        var d = 0.0
        // One particle point every 0.3 blocks, so a 10 block path draws about 34 points, with one
        // particle each for indices up to 3 and two each after that.
        while (d < distance) {
            val particlePos = spawnPos.add(toTarget.scale(d))
            val count = if (segmentIndex <= 3) 1 else 2
            MagicManager.spawnParticles(
                level, ParticleTypes.SCULK_SOUL,
                particlePos.x, particlePos.y, particlePos.z,
                count, 0.01, 0.01, 0.01, 0.0, false
            )
            d += 0.3
        }

        // 到达目标的爆炸效果（随段递增）
        val explosionCount = 6 + segmentIndex * 2
        MagicManager.spawnParticles(
            level, ParticleTypes.SCULK_SOUL,
            target.x, target.y + target.eyeHeight * 0.5, target.z,
            explosionCount, 0.4 + segmentIndex * 0.1, 0.4 + segmentIndex * 0.1, 0.4 + segmentIndex * 0.1, 0.05, false
        )

        // 第1段与第7段在生成点追加粒子
        if (segmentIndex == 1 || segmentIndex == 7) {
            MagicManager.spawnParticles(
                level, ParticleTypes.BUBBLE_POP,
                spawnPos.x, spawnPos.y, spawnPos.z,
                5, 0.2, 0.2, 0.2, 0.1, false
            )
        }

        // 脉冲伤害（越往后伤害略增）
        val finalDamage = damageValue * (0.80f + segmentIndex * 0.10f)
        EntityUtil.forceSetDeltaMovement(target, Vec3.ZERO)
        val actuallyHurt = EntityActuallyHurt.getInstance(attacker, target)

        actuallyHurt.actuallyHurt(ForceDamageSource(finalDamage, 0.15f))

        // 逐段提升音调，给节奏感
        val pitch = 0.6f + segmentIndex * 0.05f
        attacker.playSound(
            SoundEvents.WARDEN_SONIC_BOOM,
            3F,
            pitch
        )
    }

    // 暴击
    fun crit(ixvitec: Ixvitec, damageValue: Float) {
        val target = ixvitec.target ?: return
        if (!target.isAlive) return

        // 基础伤害加上目标当前与最大生命值的千分之一
        val values = damageValue + target.health * 0.001f + target.maxHealth * 0.001f
        val actuallyHurt = EntityActuallyHurt.getInstance(ixvitec, target)
        actuallyHurt.actuallyHurt(ForceDamageSource(values))
        // 播放音效表示暴击
        target.playSound(
            SoundEvents.PLAYER_ATTACK_CRIT,
        )
    }
}
