/*
 * Reads an entity's loot table JSON straight from the server's resources to list the items it
 * names and its xp range, and separately forces a loot drop with an experience orb. getEntityLoot
 * and getLootTableXpRange both take the id from m_6095_().m_20677_() and build
 * "loot_tables/<path>.json" in the same namespace. They open that file through the server's
 * resource manager and parse it with Gson. getEntityLoot walks pools and entries and hands nested
 * "children" arrays to the recursive parseNestedEntries. Both catch any exception, log it through
 * the shared LOGGER, and return null or an empty Optional.
 */
package ixvitec.astralrail_cube.util

import com.google.gson.JsonElement

import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Optional
import java.util.stream.Collectors

import kotlin.jvm.JvmStatic

import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerLevel
import net.minecraft.util.GsonHelper
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.ExperienceOrb
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.boss.wither.WitherBoss
import net.minecraft.world.item.Item
import net.minecraft.world.item.Items
import net.minecraft.world.level.GameRules
import net.minecraft.world.level.Level
import net.minecraftforge.registries.ForgeRegistries

import ixvitec.astralrail_cube.util.entity.other.XpRange
import ixvitec.astralrail_cube.util.logger.Logger
import ixvitec.astralrail_cube.util.logger.LoggerFactory

class LootingHelper {
    companion object {
        /**
         * Shared by both JSON readers to log every exception they catch.
         */
        val LOGGER: Logger = LoggerFactory.getLogger(LootingHelper.Companion::class.java)

        // 强制掉落战利品，并按规则在服务端生成经验球
        @JvmStatic
        fun forceDropLoot(living: LivingEntity, level: Level?) {
            // Called on any Level and unconditionally, before the experience check below.
            living.m_6668_(living.m_269291_().m_269364_(living))
            // The orb is spawned only when level is a ServerLevel, m_217046_() is false, and
            // either m_6124_() is true or both m_6149_() and the GameRules.f_46135_ rule are true;
            // a null level fails the is-check.
            if (level is ServerLevel && !living.m_217046_() && (living.m_6124_() || living.m_6149_() && level.m_46469_().m_46207_(GameRules.f_46135_))) {
                ExperienceOrb.m_147082_(level, living.m_20182_(), living.m_213860_())
            }
        }

        /**
         * Returns null when reading or parsing throws, an empty list when the resource is absent,
         * and otherwise the distinct items named by item entries.
         */
        @JvmStatic
        fun getEntityLoot(entity: Entity): MutableList<Item?>? {
            // Only the id is used, so pool rolls, weights, functions and conditions in the JSON
            // never affect the result.
            val lootTableId: ResourceLocation = entity.m_6095_().m_20677_()
            // The !! throws if m_7654_() returns null; this is outside the try, so that exception
            // is not caught here.
            val server = entity.m_9236_().m_7654_()!!
            val resourceManager = server.m_177941_()
            // Example: an id with namespace minecraft and path entities/zombie becomes
            // minecraft:loot_tables/entities/zombie.json.
            try {
                // 获取原始资源句柄
                val resourceLocation: ResourceLocation = ResourceLocation.fromNamespaceAndPath(
                    lootTableId.m_135827_(),
                    "loot_tables/" + lootTableId.m_135815_() + ".json"
                )

                // A missing file gives an empty list rather than null, so callers can tell "no
                // table" from "failed to read".
                val resource = resourceManager.m_213713_(resourceLocation).orElse(null)
                    ?: return java.util.ArrayList()
                // 读取 JSON 文件
                val reader = InputStreamReader(resource.m_215507_())
                val lootTableJson = GsonHelper.m_13859_(reader)
                // 解析 JSON
                val items: MutableList<Item> = ArrayList<Item>()
                // At this level only entries of type minecraft:item that have a name add an item;
                // an item entry without a name is skipped, and any other entry with children is
                // passed on to the recursion.
                if (lootTableJson.has("pools")) {
                    val pools = lootTableJson.getAsJsonArray("pools")
                    for (poolElement in pools) {
                        val pool = poolElement.asJsonObject
                        if (pool.has("entries")) {
                            val entries = pool.getAsJsonArray("entries")
                            for (entryElement in entries) {
                                val entry = entryElement.asJsonObject
                                // 处理直接关联的物品类型
                                if (entry.has("type") && entry.get("type").asString == "minecraft:item") {
                                    if (entry.has("name")) {
                                        val itemId = entry.get("name").asString
                                        // A malformed id throws, and the catch turns that into a
                                        // null result for the whole table.
                                        val itemLocation = ResourceLocation.parse(itemId)
                                        val item = ForgeRegistries.ITEMS.getValue(itemLocation)
                                        // Registry results that are null or Items.f_41852_ are
                                        // dropped, so unknown ids add nothing.
                                        if (item != null && item !== Items.f_41852_) {
                                            items.add(item)
                                        }
                                    }
                                } else if (entry.has("children")) {
                                    val children = entry.getAsJsonArray("children")
                                    val item = this.parseNestedEntries(children)
                                    items.addAll(item)
                                }
                            }
                        }
                    }
                }
                // Items.f_42686_ is appended for a WitherBoss, whatever the table holds.
                if (entity is WitherBoss) {
                    items.add(Items.f_42686_)
                }
                // distinct() removes duplicates across pools and keeps first-seen order, e.g. [a,
                // b, a] becomes [a, b].
                return items.stream().distinct().collect(Collectors.toList())
            } catch (e: Exception) {
                LOGGER.exception(e)
                // Shape errors also end here, for example a pool that is not a JSON object.
                return null
            }
        }

        /**
         * Arrays are walked element by element, objects are treated as entries, and primitives or
         * nulls add nothing. Unlike the top-level loop, an item entry without a name falls through
         * to the children check, and children are followed to any depth. The result is never null
         * and is empty when nothing matches.
         */
        private fun parseNestedEntries(element: JsonElement): MutableList<Item?> {
            val items: MutableList<Item?> = ArrayList<Item?>()
            if (element.isJsonArray) {
                // 递归处理数组中的每个子集
                val children = element.getAsJsonArray()
                for (child in children) {
                    items.addAll(this.parseNestedEntries(child))
                }
            } else if (element.isJsonObject) {
                // 处理单个条目
                val entry = element.asJsonObject
                if (entry.has("type") && entry.get("type").asString == "minecraft:item" && entry.has("name")) {
                    val itemId = entry.get("name").asString
                    val itemLocation = ResourceLocation.parse(itemId)
                    val item = ForgeRegistries.ITEMS.getValue(itemLocation)
                    if (item != null && item !== Items.f_41852_) {
                        items.add(item)
                    }
                } else if (entry.has("children")) {
                    // 递归解析嵌套的 children
                    val children = entry.get("children")
                    items.addAll(this.parseNestedEntries(children))
                }
            }
            return items
        }

        @JvmStatic
        fun getLootTableXpRange(entity: Entity): Optional<XpRange?> {
            val lootTableId: ResourceLocation = entity.m_6095_().m_20677_()
            // Returns empty while m_5776_() is true, before the server lookup is reached.
            if (entity.m_9236_().m_5776_()) {
                return Optional.empty()
            }
            val server = entity.m_9236_().m_7654_()!!
            val resourceManager = server.m_177941_()
            try {
                // 获取原始资源句柄
                val resourceLocation: ResourceLocation = ResourceLocation.fromNamespaceAndPath(
                    lootTableId.m_135827_(),
                    "loot_tables/" + lootTableId.m_135815_() + ".json"
                )

                // A missing table gives an empty Optional, the same result as a failed read.
                val resource = resourceManager.m_213713_(resourceLocation).orElse(null)
                    ?: return Optional.empty()
                // 读取 JSON 文件
                val reader = InputStreamReader(resource.m_215507_())
                val lootTableJson = GsonHelper.m_13859_(reader)
                // Only a top-level xp key is read.
                if (lootTableJson.has("xp")) {
                    val xpElement = lootTableJson.get("xp")
                    if (xpElement.isJsonPrimitive) {
                        // “xp”为单个数值时，最小值与最大值相同
                        val xp: Int = xpElement.asInt
                        // Example: "xp": 5 gives XpRange(5, 5).
                        return Optional.of<XpRange?>(XpRange(xp, xp))
                    } else if (xpElement.isJsonObject) {
                        // “xp”为对象时，读取其中的 min 与 max
                        val xpObj = xpElement.asJsonObject
                        // Example: {"min": 2, "max": 7} gives XpRange(2, 7); the values are passed
                        // as read, with no ordering check between them.
                        val minXp: Int = GsonHelper.m_13927_(xpObj, "min")
                        val maxXp: Int = GsonHelper.m_13927_(xpObj, "max")
                        return Optional.of<XpRange?>(XpRange(minXp, maxXp))
                    }
                }
            } catch (e: Exception) {
                LOGGER.exception(e)
                return Optional.empty()
            }
            // Reached when xp is absent, or is an array or a JSON null.
            return Optional.empty()
        }
    }
}
