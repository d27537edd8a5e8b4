package ixvitec.astralrail_cube.util.entity.other;

/**
 * 经验范围
 */
public class XpRange {
    public final int minXp;
    public final int maxXp;

    /**
     * XpRange
     *
     * @param minXp 最小经验值
     * @param maxXp 最大经验值
     */
    public XpRange(int minXp, int maxXp) {
        // The bounds are stored as given, so min <= max is not checked.
        this.minXp = minXp;
        this.maxXp = maxXp;
    }
}
