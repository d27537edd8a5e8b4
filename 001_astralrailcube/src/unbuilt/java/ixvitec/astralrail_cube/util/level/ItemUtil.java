/*
 * Item helpers: two Forge event handlers cancel hurt and attack events for an entity that
 * isSwordBlocking reports as blocking, and the other static checks test inventories, spell
 * containers, the scroll item and curio slots. A casket stack keeps other stacks as a list of
 * compound tags under the "StoredItems" key. creativeCasket fills a casket through storeItem, and
 * getItemByCasket reads the same list back, so both depend on that key and entry format. The class
 * keeps no state of its own.
 */
package ixvitec.astralrail_cube.util.level;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ixvitec.astralrail_cube.common.api.item.ISwordBlockItem;
import ixvitec.astralrail_cube.common.register.ACItem;
import ixvitec.astralrail_cube.common.spell.BaseAbstractSpell;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ItemUtil {
    /**
     * True only when the item of the m_21211_ stack is an ISwordBlockItem and m_6117_ also returns
     * true; an entity whose m_21211_ item is such a sword while m_6117_ is false is not treated as
     * blocking.
     */
    public static boolean isSwordBlocking(LivingEntity entity) {
        return entity.m_21211_().m_41720_() instanceof ISwordBlockItem && entity.m_6117_();
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Both handlers use the same check, so damage for a blocking entity is stopped at either
        // event.
        if (isSwordBlocking(event.getEntity())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        if (isSwordBlocking(event.getEntity())) event.setCanceled(true);
    }

    /**
     * 判断玩家是否拥有某个物品
     *
     * @param item   物品对象
     * @param entity 实体对象
     * @return 是否拥有某个物品
     */
    public static boolean isHasItem(Item item, LivingEntity entity) {
        // Non-player entities always give false; for a player, a null f_35974_ list gives false,
        // otherwise true when any stack in it matches item through m_150930_.
        if (entity instanceof Player player) {
            return player.m_150109_().f_35974_ != null
                    && player.m_150109_().f_35974_.stream().anyMatch(stack -> stack.m_150930_(item));
        }
        return false;
    }

    /**
     * 判断法术是否是AC法术
     *
     * @param stack 物品对象
     * @return 是否是AC法术
     */
    public static boolean isACSpell(ItemStack stack) {
        // Guards run in order (null or m_41619_ stack, a stack that is not a spell container, a
        // null or empty container), and each returns false before any spell is read.
        if (stack == null || stack.m_41619_()) return false;
        if (!ISpellContainer.isSpellContainer(stack)) return false;
        ISpellContainer container = ISpellContainer.get(stack);
        if (container == null || container.isEmpty()) return false;

        // Only the spell at index 0 decides the result, so a container whose first spell is not a
        // BaseAbstractSpell returns false whatever follows it.
        if (container.getActiveSpellCount() > 0) {
            SpellData spellData = container.getSpellAtIndex(0);
            AbstractSpell spell = spellData.getSpell();
            return spell instanceof BaseAbstractSpell;
        }
        return false;
    }

    /**
     * 判断是否是魔法卷轴物品
     *
     * @param item 物品对象
     * @return 是否是魔法卷轴物品
     */
    public static boolean isSpellBook(Item item) {
        // Identity comparison against the registered SCROLL item; any other item gives false.
        return item == ItemRegistry.SCROLL.get();
    }

    /**
     * 创造忆匣
     *
     * @param serverLevel    服务器世界
     * @param pos            位置向量
     * @param storedItemStag 存储物品
     */
    public static void creativeCasket(ServerLevel serverLevel, Vec3 pos, Item... storedItemStag) {
        // Null entries are skipped; each other item goes into casketStack through storeItem as a
        // stack of one, the default count of the ItemStack(Item) constructor.
        ItemStack casketStack = new ItemStack(ACItem.CASKET_OF_REMEMBRANCE.get());
        for (Item item : storedItemStag) {
            if (item == null) continue;
            storeItem(casketStack, new ItemStack(item));

            ItemEntity itemEntity = new ItemEntity(serverLevel, pos.f_82479_, pos.f_82480_, pos.f_82481_, casketStack);
            itemEntity.m_32061_();
            // forceAddEntity is used instead of the level's normal add, so the entity goes
            // straight into the server level's entity storage.
            LevelUtil.forceAddEntity(itemEntity, serverLevel);
        }
    }

    /**
     * Returns a new list, empty when m_41782_ is false; otherwise one stack per "StoredItems"
     * entry, in stored order, rebuilt with ItemStack.m_41712_.
     */
    public static List<ItemStack> getItemByCasket(ItemStack casketStack) {
        List<ItemStack> itemStackList = new ArrayList<>();
        if (!casketStack.m_41782_()) return itemStackList;
        ListTag items = casketStack.m_41783_().m_128437_("StoredItems", 10);
        for (int i = 0; i < items.size(); i++) {
            itemStackList.add(ItemStack.m_41712_(items.m_128728_(i)));
        }
        return itemStackList;
    }

    /**
     * Merges toStore into matching entries first, then appends what remains as a new entry.
     * Returns true once everything is placed, and false for an m_41619_ input or when a remainder
     * is left and the list is full. toStore is shrunk as it merges, so callers see what is left.
     */
    public static boolean storeItem(ItemStack casketStack, ItemStack toStore) {
        if (toStore.m_41619_()) return false;

        CompoundTag tag = casketStack.m_41784_();
        ListTag items = tag.m_128437_("StoredItems", 10);

        for (int i = 0; i < items.size(); i++) {
            CompoundTag itemTag = items.m_128728_(i);
            ItemStack existing = ItemStack.m_41712_(itemTag);

            if (ItemStack.m_150942_(existing, toStore)) {
                // The sum is taken in long and clamped to Integer.MAX_VALUE so counts never wrap:
                // existing 2147483600 plus 100 gives newCount 2147483647 and added 47, leaving 53
                // in toStore.
                long total = (long) existing.m_41613_() + toStore.m_41613_();
                int newCount = (int) Math.min(total, Integer.MAX_VALUE);
                int added = newCount - existing.m_41613_();

                existing.m_41764_(newCount);
                // The list holds serialized copies, so the changed stack must be written back into
                // slot i for the merge to persist.
                items.set(i, existing.m_41739_(new CompoundTag()));

                toStore.m_41774_(added);
                if (toStore.m_41619_()) {
                    // The list is put back under "StoredItems" before every true return, so its
                    // changes end up in the casket's tag.
                    tag.m_128365_("StoredItems", items);
                    return true;
                }
            }
        }

        // At most 243 entries are kept; a remainder that fits no existing entry once that cap is
        // reached stays in toStore, and false is returned.
        if (items.size() < 243) {
            items.add(toStore.m_41739_(new CompoundTag()));
            tag.m_128365_("StoredItems", items);
            return true;
        }

        return false;
    }

    /**
     * 判断玩家是否装备某个物品
     *
     * @param item   物品对象
     * @param player 玩家
     * @return 是否已装备
     */
    public static boolean isHasCurios(Item item, Player player) {
        // Searches the player's curio slots through the Curios helper and is true when any stack
        // there matches item through m_150930_.
        return CuriosApi.getCuriosHelper().findFirstCurio(player, stack -> stack.m_150930_(item)).isPresent();
    }
}
