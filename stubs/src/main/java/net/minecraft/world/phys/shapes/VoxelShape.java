// Stand-in for Minecraft's net.minecraft.world.phys.shapes.VoxelShape (not the real game): a shape made of boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

/**
 * Keeps a plain list of boxes, unlike Minecraft, which derives a shape's boxes from a voxel grid.
 */
public class VoxelShape {
    private final List<AABB> boxes;

    public VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    public boolean m_83281_() { return boxes.isEmpty(); }
    public boolean isEmpty() { return m_83281_(); }
    public List<AABB> m_83299_() { return boxes; }
    public List<AABB> toAabbs() { return boxes; }
    public AABB m_83215_() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB b = boxes.get(0);
        for (AABB o : boxes) b = b.m_82367_(o);
        return b;
    }
    public AABB bounds() { return m_83215_(); }
}
