// Stand-in for Minecraft's net.minecraft.world.item.Item (not the real game): plain properties, only members this mod calls or overrides.
package net.minecraft.world.item;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    /** BASE_ATTACK_DAMAGE_UUID. */
    public static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    /** BASE_ATTACK_SPEED_UUID. */
    public static final UUID f_41375_ = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    protected final int maxStackSize;
    protected final int maxDamage;
    protected final Rarity rarity;
    protected final boolean fireResistant;
    @Nullable
    protected final Item craftingRemainingItem;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.rarity = properties.rarity;
        this.fireResistant = properties.isFireResistant;
        this.craftingRemainingItem = properties.craftingRemainingItem;
    }

    /** asItem(). */
    @Override
    public Item m_5456_() {
        return this;
    }

    /** getDefaultInstance(). */
    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    /** getMaxStackSize(). */
    public int m_41459_() {
        return maxStackSize;
    }

    /** getMaxDamage(). */
    public int m_41462_() {
        return maxDamage;
    }

    /** canBeDepleted(). */
    public boolean m_41465_() {
        return maxDamage > 0;
    }

    /** isFireResistant(). */
    public boolean m_41475_() {
        return fireResistant;
    }

    /** getCraftingRemainingItem(). */
    @Nullable
    public Item m_41469_() {
        return craftingRemainingItem;
    }

    /** getRarity(stack): an enchanted stack is raised one step, as in the game. */
    public Rarity m_41460_(ItemStack stack) {
        if (!stack.m_41793_()) return rarity;
        if (rarity == Rarity.COMMON || rarity == Rarity.UNCOMMON) return Rarity.RARE;
        if (rarity == Rarity.RARE) return Rarity.EPIC;
        return rarity;
    }

    /** The registry name, or null while the item is not registered. */
    @Nullable
    public ResourceLocation registryName() {
        return ForgeRegistries.ITEMS.getKey(this);
    }

    /** getDescriptionId(): "item.namespace.path" from the registry name. */
    public String m_5524_() {
        ResourceLocation key = registryName();
        return key == null ? "item.unregistered" : "item." + key.m_135827_() + "." + key.m_135815_();
    }

    /** getDescriptionId(stack). */
    public String m_5671_(ItemStack stack) {
        return m_5524_();
    }

    /** getDescription(). */
    public Component m_41466_() {
        return Component.m_237115_(m_5524_());
    }

    /** getName(stack). */
    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(m_5671_(stack));
    }

    /** appendHoverText(stack, level, tooltip, flag). */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** use(level, player, hand). */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Unlike the game, which starts eating an edible item here, food is not modelled, so every
        // item just passes with the held stack.
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** useOn(context). */
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** interactLivingEntity(stack, player, target, hand). */
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** finishUsingItem(stack, level, entity). */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return stack;
    }

    /** releaseUsing(stack, level, entity, timeLeft). */
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    /** onUseTick(level, entity, stack, remaining). */
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remaining) {
    }

    /** getUseAnimation(stack). */
    public UseAnim m_6164_(ItemStack stack) {
        // The game answers EAT, with a duration of 32 ticks or 16 for fast food, for edible items;
        // here every item gives NONE and a duration of zero.
        return UseAnim.NONE;
    }

    /** getUseDuration(stack). */
    public int m_8105_(ItemStack stack) {
        return 0;
    }

    /** inventoryTick(stack, level, entity, slot, selected). */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    /** hurtEnemy(stack, target, attacker). */
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    /** mineBlock(stack, level, state, pos, miner). */
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        return false;
    }

    /** canAttackBlock(state, level, pos, player). */
    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) {
        return true;
    }

    /** getDestroySpeed(stack, state). */
    public float m_8102_(ItemStack stack, BlockState state) {
        return 1.0F;
    }

    /** isFoil(stack). */
    public boolean m_5812_(ItemStack stack) {
        return stack.m_41793_();
    }

    /** isEnchantable(stack). */
    public boolean m_8120_(ItemStack stack) {
        return m_41459_() == 1 && m_41465_();
    }

    /** getEnchantmentValue(). */
    public int m_6473_() {
        return 0;
    }

    /** isValidRepairItem(stack, repair). */
    public boolean m_6832_(ItemStack stack, ItemStack repair) {
        return false;
    }

    /** canBeHurtBy(source). */
    public boolean m_41386_(DamageSource source) {
        // The game refuses fire damage for a fire-resistant item; this stub ignores the flag, so
        // every source can hurt every item.
        return true;
    }

    /** isEnabled(features). */
    public boolean m_245993_(FeatureFlagSet features) {
        // The game checks the item's required feature flags against the given set; this stub keeps
        // none and always answers true.
        return true;
    }

    /** isBarVisible(stack). */
    public boolean m_142522_(ItemStack stack) {
        return stack.m_41768_();
    }

    /** getBarWidth(stack). */
    public int m_142158_(ItemStack stack) {
        int max = stack.m_41776_();
        // The guard for a maximum of zero or less is this stub's own; the game divides directly.
        // Example: 50 damage of 250 gives round(13 - 2.6) = 10.
        return max <= 0 ? 13 : Math.round(13.0F - (float) stack.m_41773_() * 13.0F / (float) max);
    }

    /** getBarColor(stack). */
    public int m_142159_(ItemStack stack) {
        int max = stack.m_41776_();
        // Example: 125 damage of 250 gives f = 0.5 and hue 1/6, a yellow; the zero-maximum guard
        // is again the stub's own.
        float f = max <= 0 ? 1.0F : Math.max(0.0F, ((float) max - (float) stack.m_41773_()) / (float) max);
        return java.awt.Color.HSBtoRGB(f / 3.0F, 1.0F, 1.0F) & 0xFFFFFF;
    }

    // ---- Forge IForgeItem members this mod overrides ----

    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        return false;
    }

    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        return false;
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    public void onInventoryTick(ItemStack stack, Level level, Player player, int slotIndex, int selectedIndex) {
    }

    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return null;
    }

    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        return amount;
    }

    public boolean isDamageable(ItemStack stack) {
        return m_41465_();
    }

    public int getDamage(ItemStack stack) {
        return stack.getTagDamage();
    }

    public void setDamage(ItemStack stack, int damage) {
        stack.setTagDamage(Math.max(0, damage));
    }

    public int getMaxDamage(ItemStack stack) {
        return m_41462_();
    }

    public boolean isDamaged(ItemStack stack) {
        return getDamage(stack) > 0;
    }

    public int getMaxStackSize(ItemStack stack) {
        return m_41459_();
    }

    @Override
    public String toString() {
        ResourceLocation key = registryName();
        return key == null ? getClass().getSimpleName() : key.m_135815_();
    }

    /** Item.Properties: builder of stack size, durability, rarity and fire resistance. */
    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        @Nullable
        Item craftingRemainingItem;
        Rarity rarity = Rarity.COMMON;
        boolean isFireResistant;

        /** stacksTo(n). */
        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        /** defaultDurability(n): sets durability only if none is set. */
        public Properties m_41499_(int maxDamage) {
            return this.maxDamage == 0 ? m_41503_(maxDamage) : this;
        }

        /** durability(n): also forces a stack size of 1. */
        public Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        /** craftRemainder(item). */
        public Properties m_41495_(Item item) {
            this.craftingRemainingItem = item;
            return this;
        }

        /** rarity(r). */
        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        /** fireResistant(). */
        public Properties m_41486_() {
            this.isFireResistant = true;
            return this;
        }
    }
}
