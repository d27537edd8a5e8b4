/*
 * A Monster subclass whose constructor only forwards to Monster, and whose m_21223_ override
 * always returns 0.0f, whatever the entity's state.
 */
package ixvitec.astralrail_cube.common.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class BaseMonster extends Monster
{
    public BaseMonster(EntityType<? extends Monster> pEntityType, Level pLevel)
    {
        super(pEntityType, pLevel);
    }

    @Override
    public float m_21223_()
    {
        return 0.0f;
    }
}
