/*
 * Reads mob loot data on the server and forces drops. forceDropLoot calls m_6668_ on the entity
 * and, under the conditions it checks, spawns experience orbs. getEntityLoot and
 * getLootTableXpRange both load a "loot_tables/…json" file built from the entity's loot table id
 * out of the server's resource manager and parse it with Gson. The first collects the item entries
 * of every pool, recursing through "children" via parseNestedEntries, and the second reads a
 * top-level "xp" field. Both log any exception caught in their try block and then return null or
 * an empty Optional.
 */
package ixvitec.astralrail_cube.util

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Optional
import java.util.stream.Collectors

import kotlin.jvm.JvmStatic

import net.minecraft.resources.ResourceLocation
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.packs.resources.Resource
import net.minecraft.server.packs.resources.ResourceManager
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
        val LOGGER: Logger = LoggerFactory.getLogger(Companion::class.java)

        @JvmStatic
        fun forceDropLoot(living: LivingEntity, level: Level?) {
            living.m_6668_(living.m_269291_().m_269364_(living))
            // Since && binds tighter than ||, the game rule check guards only the m_6149_ branch,
            // and m_6124_ being true is enough on its own. Nothing spawns outside a ServerLevel or
            // when m_217046_ is true.
            if (level is ServerLevel
                && !living.m_217046_() && (living.m_6124_() || living.m_6149_() && level.m_46469_()
                    .m_46207_(GameRules.f_46135_))) {
                ExperienceOrb.m_147082_(level, living.m_20182_(), living.m_213860_())
            }
        }

        /**
         * 返回生物战利品表中可能掉落的物品列表
         * @param entity 实体
         * @return 实体战利品列表，解析失败时为 null
         */
        @JvmStatic
        fun getEntityLoot(entity: Entity): MutableList<Item?>? {
            val lootTableId: ResourceLocation? = entity.m_6095_().m_20677_()
            // This !! sits outside the try, so a null server reaches the caller as an exception
            // instead of being logged.
            val server: MinecraftServer = entity.m_9236_().m_7654_()!!
            val resourceManager: ResourceManager? = server.m_177941_()
            try {
                // A null lootTableId fails at the !! inside the try and makes the method return
                // null. When m_135815_ gives "a/b", the file looked up is "loot_tables/a/b.json".
                val resourceLocation: ResourceLocation = ResourceLocation.fromNamespaceAndPath(
                    lootTableId!!.m_135827_(),
                    "loot_tables/" + lootTableId.m_135815_() + ".json"
                )
                val resource: Resource? = resourceManager!!.m_213713_(resourceLocation).orElse(null)
                // A missing file returns an empty list, while any exception returns null, so
                // callers can tell the two apart.
                if (resource == null) {
                    return ArrayList<Item?>()
                }
                val lootTableJson: JsonObject? = GsonHelper.m_13859_(
                    InputStreamReader(
                        resource.m_215507_()
                    )
                )
                val items: MutableList<Item?> = ArrayList<Item?>()
                if (lootTableJson!!.has("pools")) {
                    for (poolElement in lootTableJson.getAsJsonArray("pools")) {
                        val pool: JsonObject = poolElement.asJsonObject
                        if (pool.has("entries")) {
                            for (entryElement in pool.getAsJsonArray("entries")) {
                                val entry: JsonObject = entryElement.asJsonObject
                                // Only entries typed "minecraft:item" with a name contribute
                                // directly. An item entry without a name adds nothing and its
                                // children are not visited, while any other entry with "children"
                                // is searched recursively.
                                if (entry.has("type") && entry.get("type").asString == "minecraft:item") {
                                    if (entry.has("name")) {
                                        val itemId: String = entry.get("name").asString
                                        // An id that ResourceLocation.parse rejects throws, which
                                        // aborts the whole scan and returns null. Ids that resolve
                                        // to null or to Items.f_41852_ are dropped.
                                        val itemLocation: ResourceLocation? = ResourceLocation.parse(itemId)
                                        val item: Item? = ForgeRegistries.ITEMS.getValue(itemLocation)
                                        if (item != null && item !== Items.f_41852_) {
                                            items.add(item)
                                        }
                                    }
                                } else if (entry.has("children")) {
                                    val asJsonArray: JsonArray = entry.getAsJsonArray("children")
                                    items.addAll(parseNestedEntries(asJsonArray))
                                }
                            }
                        }
                    }
                }
                if (entity is WitherBoss) {
                    // Items.f_42686_ is added for any WitherBoss, whatever its table lists.
                    items.add(Items.f_42686_)
                }
                // distinct keeps the first occurrence of each item in encounter order, so an item
                // listed in several pools appears once.
                return items.stream().distinct().collect(Collectors.toList())
            } catch (e: Exception) {
                LOGGER.exception(e)
            }
            return null
        }

        /**
         * Arrays are flattened element by element, and objects follow the same item and children
         * rules as the top-level loop. Primitives and JSON null yield an empty list, and recursion
         * depth follows the nesting of the file.
         */
        private fun parseNestedEntries(element: JsonElement): MutableList<Item?> {
            val items: MutableList<Item?> = ArrayList<Item?>()
            if (element.isJsonArray) {
                for (child in element.getAsJsonArray()) {
                    items.addAll(parseNestedEntries(child))
                }
            } else if (element.isJsonObject) {
                val entry: JsonObject = element.getAsJsonObject()
                if (entry.has("type") && entry.get("type").asString == "minecraft:item" && entry.has("name")) {
                    val itemId: String = entry.get("name").asString
                    val itemLocation: ResourceLocation? = ResourceLocation.parse(itemId)
                    val item: Item? = ForgeRegistries.ITEMS.getValue(itemLocation)
                    if (item != null && item !== Items.f_41852_) {
                        items.add(item)
                    }
                } else if (entry.has("children")) {
                    val element: JsonElement = entry.get("children")
                    items.addAll(parseNestedEntries(element))
                }
            }
            return items
        }

        /**
         * 返回 entity 上可能掉落的经验值范围
         * 解析生物的战利品表文件，尝试获取结构 "xp": { "min": x, "max": y } 或 "xp": x
         */
        @JvmStatic
        fun getLootTableXpRange(entity: Entity): Optional<XpRange?> {
            val lootTableId: ResourceLocation? = entity.m_6095_().m_20677_()
            // When m_5776_ is true, the method returns empty before touching the server or its
            // resources.
            if (entity.m_9236_().m_5776_()) {
                return Optional.empty<XpRange?>()
            }
            val server: MinecraftServer = entity.m_9236_().m_7654_()!!
            val resourceManager: ResourceManager? = server.m_177941_()
            try {
                val resourceLocation: ResourceLocation = ResourceLocation.fromNamespaceAndPath(
                    lootTableId!!.m_135827_(),
                    "loot_tables/" + lootTableId.m_135815_() + ".json"
                )
                val resource: Resource? = resourceManager!!.m_213713_(resourceLocation).orElse(null)
                if (resource == null) {
                    return Optional.empty<XpRange?>()
                }
                val lootTableJson: JsonObject? = GsonHelper.m_13859_(
                    InputStreamReader(
                        resource.m_215507_()
                    )
                )
                if (lootTableJson!!.has("xp")) {
                    val xpElement: JsonElement = lootTableJson.get("xp")

                    // A number such as 5 becomes XpRange(5, 5). A non-numeric primitive makes
                    // asInt throw, which is logged and gives empty.
                    if (xpElement.isJsonPrimitive) {
                        val xp: Int = xpElement.asInt
                        return Optional.of<XpRange?>(XpRange(xp, xp))
                    } else if (xpElement.isJsonObject) {
                        val xpObj: JsonObject = xpElement.getAsJsonObject()
                        // Any exception from reading min or max is caught below and returns empty,
                        // and min is not checked against max.
                        val min: Int = GsonHelper.m_13927_(xpObj, "min")
                        val max: Int = GsonHelper.m_13927_(xpObj, "max")
                        return Optional.of<XpRange?>(XpRange(min, max))
                    }
                }
            } catch (e: Exception) {
                LOGGER.exception(e)
            }
            // An "xp" value that is neither primitive nor object, or no "xp" at all, also ends
            // here.
            return Optional.empty<XpRange?>()
        }
    }
}
