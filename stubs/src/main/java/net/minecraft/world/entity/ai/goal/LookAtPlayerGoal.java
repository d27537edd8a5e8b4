// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.LookAtPlayerGoal (not the real game): plain state.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    protected final Mob f_25512_;
    protected final Class<? extends LivingEntity> f_25515_;
    protected final float f_25513_;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float distance) { this.f_25512_ = mob; this.f_25515_ = lookAtType; this.f_25513_ = distance; }
    /**
     * The probability is dropped in this stub, and the goal never starts, unlike Minecraft's.
     */
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float distance, float probability) { this(mob, lookAtType, distance); }
}
