/*
 * Removes a BaseMonster by calling m_142687_ and then m_142467_, both with RemovalReason.KILLED.
 */
package ixvitec.astralrail_cube.common.entities;

import net.minecraft.world.entity.Entity;

public class MonsterHandler {
    
    public static void removeMe(BaseMonster entity) {
        entity.m_142687_(Entity.RemovalReason.KILLED);
        entity.m_142467_(Entity.RemovalReason.KILLED);
    }
    
}
