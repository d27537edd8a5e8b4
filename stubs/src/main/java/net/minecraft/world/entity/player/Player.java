// Stand-in for Minecraft's net.minecraft.world.entity.player.Player (not the real game): game profile, inventory, abilities,
// food, cooldowns, experience level and the chat lines shown to the player; only members this mod calls.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = EntityType.Builder.<Player>m_20704_((t, l) -> null, net.minecraft.world.entity.MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");

    private final GameProfile gameProfile;
    public final Inventory f_36093_ = new Inventory(this);
    public final ItemCooldowns f_36087_ = new ItemCooldowns();
    public final InventoryMenu f_36095_;
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu f_36096_;
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    public int f_36078_, f_36079_;
    public float f_36080_;
    private final Set<PlayerModelPart> shownParts = EnumSet.allOf(PlayerModelPart.class);
    /** Chat and action-bar lines shown to this player, oldest first. */
    public final List<Component> receivedMessages = new ArrayList<>();

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(TYPE, level);
        this.gameProfile = profile;
        this.m_20084_(profile.getId());
        this.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0.0F);
        this.f_36095_ = this.inventoryMenu = new InventoryMenu(f_36093_, !level.f_46443_, this);
        this.f_36096_ = f_36095_;
        this.f_19816_ = 1.62F;
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).m_22266_(Attributes.f_22283_).m_22266_(Attributes.f_22286_);
    }
    public static AttributeSupplier.Builder createAttributes() { return m_36340_(); }

    public GameProfile m_36316_() { return gameProfile; }
    public GameProfile getGameProfile() { return gameProfile; }
    @Override public Component m_7755_() { return Component.m_237113_(gameProfile.getName()); }
    @Override public String m_6302_() { return gameProfile.getName(); }
    public Inventory m_150109_() { return f_36093_; }
    public Inventory getInventory() { return f_36093_; }
    public Abilities m_150110_() { return abilities; }
    public Abilities getAbilities() { return abilities; }
    public FoodData m_36324_() { return foodData; }
    public FoodData getFoodData() { return foodData; }
    public ItemCooldowns m_36335_() { return f_36087_; }
    public ItemCooldowns getCooldowns() { return f_36087_; }
    public boolean m_7500_() { return abilities.f_35937_; }
    public boolean isCreative() { return m_7500_(); }
    @Override public boolean m_5833_() { return false; }
    /** Players move client-side; the server does not simulate their movement. */
    @Override public boolean m_6109_() { return false; }
    public void m_6885_() {}
    public void onUpdateAbilities() { m_6885_(); }
    public void m_7583_() {}
    public boolean m_36170_(PlayerModelPart part) { return shownParts.contains(part); }
    public boolean isModelPartShown(PlayerModelPart part) { return m_36170_(part); }

    // ---- menus ----
    private int containerCounter;
    /** openMenu(provider): builds the provider's menu with the next container id and makes it the open menu. */
    public java.util.OptionalInt m_5893_(@javax.annotation.Nullable net.minecraft.world.MenuProvider provider) {
        if (provider == null) return java.util.OptionalInt.empty();
        // The game's base Player opens nothing and returns empty, leaving this to the server
        // player; here any player opens the menu, with ids cycling 1 to 100.
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, f_36093_, this);
        if (menu == null) return java.util.OptionalInt.empty();
        f_36096_ = menu;
        return java.util.OptionalInt.of(containerCounter);
    }
    public java.util.OptionalInt openMenu(@javax.annotation.Nullable net.minecraft.world.MenuProvider provider) { return m_5893_(provider); }
    public void m_6915_() { f_36096_ = f_36095_; }
    public void closeContainer() { m_6915_(); }

    // ---- messages ----
    @Override public void m_213846_(Component message) { receivedMessages.add(message); }
    /**
     * The actionBar flag is ignored: chat and action-bar lines go into the same list, and nothing
     * is sent anywhere.
     */
    public void m_5661_(Component message, boolean actionBar) { receivedMessages.add(message); }
    public void displayClientMessage(Component message, boolean actionBar) { m_5661_(message, actionBar); }
    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {}

    // ---- experience / stats ----
    public void m_6756_(int levels) { f_36078_ = Math.max(0, f_36078_ + levels); if (f_36078_ == 0) f_36080_ = 0; }
    public void giveExperienceLevels(int levels) { m_6756_(levels); }
    public void m_36246_(Stat<?> stat) {}
    public void awardStat(Stat<?> stat) { m_36246_(stat); }
    public void m_36222_(net.minecraft.resources.ResourceLocation stat, int amount) {}

    // ---- items ----
    public boolean m_36356_(ItemStack stack) { return f_36093_.m_36054_(stack); }
    public boolean addItem(ItemStack stack) { return m_36356_(stack); }
    public ItemStack m_6298_(ItemStack weapon) {
        // Scans every inventory index, armor included, for the first arrow item; the game checks
        // the hands first and uses the weapon's own ammo rule, so a crossbow also takes fireworks.
        if (weapon.m_41720_() instanceof net.minecraft.world.item.ProjectileWeaponItem) {
            for (int i = 0; i < f_36093_.m_6643_(); i++) {
                ItemStack s = f_36093_.m_8020_(i);
                if (!s.m_41619_() && s.m_41720_() instanceof net.minecraft.world.item.ArrowItem) return s;
            }
            return m_7500_() ? new ItemStack(net.minecraft.world.item.Items.f_42412_) : ItemStack.f_41583_;
        }
        return ItemStack.f_41583_;
    }
    public ItemStack getProjectile(ItemStack weapon) { return m_6298_(weapon); }
    @Override public ItemStack m_6844_(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) return f_36093_.m_36056_();
        if (slot == EquipmentSlot.OFFHAND) return f_36093_.f_35976_.get(0);
        return f_36093_.f_35975_.get(slot.m_20749_());
    }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) f_36093_.f_35974_.set(f_36093_.f_35977_, stack);
        else if (slot == EquipmentSlot.OFFHAND) f_36093_.f_35976_.set(0, stack);
        else f_36093_.f_35975_.set(slot.m_20749_(), stack);
    }
    @Override public Iterable<ItemStack> m_6168_() { return f_36093_.f_35975_; }

    // ---- combat ----
    public void m_5706_(Entity target) {
        // Deals only the attack-damage attribute; the game's player attack also scales by attack
        // cooldown and adds critical hits, sweeping, enchantment damage and knockback.
        if (target.m_6097_()) target.m_6469_(m_269291_().m_269075_(this), (float) m_21133_(Attributes.f_22281_));
    }
    public void attack(Entity target) { m_5706_(target); }
    @Override public boolean m_6673_(net.minecraft.world.damagesource.DamageSource source) { return super.m_6673_(source) || abilities.f_35934_ && !source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268724_); }

    @Override public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saves only the level, abilities and food; the game's player also stores its inventory,
        // selected slot, score, experience progress and more.
        tag.m_128405_("XpLevel", f_36078_);
        abilities.m_35945_(tag);
        foodData.m_38719_(tag);
    }
    @Override public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_36078_ = tag.m_128451_("XpLevel");
        abilities.m_35950_(tag);
        foodData.m_38715_(tag);
    }
}
