/*
 * Builds a temporary copy of a player that glides out from them, holds in place, then breaks apart
 * and drops a list of item stacks. copyFromPlayer fills the copy from the source player and has to
 * run before the first update, because it stores the source UUID, the start and target points and
 * the stacks to drop. Each m_8119_ call checks the counter f_19797_ against the FORM, HOLD and
 * SHATTER phase lengths to move the entity, play sounds, send particle packets, drop the items and
 * finally call m_146870_. The source UUID lives in synced entity data, and the path, drop list and
 * dropped flag go to and from NBT.
 */
package ixvitec.astralrail_cube.common.entities.spell;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PlayMessages;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.common.register.ACEntities;
import ixvitec.astralrail_cube.network.NetworkHandler;
import ixvitec.astralrail_cube.network.s2c.S2CCreateCubeParticle;

public class PlayerSplitEntity extends PathfinderMob {
    /**
     * Source player UUID, starting empty in m_8097_; while it is empty getSourcePlayer returns
     * null, and the look and formation particle steps do nothing.
     */
    private static final EntityDataAccessor<Optional<UUID>> DATA_SOURCE_UUID = SynchedEntityData.m_135353_(
            PlayerSplitEntity.class,
            EntityDataSerializers.f_135041_
    );

    /**
     * Phase lengths against f_19797_: forming covers values up to 12, the hold ends at 22, and at
     * TOTAL_TICKS, 32, the entity calls m_146870_.
     */
    private static final int FORM_TICKS = 12;
    private static final int HOLD_TICKS = 10;
    private static final int SHATTER_TICKS = 10;
    private static final int TOTAL_TICKS = FORM_TICKS + HOLD_TICKS + SHATTER_TICKS;

    /**
     * Stacks to drop when the copy breaks; copyFromPlayer fills this list, and it is saved and
     * restored through the CopiedDrops list tag.
     */
    private final List<ItemStack> copiedDrops = new ArrayList<>();

    /**
     * Glide endpoints: the source player's position at copy time and a point 2.25 blocks out along
     * their horizontal facing.
     */
    private Vec3 spawnStart = Vec3.f_82478_;
    private Vec3 spawnTarget = Vec3.f_82478_;
    /**
     * Set once drops are spawned so that dropCopiedItems cannot spawn them twice; saved under
     * DroppedItems.
     */
    private boolean droppedItems;

    public PlayerSplitEntity(EntityType<? extends PlayerSplitEntity> entityType, Level level) {
        super(entityType, level);
        this.f_19794_ = true;
        this.m_20242_(true);
        this.m_21557_(true);
        this.m_21530_();
        this.f_21364_ = 0;
    }

    /**
     * The spawnEntity message is not read; the entity gets the registered PLAYER_SPLIT type, and
     * its data comes from synced fields and NBT.
     */
    public PlayerSplitEntity(PlayMessages.SpawnEntity spawnEntity, Level level) {
        this(ACEntities.PLAYER_SPLIT.get(), level);
    }

    public PlayerSplitEntity(Level level, Player sourcePlayer, List<ItemStack> drops) {
        this(ACEntities.PLAYER_SPLIT.get(), level);
        this.copyFromPlayer(sourcePlayer, drops);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return m_21552_()
                .m_22268_(Attributes.f_22276_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22284_, 0.0D);
    }

    @Override
    public void m_8099_() {
    }

    @Override
    public void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_SOURCE_UUID, Optional.empty());
    }

    /**
     * setSourceUuid runs first because updateLookTowardsSource at the end finds the player through
     * that UUID. Each of the six slots gets the m_41777_ result of the player's stack and an
     * m_21409_ value of 0.0F. Drops that fail the m_41619_ check are skipped, and the list is
     * cleared first, so a second call replaces the drops instead of adding to them.
     */
    public void copyFromPlayer(Player sourcePlayer, List<ItemStack> drops) {
        this.setSourceUuid(sourcePlayer.m_20148_());
        this.m_21559_(sourcePlayer.m_5737_() == HumanoidArm.LEFT);
        this.m_6593_(sourcePlayer.m_7755_().m_6881_());
        this.m_20340_(false);

        this.m_8061_(EquipmentSlot.MAINHAND, sourcePlayer.m_21205_().m_41777_());
        this.m_8061_(EquipmentSlot.OFFHAND, sourcePlayer.m_21206_().m_41777_());
        this.m_8061_(EquipmentSlot.HEAD, sourcePlayer.m_6844_(EquipmentSlot.HEAD).m_41777_());
        this.m_8061_(EquipmentSlot.CHEST, sourcePlayer.m_6844_(EquipmentSlot.CHEST).m_41777_());
        this.m_8061_(EquipmentSlot.LEGS, sourcePlayer.m_6844_(EquipmentSlot.LEGS).m_41777_());
        this.m_8061_(EquipmentSlot.FEET, sourcePlayer.m_6844_(EquipmentSlot.FEET).m_41777_());
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
        this.m_21409_(EquipmentSlot.OFFHAND, 0.0F);
        this.m_21409_(EquipmentSlot.HEAD, 0.0F);
        this.m_21409_(EquipmentSlot.CHEST, 0.0F);
        this.m_21409_(EquipmentSlot.LEGS, 0.0F);
        this.m_21409_(EquipmentSlot.FEET, 0.0F);

        this.copiedDrops.clear();
        for (ItemStack stack : drops) {
            if (!stack.m_41619_()) {
                this.copiedDrops.add(stack.m_41777_());
            }
        }

        // The target is fixed here, so later movement by the player does not change the path, and
        // the entity starts at the player's position with the player's m_146908_ and m_146909_
        // angles.
        this.spawnStart = sourcePlayer.m_20182_();
        this.spawnTarget = this.computeSplitTarget(sourcePlayer);
        this.m_7678_(this.spawnStart.f_82479_, this.spawnStart.f_82480_, this.spawnStart.f_82481_, sourcePlayer.m_146908_(), sourcePlayer.m_146909_());
        this.updateLookTowardsSource();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.m_20256_(Vec3.f_82478_);
        // Everything after this return runs only when f_46443_ is false: movement, sounds,
        // particle packets, drops and removal.
        if (this.m_9236_().f_46443_) {
            return;
        }

        if (this.f_19797_ == 1) {
            this.playSplitFormSound();
        }

        // Glide from the player to the split position, then hold there
        if (this.f_19797_ <= FORM_TICKS) {
            this.updateFormationPosition();
            this.spawnFormationParticles();
        } else {
            // After the glide, every update puts the entity at spawnTarget, which holds it there
            // through the hold and shatter phases.
            this.m_7678_(this.spawnTarget.f_82479_, this.spawnTarget.f_82480_, this.spawnTarget.f_82481_, this.m_146908_(), this.m_146909_());
        }

        this.updateLookTowardsSource();

        // The phase boundaries are matched with ==, so each event fires on a single counter value:
        // this sound at 12, and at 22 the shatter particles, break sounds and drops.
        if (this.f_19797_ == FORM_TICKS) {
            this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12377_.m_203334_(), SoundSource.PLAYERS, 0.8F, 1.35F);
        }

        if (this.f_19797_ == FORM_TICKS + HOLD_TICKS) {
            this.spawnShatterParticles();
            this.playSplitBreakSound();
            this.dropCopiedItems();
        }

        // The check uses >= so that removal still happens if the counter is already past 32.
        if (this.f_19797_ >= TOTAL_TICKS) {
            this.m_146870_();
        }
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public void m_7334_(@NotNull Entity entity) {
    }

    @Override
    public void m_7324_(@NotNull Entity entity) {
    }

    @Override
    public void m_5997_(double x, double y, double z) {
    }

    @Override
    public boolean m_6149_() {
        return false;
    }

    @Override
    public boolean m_20068_() {
        return true;
    }

    /**
     * Writes the UUID only when one is set, then both path points as six doubles, the dropped
     * flag, and every stack that passes the m_41619_ check as a compound in CopiedDrops.
     */
    @Override
    public void m_7380_(@NotNull CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        this.getSourceUuid().ifPresent(uuid -> compoundTag.m_128362_("SourceUuid", uuid));
        compoundTag.m_128347_("SplitStartX", this.spawnStart.f_82479_);
        compoundTag.m_128347_("SplitStartY", this.spawnStart.f_82480_);
        compoundTag.m_128347_("SplitStartZ", this.spawnStart.f_82481_);
        compoundTag.m_128347_("SplitTargetX", this.spawnTarget.f_82479_);
        compoundTag.m_128347_("SplitTargetY", this.spawnTarget.f_82480_);
        compoundTag.m_128347_("SplitTargetZ", this.spawnTarget.f_82481_);
        compoundTag.m_128379_("DroppedItems", this.droppedItems);

        ListTag listTag = new ListTag();
        for (ItemStack copiedDrop : this.copiedDrops) {
            if (!copiedDrop.m_41619_()) {
                listTag.add(copiedDrop.m_41739_(new CompoundTag()));
            }
        }
        compoundTag.m_128365_("CopiedDrops", listTag);
    }

    /**
     * Reverses m_7380_. The UUID is set only when SourceUuid is present, and copiedDrops is
     * cleared first so that the loaded list replaces the current one.
     */
    @Override
    public void m_7378_(@NotNull CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        if (compoundTag.m_128403_("SourceUuid")) {
            this.setSourceUuid(compoundTag.m_128342_("SourceUuid"));
        }
        this.spawnStart = new Vec3(compoundTag.m_128459_("SplitStartX"), compoundTag.m_128459_("SplitStartY"), compoundTag.m_128459_("SplitStartZ"));
        this.spawnTarget = new Vec3(compoundTag.m_128459_("SplitTargetX"), compoundTag.m_128459_("SplitTargetY"), compoundTag.m_128459_("SplitTargetZ"));
        this.droppedItems = compoundTag.m_128471_("DroppedItems");
        this.copiedDrops.clear();
        // 10 = compound tag type
        ListTag listTag = compoundTag.m_128437_("CopiedDrops", 10);
        for (int i = 0; i < listTag.size(); i++) {
            this.copiedDrops.add(ItemStack.m_41712_(listTag.m_128728_(i)));
        }
    }

    public Optional<UUID> getSourceUuid() {
        return this.f_19804_.m_135370_(DATA_SOURCE_UUID);
    }

    public void setSourceUuid(UUID uuid) {
        this.f_19804_.m_135381_(DATA_SOURCE_UUID, Optional.of(uuid));
    }

    /**
     * Clamps (f_19797_ + partialTicks) / 12 to the range 0..1. For example, f_19797_ 6 with
     * partialTicks 0 gives 0.5, and the value stays 1 from 12 on.
     */
    public float getFormationProgress(float partialTicks) {
        return Mth.m_14036_((this.f_19797_ + partialTicks) / FORM_TICKS, 0.0F, 1.0F);
    }

    /**
     * Counts 10 ticks from the end of the hold at 22 and clamps to 0..1. For example, f_19797_ 27
     * gives (27 - 22) / 10 = 0.5, and any value before 22 gives 0.
     */
    public float getShatterProgress(float partialTicks) {
        float age = (this.f_19797_ + partialTicks) - (FORM_TICKS + HOLD_TICKS);
        return Mth.m_14036_(age / SHATTER_TICKS, 0.0F, 1.0F);
    }

    private void updateFormationPosition() {
        // Places the entity between spawnStart and spawnTarget by the eased fraction. At f_19797_
        // 6 the linear 0.5 becomes 0.875, so most of the distance is covered early.
        float progress = this.easeOutCubic(this.getFormationProgress(0.0F));
        Vec3 currentPosition = this.spawnStart.m_165921_(this.spawnTarget, progress);
        this.m_7678_(currentPosition.f_82479_, currentPosition.f_82480_, currentPosition.f_82481_, this.m_146908_(), this.m_146909_());
    }

    /**
     * Faces the source player: the m_14136_ angle of the z and x offsets is turned into degrees,
     * 90 is subtracted, and the result goes to m_146922_ and to the four fields below so that they
     * all agree.
     */
    private void updateLookTowardsSource() {
        Player sourcePlayer = this.getSourcePlayer();
        if (sourcePlayer == null) {
            return;
        }

        Vec3 toSource = sourcePlayer.m_20182_().m_82546_(this.m_20182_());
        float yaw = (float) (Mth.m_14136_(toSource.f_82481_, toSource.f_82479_) * (180.0F / Math.PI)) - 90.0F;
        this.m_146922_(yaw);
        this.f_20883_ = yaw;
        this.f_20885_ = yaw;
        this.f_20884_ = yaw;
        this.f_20886_ = yaw;
    }

    private void spawnFormationParticles() {
        Player sourcePlayer = this.getSourcePlayer();
        if (sourcePlayer == null) {
            return;
        }

        // Both ends sit at 0.62 of each entity's height; when the two points nearly coincide, no
        // particles are sent.
        Vec3 sourceCenter = sourcePlayer.m_20182_().m_82520_(0.0D, sourcePlayer.m_20206_() * 0.62D, 0.0D);
        Vec3 cloneCenter = this.m_20182_().m_82520_(0.0D, this.m_20206_() * 0.62D, 0.0D);
        Vec3 bridge = cloneCenter.m_82546_(sourceCenter);
        if (bridge.m_82556_() < 0.0001D) {
            return;
        }

        // 18 particles per update start near the source centre with a small random jitter, are
        // pushed up to 0.48 of the way along the bridge, and move toward the copy's centre at
        // speed 0.095 plus up to 0.04, with a slight upward drift.
        for (int i = 0; i < 18; i++) {
            Vec3 start = sourceCenter.m_82520_(
                    (this.f_19796_.m_188500_() - 0.5D) * 0.42D,
                    (this.f_19796_.m_188500_() - 0.5D) * 0.72D,
                    (this.f_19796_.m_188500_() - 0.5D) * 0.42D
            ).m_82549_(bridge.m_82490_(this.f_19796_.m_188500_() * 0.48D));
            Vec3 motion = cloneCenter.m_82546_(start).m_82541_()
                    .m_82490_(0.095D + this.f_19796_.m_188500_() * 0.04D)
                    .m_82520_(0.0D, 0.01D + this.f_19796_.m_188500_() * 0.012D, 0.0D);
            this.sendSplitParticle(start, motion, this.f_19796_.m_188499_());
        }
    }

    private void spawnShatterParticles() {
        // Sends 32 particles from around the copy's centre. The y part of each direction is a
        // random value times 0.75 before it is normalised, and every third particle (i = 0, 3 …
        // 30, eleven in all) is red.
        Vec3 center = this.m_20182_().m_82520_(0.0D, this.m_20206_() * 0.62D, 0.0D);
        for (int i = 0; i < 32; i++) {
            Vec3 direction = new Vec3(
                    this.f_19796_.m_188500_() - 0.5D,
                    this.f_19796_.m_188500_() * 0.75D,
                    this.f_19796_.m_188500_() - 0.5D
            ).m_82541_();
            Vec3 motion = direction.m_82490_(0.14D + this.f_19796_.m_188500_() * 0.18D)
                    .m_82520_((this.f_19796_.m_188500_() - 0.5D) * 0.035D, this.f_19796_.m_188500_() * 0.025D, (this.f_19796_.m_188500_() - 0.5D) * 0.035D);
            Vec3 start = center.m_82520_(
                    (this.f_19796_.m_188500_() - 0.5D) * 0.3D,
                    (this.f_19796_.m_188500_() - 0.5D) * 0.45D,
                    (this.f_19796_.m_188500_() - 0.5D) * 0.3D
            );
            this.sendSplitParticle(start, motion, i % 3 == 0);
        }
    }

    /**
     * The flag is checked and set before the loop, so a repeat call, including one after a reload
     * with the flag restored, spawns nothing. Each stack spawns at half the entity's height with a
     * small random sideways and upward velocity.
     */
    private void dropCopiedItems() {
        if (this.droppedItems) {
            return;
        }
        this.droppedItems = true;
        for (ItemStack copiedDrop : this.copiedDrops) {
            if (copiedDrop.m_41619_()) {
                continue;
            }
            ItemEntity itemEntity = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5D, this.m_20189_(), copiedDrop.m_41777_());
            itemEntity.m_32061_();
            itemEntity.m_20334_((this.f_19796_.m_188500_() - 0.5D) * 0.22D, 0.14D + this.f_19796_.m_188500_() * 0.12D, (this.f_19796_.m_188500_() - 0.5D) * 0.22D);
            this.m_9236_().m_7967_(itemEntity);
        }
    }

    private void playSplitFormSound() {
        this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12376_, SoundSource.PLAYERS, 0.8F, 1.15F);
        this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 0.5F, 0.8F);
    }

    private void playSplitBreakSound() {
        this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11983_, SoundSource.PLAYERS, 0.9F, 0.7F);
        this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_144050_, SoundSource.PLAYERS, 0.8F, 0.9F);
    }

    /**
     * With useRed, red is 255, green is 44 plus m_188503_(18) and blue is 118 plus m_188503_(28).
     * Otherwise red is 192 plus m_188503_(40), green is 32 plus m_188503_(20) and blue is 224 plus
     * m_188503_(32). The position, motion and colour are sent in one S2CCreateCubeParticle.
     */
    private void sendSplitParticle(Vec3 source, Vec3 motion, boolean useRed) {
        int red = useRed ? 255 : 192 + this.f_19796_.m_188503_(40);
        int green = useRed ? 44 + this.f_19796_.m_188503_(18) : 32 + this.f_19796_.m_188503_(20);
        int blue = useRed ? 118 + this.f_19796_.m_188503_(28) : 224 + this.f_19796_.m_188503_(32);
        NetworkHandler.sendToClient(new S2CCreateCubeParticle(
                source.f_82479_, source.f_82480_, source.f_82481_,
                motion.f_82479_, motion.f_82480_, motion.f_82481_,
                red, green, blue
        ));
    }

    /**
     * Returns null when no UUID is set or when m_46003_ finds no player for it; every caller skips
     * its work on null.
     */
    @Nullable
    private Player getSourcePlayer() {
        return this.getSourceUuid()
                .map(uuid -> this.m_9236_().m_46003_(uuid))
                .orElse(null);
    }

    /**
     * The target is 2.25 blocks from the player along the normalised horizontal look direction.
     * For example, a direction of (3, 0, 4) normalises to (0.6, 0, 0.8), which gives an offset of
     * (1.35, 0, 1.8).
     */
    private Vec3 computeSplitTarget(Player sourcePlayer) {
        Vec3 look = sourcePlayer.m_20154_().m_82542_(1.0D, 0.0D, 1.0D);
        // Looking straight up or down: fall back to the yaw direction
        if (look.m_82556_() < 0.0001D) {
            // The yaw is converted from degrees to radians before the fallback direction is built.
            float yaw = sourcePlayer.m_146908_() * ((float) Math.PI / 180.0F);
            look = new Vec3(-Mth.m_14031_(yaw), 0.0D, Mth.m_14089_(yaw));
        }
        return sourcePlayer.m_20182_().m_82549_(look.m_82541_().m_82490_(2.25D));
    }

    /**
     * Returns 1 - (1 - p)³, so 0 maps to 0, 1 maps to 1 and 0.5 maps to 0.875.
     */
    private float easeOutCubic(float progress) {
        float inverted = 1.0F - progress;
        return 1.0F - inverted * inverted * inverted;
    }

    @Override
    public @Nullable SoundEvent m_7515_() {
        return null;
    }

    @Override
    public @Nullable SoundEvent m_7975_(@NotNull DamageSource damageSource) {
        return null;
    }

    @Override
    public @Nullable SoundEvent m_5592_() {
        return null;
    }
}
