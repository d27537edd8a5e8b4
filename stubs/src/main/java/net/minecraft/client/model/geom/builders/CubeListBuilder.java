// Stand-in for Minecraft's net.minecraft.client.model.geom.builders.CubeListBuilder (not the real game): collects cube boxes for a part.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;

/**
 * Collects boxes grown on every side by their deformation. Unlike Minecraft, texture offsets,
 * mirror flags, UV arguments and comments never reach a cube, so no UVs result.
 */
public class CubeListBuilder {
    final List<ModelPart.Cube> cubes = new ArrayList<>();
    private int xTexOffs, yTexOffs;
    private boolean mirror;

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }

    public CubeListBuilder m_171514_(int x, int y) { xTexOffs = x; yTexOffs = y; return this; }
    public CubeListBuilder m_171480_() { mirror = true; return this; }
    public CubeListBuilder m_171555_(boolean mirror) { this.mirror = mirror; return this; }

    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation def) {
        cubes.add(new ModelPart.Cube(x - def.growX, y - def.growY, z - def.growZ, x + w + def.growX, y + h + def.growY, z + d + def.growZ));
        return this;
    }

    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) {
        return m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_);
    }

    public CubeListBuilder m_171506_(float x, float y, float z, float w, float h, float d, boolean mirror) {
        return m_171481_(x, y, z, w, h, d);
    }

    public CubeListBuilder m_171496_(float x, float y, float z, float w, float h, float d, CubeDeformation def, float u, float v) {
        return m_171488_(x, y, z, w, h, d, def);
    }

    public CubeListBuilder m_171517_(String comment, float x, float y, float z, int w, int h, int d, CubeDeformation def, int u, int v) {
        return m_171488_(x, y, z, w, h, d, def);
    }

    public CubeListBuilder m_171534_(String comment, float x, float y, float z, int w, int h, int d, int u, int v) {
        return m_171481_(x, y, z, w, h, d);
    }
}
