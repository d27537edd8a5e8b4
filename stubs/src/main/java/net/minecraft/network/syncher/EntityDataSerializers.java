// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializers (not the real game): the data types entities sync.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;

/**
 * Holds only twelve serializers and registers none of them by id; Minecraft's class defines more
 * types and registers each one so that a sync packet can name its serializer by number.
 */
public final class EntityDataSerializers {
    private EntityDataSerializers() {}

    public static final EntityDataSerializer<Byte> f_135027_ = EntityDataSerializer.m_238095_((b, v) -> b.writeByte(v), FriendlyByteBuf::readByte);
    public static final EntityDataSerializer<Integer> f_135028_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130130_, FriendlyByteBuf::m_130242_);
    public static final EntityDataSerializer<Float> f_135029_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::writeFloat, FriendlyByteBuf::readFloat);
    public static final EntityDataSerializer<String> f_135030_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130070_, FriendlyByteBuf::m_130277_);
    public static final EntityDataSerializer<Component> f_135031_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130083_, FriendlyByteBuf::m_130238_);
    public static final EntityDataSerializer<Optional<Component>> f_135032_ = EntityDataSerializer.m_238095_(
            (b, v) -> { b.writeBoolean(v.isPresent()); v.ifPresent(b::m_130083_); },
            b -> b.readBoolean() ? Optional.of(b.m_130238_()) : Optional.empty());
    public static final EntityDataSerializer<net.minecraft.world.item.ItemStack> f_135033_ = new EntityDataSerializer<>() {
        @Override public void m_6856_(FriendlyByteBuf buf, net.minecraft.world.item.ItemStack value) { buf.m_130055_(value); }
        @Override public net.minecraft.world.item.ItemStack m_6709_(FriendlyByteBuf buf) { return buf.m_130267_(); }
        @Override public net.minecraft.world.item.ItemStack m_7020_(net.minecraft.world.item.ItemStack value) { return value.m_41777_(); }
    };
    /** Block states go by their numeric id (Block.getId / Block.stateById). */
    public static final EntityDataSerializer<net.minecraft.world.level.block.state.BlockState> f_135034_ = EntityDataSerializer.m_238095_(
            (b, v) -> b.m_130130_(net.minecraft.world.level.block.Block.m_49956_(v)),
            b -> net.minecraft.world.level.block.Block.m_49803_(b.m_130242_()));
    public static final EntityDataSerializer<Boolean> f_135035_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);
    public static final EntityDataSerializer<BlockPos> f_135038_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130064_, FriendlyByteBuf::m_130135_);
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = EntityDataSerializer.m_238095_(
            (b, v) -> { b.writeBoolean(v.isPresent()); v.ifPresent(b::m_130077_); },
            b -> b.readBoolean() ? Optional.of(b.m_130259_()) : Optional.empty());
    public static final EntityDataSerializer<CompoundTag> f_135042_ = new EntityDataSerializer<>() {
        @Override public void m_6856_(FriendlyByteBuf buf, CompoundTag value) { buf.m_130079_(value); }
        @Override public CompoundTag m_6709_(FriendlyByteBuf buf) { return buf.m_130260_(); }
        @Override public CompoundTag m_7020_(CompoundTag value) { return value.m_6426_(); }
    };

    public static final EntityDataSerializer<Byte> BYTE = f_135027_;
    public static final EntityDataSerializer<Integer> INT = f_135028_;
    public static final EntityDataSerializer<Float> FLOAT = f_135029_;
    public static final EntityDataSerializer<String> STRING = f_135030_;
    public static final EntityDataSerializer<Component> COMPONENT = f_135031_;
    public static final EntityDataSerializer<Optional<Component>> OPTIONAL_COMPONENT = f_135032_;
    public static final EntityDataSerializer<net.minecraft.world.item.ItemStack> ITEM_STACK = f_135033_;
    public static final EntityDataSerializer<net.minecraft.world.level.block.state.BlockState> BLOCK_STATE = f_135034_;
    public static final EntityDataSerializer<Boolean> BOOLEAN = f_135035_;
    public static final EntityDataSerializer<BlockPos> BLOCK_POS = f_135038_;
    public static final EntityDataSerializer<Optional<UUID>> OPTIONAL_UUID = f_135041_;
    public static final EntityDataSerializer<CompoundTag> COMPOUND_TAG = f_135042_;
}
