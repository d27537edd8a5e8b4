/*
 * Screens additions to the entity tick list, so an entity for which SuperServerRemoveData.isDeath
 * is true never reaches the superclass's m_156908_.
 */
package ixvitec.astralrail_cube.common.acminecraft.server;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.EntityTickList;

import ixvitec.astralrail_cube.server.SuperServerRemoveData;

public class ACEntityTickList extends EntityTickList {

    @Override
    public void m_156908_(Entity pEntity) {
        if (SuperServerRemoveData.isDeath(pEntity)) return;
        super.m_156908_(pEntity);
    }
}
