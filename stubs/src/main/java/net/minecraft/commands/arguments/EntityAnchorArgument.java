// Stand-in for Minecraft's net.minecraft.commands.arguments.EntityAnchorArgument (not the real game): look at feet or eyes.
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
    public enum Anchor {
        FEET("feet"), EYES("eyes");

        private final String name;
        Anchor(String name) { this.name = name; }

        /** apply(entity): the anchor's point on the entity. */
        public net.minecraft.world.phys.Vec3 m_90377_(net.minecraft.world.entity.Entity entity) {
            net.minecraft.world.phys.Vec3 p = entity.m_20182_();
            return this == FEET ? p : new net.minecraft.world.phys.Vec3(p.f_82479_, p.f_82480_ + entity.m_20192_(), p.f_82481_);
        }

        public static Anchor m_90384_(String name) {
            for (Anchor a : values()) if (a.name.equals(name)) return a;
            return null;
        }
    }
}
