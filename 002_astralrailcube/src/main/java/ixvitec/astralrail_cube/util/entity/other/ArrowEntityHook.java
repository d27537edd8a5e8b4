package ixvitec.astralrail_cube.util.entity.other;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.projectile.Arrow;

/**
 * Static holder for a synced boolean flag that marks an arrow as a ixvitec arrow.
 */
public final class ArrowEntityHook {
    public static final String IS_IXVITEC_ARROW_ID = "astralrail_cube:is_ixvitec_arrow";
    // Synced entity data flag; assigned when the accessor is defined for the arrow entity.
    public static EntityDataAccessor<Boolean> IS_IXVITEC_ARROW;

    /**
     * Throws if IS_IXVITEC_ARROW is still null, so call only after the accessor is defined.
     */
    public static boolean isIxvitecArrow(Arrow arrow) {
        return arrow.m_20088_().m_135370_(IS_IXVITEC_ARROW);
    }

    /**
     * Writes through synced entity data, so the flag reaches tracking clients.
     */
    public static void setIxvitecArrow(Arrow arrow, boolean isIxvitecArrow) {
        arrow.m_20088_().m_135381_(IS_IXVITEC_ARROW, isIxvitecArrow);
    }
}
