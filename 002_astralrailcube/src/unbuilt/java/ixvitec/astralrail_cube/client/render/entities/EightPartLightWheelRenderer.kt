/*
 * Draws a spinning, pulsing wheel of colored triangles for a spell entity, using only vertex
 * positions and colors. Each frame, render stores a time value in Renders and picks a render type.
 * It then turns the wheel's local +X axis toward the entity's movement, spins the wheel about
 * local Z and scales every radius by a pulse factor. Rings and eight curved blades are laid flat
 * at z = -HALF_THICKNESS, 0 and +HALF_THICKNESS, and the edge helpers add upright walls between
 * the two outer planes so the wheel reads as a thin slab. All geometry passes through point() for
 * polar-to-Cartesian conversion and vertex() for output.
 */
package ixvitec.astralrail_cube.client.render.entities

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.VertexConsumer
import com.mojang.math.Axis
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.culling.Frustum
import net.minecraft.client.renderer.entity.EntityRenderer
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation
import net.minecraft.util.Mth
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn
import org.joml.Matrix4f
import org.joml.Quaternionf
import ixvitec.astralrail_cube.Static
import ixvitec.astralrail_cube.client.render.ModRenderType
import ixvitec.astralrail_cube.client.render.Renders
import ixvitec.astralrail_cube.common.entities.spell.EightPartLightWheelEntity
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

@OnlyIn(Dist.CLIENT)
class EightPartLightWheelRenderer(
    context: EntityRendererProvider.Context
) : EntityRenderer<EightPartLightWheelEntity>(context) {

    init {
        // A zero radius means no ground shadow is drawn under the wheel.
        shadowRadius = 0.0F
    }

    override fun render(
        entity: EightPartLightWheelEntity,
        entityYaw: Float,
        partialTicks: Float,
        poseStack: PoseStack,
        bufferSource: MultiBufferSource,
        packedLight: Int
    ) {
        // This is skipped when the Renders value is null. For example, tickCount 100 with
        // partialTicks 0.5 stores 100.5 * 0.09 = 9.045.
        Renders.EIGHT_PART_LIGHT_WHEEL_TIME?.set((entity.tickCount + partialTicks) * 0.09F)
        // Every helper below emits vertices in groups of three, each group one triangle, and a
        // quad is two triangles.
        val consumer = bufferSource.getBuffer(getRenderType())
        // The push/pop pair keeps the movement rotation and the spin from leaking into
        // super.render or into later entities sharing this pose stack.
        poseStack.pushPose()
        rotateEdgeToMovement(entity, poseStack)
        // The spin is in degrees: the entity's offset plus 28 per tick. At tick 10 with zero
        // partial tick and zero offset, that is 280 degrees.
        val spin = entity.getSpinOffset() + (entity.tickCount + partialTicks) * SPIN_SPEED
        poseStack.mulPose(Axis.ZP.rotationDegrees(spin))
        // The pulse swings between 0.88 and 1.04 and repeats about every 13 ticks (2π / 0.48).
        val pulse = 0.96F + 0.08F * Mth.sin((entity.tickCount + partialTicks) * 0.48F)
        val matrix = poseStack.last().pose()
        // Dim, wide backing rings at both outer planes come first, then the edge walls and the
        // blades, and the brighter mid-plane bands come last.
        renderAnnulus(consumer, matrix, 0.34F * pulse, 1.28F * pulse, 96, -HALF_THICKNESS, 44, 210, 255, 35)
        renderAnnulus(consumer, matrix, 0.34F * pulse, 1.28F * pulse, 96, HALF_THICKNESS, 44, 210, 255, 35)
        renderRingEdge(consumer, matrix, 0.54F * pulse, 1.12F * pulse, 96, 72, 226, 255, 148)
        renderCurvedBladeRing(consumer, matrix, 0.92F * pulse, 1.54F * pulse, BLADE_COUNT, -HALF_THICKNESS, 65, 220, 255, 105)
        renderCurvedBladeRing(consumer, matrix, 0.92F * pulse, 1.54F * pulse, BLADE_COUNT, HALF_THICKNESS, 65, 220, 255, 105)
        renderCurvedBladeRing(consumer, matrix, 0.95F * pulse, 1.38F * pulse, BLADE_COUNT, 0.0F, 155, 244, 255, 235)
        renderAnnulus(consumer, matrix, 0.54F * pulse, 1.0F * pulse, 96, 0.0F, 64, 225, 255, 205)
        renderAnnulus(consumer, matrix, 0.66F * pulse, 0.92F * pulse, 96, 0.0F, 185, 247, 255, 230)
        renderAnnulus(consumer, matrix, 0.48F * pulse, 0.56F * pulse, 96, 0.0F, 220, 252, 255, 205)
        renderAnnulus(consumer, matrix, 1.02F * pulse, 1.1F * pulse, 96, 0.0F, 212, 252, 255, 185)
        poseStack.popPose()
        super.render(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight)
    }

    /**
     * Falls back to the trail render type while the Renders field is null.
     */
    private fun getRenderType(): RenderType = Renders.EIGHT_PART_LIGHT_WHEEL_TYPE ?: ModRenderType.TRAIL_RENDER_TYPE

    private fun rotateEdgeToMovement(entity: EightPartLightWheelEntity, poseStack: PoseStack) {
        val movement = entity.getRenderMovement()
        // Below this squared length, normalizing is skipped and no rotation is applied, so the
        // wheel keeps its default orientation in the local X-Y plane.
        if (movement.lengthSqr() < 1.0E-7) return
        val direction = movement.normalize()
        // rotateTo maps +X onto the movement direction, so the rim leads along the path and the
        // spin axis (local Z) stays perpendicular to the motion.
        poseStack.mulPose(
            Quaternionf().rotateTo(
                1.0F,
                0.0F,
                0.0F,
                direction.x.toFloat(),
                direction.y.toFloat(),
                direction.z.toFloat()
            )
        )
    }

    /**
     * Fills a flat ring at height z with one quad per angular segment, joining two inner and two
     * outer rim points.
     */
    private fun renderAnnulus(
        buffer: VertexConsumer,
        matrix: Matrix4f,
        inner: Float,
        outer: Float,
        segments: Int,
        z: Float,
        red: Int,
        green: Int,
        blue: Int,
        alpha: Int
    ) {
        for (index in 0 until segments) {
            // Angles come from the index in double precision, so the last segment ends exactly at
            // 2π and the ring closes. With 96 segments, each step is 3.75 degrees.
            val a0 = (PI * 2.0 * index / segments).toFloat()
            val a1 = (PI * 2.0 * (index + 1) / segments).toFloat()
            val inner0 = point(inner, a0)
            val inner1 = point(inner, a1)
            val outer0 = point(outer, a0)
            val outer1 = point(outer, a1)
            vertex(buffer, matrix, outer0.first, outer0.second, z, red, green, blue, alpha)
            vertex(buffer, matrix, inner0.first, inner0.second, z, red, green, blue, alpha)
            vertex(buffer, matrix, inner1.first, inner1.second, z, red, green, blue, alpha)
            vertex(buffer, matrix, outer0.first, outer0.second, z, red, green, blue, alpha)
            vertex(buffer, matrix, inner1.first, inner1.second, z, red, green, blue, alpha)
            vertex(buffer, matrix, outer1.first, outer1.second, z, red, green, blue, alpha)
        }
    }

    /**
     * Builds walls at both radii, with the inner wall's angles reversed so its triangles wind
     * opposite to the outer wall's.
     */
    private fun renderRingEdge(
        buffer: VertexConsumer,
        matrix: Matrix4f,
        inner: Float,
        outer: Float,
        segments: Int,
        red: Int,
        green: Int,
        blue: Int,
        alpha: Int
    ) {
        for (index in 0 until segments) {
            val a0 = (PI * 2.0 * index / segments).toFloat()
            val a1 = (PI * 2.0 * (index + 1) / segments).toFloat()
            renderRadiusEdge(buffer, matrix, outer, a0, a1, red, green, blue, alpha)
            renderRadiusEdge(buffer, matrix, inner, a1, a0, red, green, blue, alpha)
        }
    }

    private fun renderRadiusEdge(
        buffer: VertexConsumer,
        matrix: Matrix4f,
        radius: Float,
        a0: Float,
        a1: Float,
        red: Int,
        green: Int,
        blue: Int,
        alpha: Int
    ) {
        // One upright quad along the chord from p0 to p1, spanning from -HALF_THICKNESS to
        // +HALF_THICKNESS.
        val p0 = point(radius, a0)
        val p1 = point(radius, a1)
        vertex(buffer, matrix, p0.first, p0.second, -HALF_THICKNESS, red, green, blue, alpha)
        vertex(buffer, matrix, p1.first, p1.second, -HALF_THICKNESS, red, green, blue, alpha)
        vertex(buffer, matrix, p1.first, p1.second, HALF_THICKNESS, red, green, blue, alpha)
        vertex(buffer, matrix, p0.first, p0.second, -HALF_THICKNESS, red, green, blue, alpha)
        vertex(buffer, matrix, p1.first, p1.second, HALF_THICKNESS, red, green, blue, alpha)
        vertex(buffer, matrix, p0.first, p0.second, HALF_THICKNESS, red, green, blue, alpha)
    }

    private fun renderCurvedBladeRing(
        buffer: VertexConsumer,
        matrix: Matrix4f,
        inner: Float,
        outer: Float,
        count: Int,
        z: Float,
        red: Int,
        green: Int,
        blue: Int,
        alpha: Int
    ) {
        // With 8 blades, each slot is 45 degrees and a blade covers 86% of it (about 38.7
        // degrees), which leaves a gap between blades.
        val fullStep = (PI * 2.0 / count).toFloat()
        val visibleSpan = fullStep * 0.86F
        for (blade in 0 until count) {
            val center = fullStep * blade
            // Nine samples at t = 0, 1/8 … 1 give eight strips per blade.
            val samples = 9
            val innerPoints = ArrayList<Pair<Float, Float>>(samples)
            val outerPoints = ArrayList<Pair<Float, Float>>(samples)
            for (sample in 0 until samples) {
                val t = sample / 8.0F
                // The sweep starts 54% of the span behind the slot center and ends 46% ahead of
                // it.
                val angle = center - visibleSpan * 0.54F + visibleSpan * t
                // The bulge is zero at both ends and peaks at t = 0.5, at 0.18 × 45 = 8.1 degrees.
                val curve = Mth.sin(PI.toFloat() * t) * fullStep * 0.18F
                val forwardHook = fullStep * 0.10F * smoothStep(t)
                val rootRise = smoothStep(t / 0.72F)
                val tipTaper = smoothStep((1.0F - t) / 0.26F)
                // rootRise reaches 1 from t = 0.72 on, and tipTaper stays 1 up to t = 0.74, then
                // falls to 0 at t = 1. At t = 0 and t = 1 the taper is 0, so the outer edge sits
                // only 12% of the way from inner to outer.
                val taper = rootRise * tipTaper
                val bladeWidth = Mth.sin(PI.toFloat() * t) * 0.04F
                // At t = 0.5, bladeWidth is 0.04, so the inner edge reaches the full inner radius;
                // at the ends it is 0.96 × inner.
                val innerRadius = inner * (0.96F + bladeWidth)
                val outerRadius = inner + (outer - inner) * (0.12F + taper * 0.88F)
                // The inner edge leans back by 28% of the bulge while the outer edge leans forward
                // by the full bulge plus the hook, which bends the blade.
                innerPoints.add(point(innerRadius, angle - curve * 0.28F))
                outerPoints.add(point(outerRadius, angle + curve + forwardHook))
            }
            for (sample in 0 until samples - 1) {
                val inner0 = innerPoints[sample]
                val inner1 = innerPoints[sample + 1]
                val outer0 = outerPoints[sample]
                val outer1 = outerPoints[sample + 1]
                // Outer vertices use a fixed pale color while inner ones use the given color,
                // which shades each blade across its width.
                vertex(buffer, matrix, outer0.first, outer0.second, z, 232, 252, 255, alpha)
                vertex(buffer, matrix, inner0.first, inner0.second, z, red, green, blue, alpha)
                vertex(buffer, matrix, inner1.first, inner1.second, z, red, green, blue, alpha)
                vertex(buffer, matrix, outer0.first, outer0.second, z, 232, 252, 255, alpha)
                vertex(buffer, matrix, inner1.first, inner1.second, z, red, green, blue, alpha)
                vertex(buffer, matrix, outer1.first, outer1.second, z, 232, 252, 255, alpha)
            }
            // The alpha is capped at 255; for example, 235 + 35 = 270 becomes 255.
            renderDepthEdge(buffer, matrix, outerPoints, 214, 250, 255, (alpha + 35).coerceAtMost(255))
            renderDepthEdge(buffer, matrix, innerPoints, red, green, blue, alpha / 2)
            // Walls at the root and the tip close the blade's outline.
            renderDepthEdgeSegment(buffer, matrix, innerPoints.first(), outerPoints.first(), red, green, blue, alpha / 2)
            renderDepthEdgeSegment(buffer, matrix, innerPoints.last(), outerPoints.last(), 214, 250, 255, (alpha + 20).coerceAtMost(255))
        }
    }

    private fun renderDepthEdge(
        buffer: VertexConsumer,
        matrix: Matrix4f,
        points: List<Pair<Float, Float>>,
        red: Int,
        green: Int,
        blue: Int,
        alpha: Int
    ) {
        // A list of n points gives n - 1 walls; an empty or single-point list draws nothing.
        for (index in 0 until points.lastIndex) {
            renderDepthEdgeSegment(buffer, matrix, points[index], points[index + 1], red, green, blue, alpha)
        }
    }

    private fun renderDepthEdgeSegment(
        buffer: VertexConsumer,
        matrix: Matrix4f,
        start: Pair<Float, Float>,
        end: Pair<Float, Float>,
        red: Int,
        green: Int,
        blue: Int,
        alpha: Int
    ) {
        vertex(buffer, matrix, start.first, start.second, -HALF_THICKNESS, red, green, blue, alpha)
        vertex(buffer, matrix, end.first, end.second, -HALF_THICKNESS, red, green, blue, alpha)
        vertex(buffer, matrix, end.first, end.second, HALF_THICKNESS, red, green, blue, alpha)
        vertex(buffer, matrix, start.first, start.second, -HALF_THICKNESS, red, green, blue, alpha)
        vertex(buffer, matrix, end.first, end.second, HALF_THICKNESS, red, green, blue, alpha)
        vertex(buffer, matrix, start.first, start.second, HALF_THICKNESS, red, green, blue, alpha)
    }

    /**
     * Clamps to [0, 1], then applies 3x² - 2x³, so 0.5 maps to 0.5 and the slope is flat at both
     * ends.
     */
    private fun smoothStep(value: Float): Float {
        val clamped = Mth.clamp(value, 0.0F, 1.0F)
        return clamped * clamped * (3.0F - 2.0F * clamped)
    }

    /**
     * The angle is in radians and is measured from +X toward +Y.
     */
    private fun point(length: Float, angle: Float): Pair<Float, Float> =
        Pair(cos(angle.toDouble()).toFloat() * length, sin(angle.toDouble()).toFloat() * length)

    private fun vertex(
        buffer: VertexConsumer,
        matrix: Matrix4f,
        x: Float,
        y: Float,
        z: Float,
        red: Int,
        green: Int,
        blue: Int,
        alpha: Int
    ) {
        // Only position and color are written; packedLight is never used for these vertices.
        buffer.vertex(matrix, x, y, z).color(red, green, blue, alpha).endVertex()
    }

    /**
     * The inflated box extends the culling test by 4 blocks on each side.
     */
    override fun shouldRender(
        entity: EightPartLightWheelEntity,
        frustum: Frustum,
        camX: Double,
        camY: Double,
        camZ: Double
    ): Boolean = frustum.isVisible(entity.boundingBox.inflate(4.0))

    companion object {
        // Degrees added per tick to the spin.
        private const val SPIN_SPEED = 28.0F
        private const val BLADE_COUNT = 8
        private const val CURVED_BLADE_SEGMENTS = 8
        // Half the slab depth, so the outer planes sit 0.11 apart.
        private const val HALF_THICKNESS = 0.055F
        private val TEXTURE_LOCATION: ResourceLocation =
            Static.getModLocation("textures/item/misc/white.png")
    }

    /**
     * The texture is returned for the entity renderer, though the vertices written above carry no
     * texture coordinates.
     */
    override fun getTextureLocation(entity: EightPartLightWheelEntity): ResourceLocation =
        TEXTURE_LOCATION
}
