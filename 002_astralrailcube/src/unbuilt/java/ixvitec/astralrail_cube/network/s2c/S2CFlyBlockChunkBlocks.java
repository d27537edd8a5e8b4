/*
 * Streams a list of block samples, each an offset plus a block state, to a FlyBlockChunkEntity on
 * the client. encode sends each distinct state once in a palette, and each sample refers to it by
 * index. decode rebuilds the palette and drops samples it cannot resolve. handle0 applies the
 * blocks at once when the entity is loaded. Otherwise it buffers them in a static map keyed by
 * entity id, and applyPending later moves them onto the entity and removes the map entry.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.common.entities.other.FlyBlockChunkEntity;

public class S2CFlyBlockChunkBlocks {
    /**
     * Holds blocks for ids that had no loaded FlyBlockChunkEntity when their packets ran; entries
     * leave only through applyPending, so several packets for one id pile up here until then.
     */
    private static final Map<Integer, List<FlyBlockChunkEntity.BlockSample>> PENDING_BLOCKS = new HashMap<>();
    private final int entityId;
    private final boolean clearBeforeApply;
    private final List<FlyBlockChunkEntity.BlockSample> blocks;

    public S2CFlyBlockChunkBlocks(int entityId, boolean clearBeforeApply, List<FlyBlockChunkEntity.BlockSample> blocks) {
        this.entityId = entityId;
        this.clearBeforeApply = clearBeforeApply;
        this.blocks = blocks;
    }

    public static S2CFlyBlockChunkBlocks decode(FriendlyByteBuf buffer) {
        int entityId = buffer.readInt();
        boolean clearBeforeApply = buffer.readBoolean();
        // A negative size read from the buffer is clamped to zero, so the ArrayList capacity and
        // the loop bound can never be negative.
        int paletteSize = Math.max(0, buffer.m_130242_());
        List<BlockState> palette = new java.util.ArrayList<>(paletteSize);
        for (int i = 0; i < paletteSize; i++) {
            palette.add(Block.m_49803_(buffer.m_130242_()));
        }
        // Same clamp for the sample count; zero gives an empty list and a packet that adds
        // nothing.
        int count = Math.max(0, buffer.m_130242_());
        List<FlyBlockChunkEntity.BlockSample> blocks = new java.util.ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            short dx = buffer.readShort();
            short dy = buffer.readShort();
            short dz = buffer.readShort();
            int paletteIndex = buffer.m_130242_();
            // The offsets and index are read before this check, so a bad index skips only its own
            // sample and later samples stay aligned in the buffer.
            if (paletteIndex < 0 || paletteIndex >= palette.size()) continue;
            BlockState blockState = palette.get(paletteIndex);
            // States for which m_60795_ returns true are dropped here, so the decoded list can be
            // shorter than the count that was written.
            if (blockState.m_60795_()) continue;
            blocks.add(new FlyBlockChunkEntity.BlockSample(dx, dy, dz, blockState));
        }
        return new S2CFlyBlockChunkBlocks(entityId, clearBeforeApply, blocks);
    }

    public static void encode(S2CFlyBlockChunkBlocks packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.entityId);
        buffer.writeBoolean(packet.clearBeforeApply);

        // Palette build: for samples with states [A, B, A], states becomes [A, B] and stateIndexes
        // becomes [0, 1, 0], so A's id is written only once.
        java.util.Map<BlockState, Integer> palette = new java.util.HashMap<>();
        List<BlockState> states = new java.util.ArrayList<>();
        int[] stateIndexes = new int[packet.blocks.size()];
        for (int i = 0; i < packet.blocks.size(); i++) {
            BlockState blockState = packet.blocks.get(i).blockState;
            Integer stateIndex = palette.get(blockState);
            if (stateIndex == null) {
                stateIndex = states.size();
                palette.put(blockState, stateIndex);
                states.add(blockState);
            }
            stateIndexes[i] = stateIndex;
        }

        // Wire order is palette size, one Block.m_49956_ id per palette state, sample count, then
        // per sample three shorts and a palette index; decode reads the same order, turning ids
        // back into states with Block.m_49803_.
        buffer.m_130130_(states.size());
        for (BlockState blockState : states) {
            buffer.m_130130_(Block.m_49956_(blockState));
        }
        buffer.m_130130_(packet.blocks.size());
        for (int i = 0; i < packet.blocks.size(); i++) {
            FlyBlockChunkEntity.BlockSample sample = packet.blocks.get(i);
            // Offsets travel as 16-bit shorts, so only values from -32768 to 32767 arrive
            // unchanged.
            buffer.writeShort(sample.dx);
            buffer.writeShort(sample.dy);
            buffer.writeShort(sample.dz);
            buffer.m_130130_(stateIndexes[i]);
        }
    }

    public static void handle(S2CFlyBlockChunkBlocks packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            if (packet != null) handle0(packet);
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void handle0(S2CFlyBlockChunkBlocks packet) {
        if (Minecraft.m_91087_().f_91073_ == null) return;
        Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(packet.entityId);
        if (entity instanceof FlyBlockChunkEntity chunkEntity) {
            // With the flag set, the entity's current client blocks are replaced; without it, the
            // new samples are appended.
            if (packet.clearBeforeApply) {
                chunkEntity.clearClientBlocks();
            }
            chunkEntity.addClientBlocks(packet.blocks);
            return;
        }
        // The same flag rule applies to the buffer: clear replaces what is pending for this id,
        // and otherwise the samples are appended to it.
        List<FlyBlockChunkEntity.BlockSample> pending = PENDING_BLOCKS.computeIfAbsent(packet.entityId, ignored -> new java.util.ArrayList<>());
        if (packet.clearBeforeApply) {
            pending.clear();
        }
        pending.addAll(packet.blocks);
    }

    public static void applyPending(FlyBlockChunkEntity entity) {
        // Removing the entry means each buffered list is applied at most once.
        List<FlyBlockChunkEntity.BlockSample> pending = PENDING_BLOCKS.remove(entity.m_19879_());
        if (pending == null) return;
        // The entity's blocks are cleared first, so the pending list replaces rather than adds to
        // them.
        entity.clearClientBlocks();
        entity.addClientBlocks(pending);
    }
}
