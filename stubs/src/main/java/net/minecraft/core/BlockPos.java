// Stand-in for Minecraft's net.minecraft.core.BlockPos (not the real game): an immutable block position, packable to a long.
package net.minecraft.core;

import net.minecraft.util.Mth;

/**
 * Keeps a block position as three ints, packs it into a long with x in the top 26 bits, z in the
 * next 26 and y in the low 12, and steps it by direction; zero offsets return the same object,
 * while MutableBlockPos copies to a plain BlockPos on every offset and on immutable().
 */
public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);
    public static final BlockPos ZERO = f_121853_;
    private static final int PACKED_X_LENGTH = 26, PACKED_Z_LENGTH = 26, PACKED_Y_LENGTH = 12;
    private static final long PACKED_X_MASK = (1L << PACKED_X_LENGTH) - 1, PACKED_Y_MASK = (1L << PACKED_Y_LENGTH) - 1,
            PACKED_Z_MASK = (1L << PACKED_Z_LENGTH) - 1;
    private static final int Z_OFFSET = PACKED_Y_LENGTH, X_OFFSET = PACKED_Y_LENGTH + PACKED_Z_LENGTH;

    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos(Vec3i v) { this(v.m_123341_(), v.m_123342_(), v.m_123343_()); }

    /** asLong(x, y, z) */
    public static long m_121882_(int x, int y, int z) {
        return ((long) x & PACKED_X_MASK) << X_OFFSET | ((long) y & PACKED_Y_MASK) | ((long) z & PACKED_Z_MASK) << Z_OFFSET;
    }
    public static long asLong(int x, int y, int z) { return m_121882_(x, y, z); }

    public long m_121878_() { return m_121882_(m_123341_(), m_123342_(), m_123343_()); }
    public long asLong() { return m_121878_(); }

    /** of(packed) */
    public static BlockPos m_122022_(long packed) {
        // Shifting left then arithmetically right sign-extends each field, so x = -1 packs as 26
        // one-bits and unpacks as -1.
        int x = (int) (packed << (64 - X_OFFSET - PACKED_X_LENGTH) >> (64 - PACKED_X_LENGTH));
        int y = (int) (packed << (64 - PACKED_Y_LENGTH) >> (64 - PACKED_Y_LENGTH));
        int z = (int) (packed << (64 - Z_OFFSET - PACKED_Z_LENGTH) >> (64 - PACKED_Z_LENGTH));
        return new BlockPos(x, y, z);
    }
    public static BlockPos of(long packed) { return m_122022_(packed); }

    /** containing(x, y, z) */
    public static BlockPos m_274561_(double x, double y, double z) { return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }
    public static BlockPos containing(double x, double y, double z) { return m_274561_(x, y, z); }

    @Override public BlockPos m_7918_(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }
    @Override public BlockPos offset(int dx, int dy, int dz) { return m_7918_(dx, dy, dz); }

    /** relative(direction) */
    public BlockPos m_121945_(Direction d) { return m_7918_(d.m_122429_(), d.m_122430_(), d.m_122431_()); }
    public BlockPos relative(Direction d) { return m_121945_(d); }
    public BlockPos m_5484_(Direction d, int n) { return m_7918_(d.m_122429_() * n, d.m_122430_() * n, d.m_122431_() * n); }
    public BlockPos m_7494_() { return m_121945_(Direction.UP); }
    public BlockPos m_7495_() { return m_121945_(Direction.DOWN); }
    public BlockPos above() { return m_7494_(); }
    public BlockPos below() { return m_7495_(); }

    /** immutable() */
    public BlockPos m_7949_() { return this; }
    public BlockPos immutable() { return m_7949_(); }

    /** getCenter(): the middle of the block. */
    public net.minecraft.world.phys.Vec3 m_252807_() {
        return new net.minecraft.world.phys.Vec3(m_123341_() + 0.5, m_123342_() + 0.5, m_123343_() + 0.5);
    }
    public net.minecraft.world.phys.Vec3 getCenter() { return m_252807_(); }

    public MutableBlockPos m_122032_() { return new MutableBlockPos(m_123341_(), m_123342_(), m_123343_()); }

    /** A position that can be moved in place. */
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { this(0, 0, 0); }
        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }
        public MutableBlockPos(double x, double y, double z) { this(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }

        @Override public BlockPos m_7918_(int dx, int dy, int dz) { return super.m_7918_(dx, dy, dz).m_7949_(); }

        /** set(x, y, z) */
        public MutableBlockPos m_122178_(int x, int y, int z) { m_142451_(x); m_142448_(y); m_142443_(z); return this; }
        public MutableBlockPos set(int x, int y, int z) { return m_122178_(x, y, z); }
        public MutableBlockPos m_122169_(double x, double y, double z) { return m_122178_(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }
        public MutableBlockPos m_122190_(Vec3i v) { return m_122178_(v.m_123341_(), v.m_123342_(), v.m_123343_()); }
        public MutableBlockPos m_122173_(Direction d) { return m_122178_(m_123341_() + d.m_122429_(), m_123342_() + d.m_122430_(), m_123343_() + d.m_122431_()); }

        @Override public BlockPos m_7949_() { return new BlockPos(this); }
    }
}
