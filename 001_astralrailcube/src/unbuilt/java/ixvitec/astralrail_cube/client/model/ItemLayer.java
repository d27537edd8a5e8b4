/*
 * Turns a texture into a flat mesh. The constructor reads the image through the client resource
 * manager and records one quad per pixel with non-zero alpha, with positions inside the unit
 * square and texture coordinates covering that pixel. render then emits the four vertices of every
 * recorded quad to the consumer at depth 0.5 plus the layer's offset. A layer is built once and
 * can be rendered any number of times.
 */
package ixvitec.astralrail_cube.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.LinkedList;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;
import org.joml.Vector2f;

import ixvitec.astralrail_cube.Static;

@Deprecated
public class ItemLayer {
    private float offset = 0;

    /**
     * Each entry pairs four corner positions with the pixel's u0, v0, u1, v1, added row by row
     * from the image top and left to right within a row.
     */
    private LinkedList<AbstractMap.SimpleEntry<Vector2f[], float[]>> surfaces;

    public ItemLayer(ResourceLocation res, double offset) {
        this.surfaces = new LinkedList<>();
        this.offset = (float) offset;

        try(InputStream is = Minecraft.m_91087_().m_91098_().m_215593_(res).m_215507_()) {
            BufferedImage img = ImageIO.read(is);
            float width = img.getWidth();
            float height = img.getHeight();

            for (int ry = 0; ry < height; ry++) {
                // Image rows run downward while model y runs upward, so row ry maps to y = height
                // - 1 - ry; in a 16-pixel-tall image, row 0 gives y = 15 and its quad spans 15/16
                // to 1.
                float y = height - 1 - ry;
                for (int x = 0; x < width; x++) {
                    int argb = img.getRGB(x, ry);
                    // Masking with 0xFF strips the sign bits that the arithmetic shift copies in
                    // when alpha is above 127.
                    int alpha = (argb >> 24) & 0xFF;
                    // Any non-zero alpha produces a full quad, so partly transparent pixels are
                    // kept as well.
                    if (alpha > 0) {
                        //顺时针 左上角→右上角→右下角→左下角
                        Vector2f[] vertices = {
                            new Vector2f(x / width, (y + 1) / height),
                            new Vector2f((x + 1) / width, (y + 1) / height),
                            new Vector2f((x + 1) / width, y / height),
                            new Vector2f(x / width, y / height)
                        };

                        //纹理坐标 u0, v0, u1, v1
                        float[] uv = new float[]{
                                x / width, ry / height,
                                (x + 1f) / width, (ry + 1f) / height
                        };

                        AbstractMap.SimpleEntry<Vector2f[], float[]> surface = new AbstractMap.SimpleEntry<>(vertices, uv);
                        surfaces.add(surface);
                    }
                }
            }

        } catch (Throwable e) {
            // Any throwable, such as a missing resource or a null image from ImageIO.read, is
            // handed to the logger and not rethrown. The layer is still constructed and keeps only
            // the quads added before the failure, possibly none.
            Static.LOGGER.exception(e);
        }
    }

    public void render(PoseStack poseStack, VertexConsumer consumer) {
        // Fetched once before the loop, so every quad in this call uses the same transform.
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        for (AbstractMap.SimpleEntry<Vector2f[], float[]> surface : surfaces) {
            Vector2f[] vertices = surface.getKey();
            float[] uv = surface.getValue();
            //顺时针 左上角→右上角→右下角→左下角
            consumer.m_252986_(pose, vertices[0].x, vertices[0].y, 0.5F + offset).m_7421_(uv[0], uv[3]).m_5752_();
            consumer.m_252986_(pose, vertices[1].x, vertices[1].y, 0.5F + offset).m_7421_(uv[2], uv[3]).m_5752_();
            consumer.m_252986_(pose, vertices[2].x, vertices[2].y, 0.5F + offset).m_7421_(uv[2], uv[1]).m_5752_();
            consumer.m_252986_(pose, vertices[3].x, vertices[3].y, 0.5F + offset).m_7421_(uv[0], uv[1]).m_5752_();
        }
    }
}
