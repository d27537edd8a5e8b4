/*
 * Reads and writes an integer kept in a living entity's f_19804_ data under AC_STOP_UPDATE_DATA.
 * That accessor must be assigned before either method is called.
 */
package ixvitec.astralrail_cube.util.entity.other;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.LivingEntity;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.util.entity.EntityUtil;

@AstralrailCubeMod
public class OrderHelper {
    /**
     * 停止更新数据
     */
    public static EntityDataAccessor<Integer> AC_STOP_UPDATE_DATA;

    /**
     * Returns the integer stored under AC_STOP_UPDATE_DATA in living.f_19804_.
     */
    public static int getStopUpdateData(LivingEntity living) {
        return living.f_19804_.m_135370_(AC_STOP_UPDATE_DATA);
    }

    /**
     * Writes through EntityUtil.forceSetEntityData rather than setting the value directly.
     */
    public static void setStopUpdateData(LivingEntity living, int value) {
        EntityUtil.forceSetEntityData(living.f_19804_, AC_STOP_UPDATE_DATA, value);
    }
}
