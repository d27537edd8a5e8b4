// Stand-in for Minecraft's net.minecraft.world.level.Explosion (not the real game): an explosion's source, centre and radius (blocks and entities are not affected here).
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Level level;
    @Nullable
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final Level.ExplosionInteraction interaction;

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        // Keeps the mode as given; the game's explosion holds a block interaction derived from it,
        // for MOB via the mobGriefing rule.
        this.interaction = interaction;
    }

    /** getExploder(). */
    @Nullable
    public Entity m_253049_() {
        return source;
    }

    public Vec3 getPosition() {
        return new Vec3(x, y, z);
    }

    public float getRadius() {
        return radius;
    }

    public Level.ExplosionInteraction interaction() {
        return interaction;
    }

    public Level level() {
        return level;
    }
}
