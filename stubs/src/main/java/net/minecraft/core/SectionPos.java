// Stand-in for Minecraft's net.minecraft.core.SectionPos (not the real game): block to 16-block section coordinates.
package net.minecraft.core;

public class SectionPos extends Vec3i {
    public SectionPos(int x, int y, int z) { super(x, y, z); }

    /** blockToSectionCoord(block) */
    public static int m_123171_(int block) { return block >> 4; }
    public static int blockToSectionCoord(int block) { return m_123171_(block); }

    /** sectionToBlockCoord(section) */
    public static int m_123223_(int section) { return section << 4; }

    /** of(BlockPos) */
    public static SectionPos m_123199_(BlockPos pos) { return new SectionPos(m_123171_(pos.m_123341_()), m_123171_(pos.m_123342_()), m_123171_(pos.m_123343_())); }
}
