// Stand-in for Minecraft's net.minecraft.world.phys.shapes.CollisionContext (not the real game).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext m_82749_() { return new CollisionContext() {}; }
    static CollisionContext empty() { return m_82749_(); }
}
