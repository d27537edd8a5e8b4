// Stand-in for Minecraft's net.minecraft.client.renderer.MultiBufferSource (not the real game): gives a vertex consumer per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    // mapped name used by Kotlin callers
    default VertexConsumer getBuffer(RenderType type) {
        return m_6299_(type);
    }

    static BufferSource m_109898_(BufferBuilder builder) {
        return new BufferSource();
    }

    /** One builder per render type; ending a batch only forgets the builder (no drawing). */
    class BufferSource implements MultiBufferSource {
        protected final Map<RenderType, BufferBuilder> builders = new LinkedHashMap<>();
        public int batchesEnded;

        public BufferSource() {
        }

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return builders.computeIfAbsent(type, t -> {
                BufferBuilder b = new BufferBuilder(256);
                b.m_166779_(t.m_173186_(), t.m_110508_());
                return b;
            });
        }

        /** Vertices written so far for the type (0 when none are pending). */
        public int pendingVertices(RenderType type) {
            BufferBuilder b = builders.get(type);
            return b == null ? 0 : b.vertexCount();
        }

        public void m_109911_() {
            for (RenderType t : builders.keySet().toArray(new RenderType[0])) m_109912_(t);
        }

        public void m_173043_() {
            m_109911_();
        }

        public void m_109912_(RenderType type) {
            BufferBuilder b = builders.remove(type);
            if (b != null) {
                type.m_276775_(b);
                batchesEnded++;
            }
        }
    }
}
