// Stand-in for Minecraft's net.minecraft.world.item.ItemStack (not the real game): an item, a count and an NBT tag (damage lives in the tag's "Damage").
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    /** EMPTY. */
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public ItemStack(ItemLike item, int count, @Nullable CompoundTag tag) {
        this(item, count);
        this.tag = tag;
    }

    /** isEmpty(). */
    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    public boolean isEmpty() {
        return m_41619_();
    }

    /** getItem(): the empty stack reports AIR. */
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public Item getItem() {
        return m_41720_();
    }

    /** is(item). */
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    /** is(tag): no item tags are loaded in this stand-in, so nothing matches. */
    public boolean m_204117_(TagKey<Item> tagKey) {
        return false;
    }

    /** getCount(). */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public int getCount() {
        return m_41613_();
    }

    /** setCount(n). */
    public void m_41764_(int count) {
        if (this != f_41583_) this.count = count;
    }

    /** grow(n). */
    public void m_41769_(int n) {
        m_41764_(count + n);
    }

    /** shrink(n). */
    public void m_41774_(int n) {
        m_41769_(-n);
    }

    /** split(n): takes up to n items off this stack into a new one. */
    public ItemStack m_41620_(int n) {
        int taken = Math.min(n, m_41613_());
        ItemStack copy = m_255036_(taken);
        m_41774_(taken);
        return copy;
    }

    /** getMaxStackSize(). */
    public int m_41741_() {
        return m_41619_() ? 64 : m_41720_().getMaxStackSize(this);
    }

    /** isStackable(). */
    public boolean m_41753_() {
        return m_41741_() > 1 && (!m_41763_() || !m_41768_());
    }

    /** hasTag(). */
    public boolean m_41782_() {
        return !m_41619_() && tag != null && !tag.m_128456_();
    }

    /** getTag(). */
    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    /** getOrCreateTag(). */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** setTag(tag). */
    public void m_41751_(@Nullable CompoundTag tag) {
        this.tag = tag;
    }

    /** getTagElement(key). */
    @Nullable
    public CompoundTag m_41737_(String key) {
        return tag != null && tag.m_128425_(key, 10) ? tag.m_128469_(key) : null;
    }

    /** getOrCreateTagElement(key). */
    public CompoundTag m_41698_(String key) {
        CompoundTag root = m_41784_();
        if (!root.m_128425_(key, 10)) root.m_128365_(key, new CompoundTag());
        return root.m_128469_(key);
    }

    /** removeTagKey(key). */
    public void m_41749_(String key) {
        if (tag != null) {
            tag.m_128473_(key);
            if (tag.m_128456_()) tag = null;
        }
    }

    int getTagDamage() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    void setTagDamage(int damage) {
        m_41784_().m_128405_("Damage", damage);
    }

    /** isDamageableItem(). */
    public boolean m_41763_() {
        return !m_41619_() && m_41720_().isDamageable(this) && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    public boolean isDamageableItem() {
        return m_41763_();
    }

    /** isDamaged(). */
    public boolean m_41768_() {
        return m_41763_() && m_41720_().isDamaged(this);
    }

    /** getDamageValue(). */
    public int m_41773_() {
        return m_41619_() ? 0 : m_41720_().getDamage(this);
    }

    public int getDamageValue() {
        return m_41773_();
    }

    /** setDamageValue(n). */
    public void m_41721_(int damage) {
        if (!m_41619_()) m_41720_().setDamage(this, damage);
    }

    public void setDamageValue(int damage) {
        m_41721_(damage);
    }

    /** getMaxDamage(). */
    public int m_41776_() {
        return m_41619_() ? 0 : m_41720_().getMaxDamage(this);
    }

    public int getMaxDamage() {
        return m_41776_();
    }

    /** hurt(amount, random, player): adds damage; true when the stack breaks. */
    public boolean m_220157_(int amount, RandomSource random, @Nullable Player player) {
        // Unlike the game, random and player are ignored here: no Unbreaking roll lowers the
        // amount and no durability-change trigger fires for the player.
        if (!m_41763_() || amount <= 0) return false;
        int damage = m_41773_() + amount;
        m_41721_(damage);
        return damage >= m_41776_();
    }

    /** hurtAndBreak(amount, entity, onBroken): the item may change the amount (Forge damageItem). */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Unlike the game, damage is also applied on the client side and to creative-mode players,
        // and breaking the stack awards no item-broken stat.
        if (!m_41763_()) return;
        int real = m_41720_().damageItem(this, amount, entity, onBroken);
        if (m_220157_(real, null, entity instanceof Player p ? p : null)) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    /** getRarity(). */
    public Rarity m_41791_() {
        return m_41619_() ? Rarity.COMMON : m_41720_().m_41460_(this);
    }

    /** isEnchanted(). */
    public boolean m_41793_() {
        return tag != null && tag.m_128425_("Enchantments", 9) && !tag.m_128437_("Enchantments", 10).isEmpty();
    }

    /** getEnchantmentTags(). */
    public ListTag m_41785_() {
        return tag != null ? tag.m_128437_("Enchantments", 10) : new ListTag();
    }

    /** enchant(enchantment, level): appends {id, lvl} to the "Enchantments" list. */
    public void m_41663_(Enchantment enchantment, int level) {
        CompoundTag root = m_41784_();
        if (!root.m_128425_("Enchantments", 9)) root.m_128365_("Enchantments", new ListTag());
        ListTag list = root.m_128437_("Enchantments", 10);
        CompoundTag entry = new CompoundTag();
        ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
        entry.m_128359_("id", id == null ? enchantment.toString() : id.toString());
        entry.m_128376_("lvl", (short) level);
        list.add(entry);
        root.m_128365_("Enchantments", list);
    }

    /** hasFoil(). */
    public boolean m_41790_() {
        return !m_41619_() && m_41720_().m_5812_(this);
    }

    /** getHoverName(): the custom name in display.Name, else the item's name. */
    public Component m_41786_() {
        CompoundTag display = m_41737_("display");
        if (display != null && display.m_128425_("Name", 8)) {
            // Unlike the game, which parses the stored name as JSON text, this stub reads it as a
            // plain literal string, so any styling is lost.
            return Component.m_237113_(display.m_128461_("Name"));
        }
        // An empty stack gets the literal "Air" here, where the game uses the air item's
        // translatable name.
        return m_41619_() ? Component.m_237113_("Air") : m_41720_().m_7626_(this);
    }

    /** setHoverName(name). */
    public ItemStack m_41714_(@Nullable Component name) {
        if (name == null) {
            CompoundTag display = m_41737_("display");
            if (display != null) display.m_128473_("Name");
        } else {
            // Only the name's plain string is stored, while the game writes the component as JSON
            // so its styling survives.
            m_41698_("display").m_128359_("Name", name.getString());
        }
        return this;
    }

    /** hasCustomHoverName(). */
    public boolean m_41788_() {
        CompoundTag display = m_41737_("display");
        return display != null && display.m_128425_("Name", 8);
    }

    /** getTooltipLines(player, flag): the hover name followed by the item's hover text. */
    public List<Component> m_41651_(@Nullable Player player, TooltipFlag flag) {
        // Unlike the game, no rarity colour and no enchantment, attribute, durability or
        // advanced-id lines are added.
        List<Component> lines = new ArrayList<>();
        lines.add(m_41786_());
        if (!m_41619_()) m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }

    /** copy(). */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    /** copyWithCount(n). */
    public ItemStack m_255036_(int n) {
        if (m_41619_()) return f_41583_;
        ItemStack copy = m_41777_();
        copy.m_41764_(n);
        return copy;
    }

    /** save(tag): writes id, Count and tag. */
    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = m_41619_() ? null : ForgeRegistries.ITEMS.getKey(m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) m_41613_());
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    /** of(tag): reads a stack written by save. */
    public static ItemStack m_41712_(CompoundTag in) {
        ResourceLocation id = ResourceLocation.tryParse(in.m_128461_("id"));
        Item found = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        if (found == null) return f_41583_;
        ItemStack stack = new ItemStack(found, in.m_128445_("Count"));
        if (in.m_128425_("tag", 10)) stack.tag = in.m_128469_("tag").m_6426_();
        return stack;
    }

    /** isSameItem(a, b). */
    public static boolean m_41656_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_());
    }

    /** isSameItemSameTags(a, b). */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        if (!a.m_150930_(b.m_41720_())) return false;
        if (a.m_41619_() && b.m_41619_()) return true;
        return java.util.Objects.equals(a.tag, b.tag);
    }

    /** matches(a, b): same item, count and tag. */
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        if (a.m_41619_() && b.m_41619_()) return true;
        return a.m_41613_() == b.m_41613_() && m_150942_(a, b);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
