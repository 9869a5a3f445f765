/*
 * Renders a burst on each draw call, reading the animation progress from the Animatable every
 * time. Two rings expand from the centre given by Offset(startTime). Each particle then flies
 * outward along its angle after its own delay, falls downward, rotates, and fades during the last
 * 30% of its flight. Canvas state is saved and restored around each particle.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.icons.AppTheme
import app.icons.SkinDimens as Dimens
import kotlin.math.cos
import kotlin.math.sin

class ParticleRenderer(
    val progress: Animatable<*, *>,
    val particles: List<ParticleData>,
    val startTime: Long
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val pVal = progress.value as Number
        val progressValue = pVal.toFloat()
        val density = drawScope.size.minDimension
        // The scale comes from the smaller side of the canvas. For example, a 400x300 canvas gives
        // a baseRadius of 126 px.
        val baseRadius = density * 0.42f

        // Two expanding rings, the second one starting slightly later
        val ringStart = 0.0f
        val ringLife = 0.16f
        for (i in listOf(ringStart, ringLife)) {
            // Each start value remaps the progress onto its own 0..1 span. For example, progress
            // 0.58 with a start of 0.16 gives 0.42/0.84 = 0.5, so the later ring still finishes at
            // progress 1.
            val localP = ((progressValue - i) / (1.0f - i)).coerceIn(0.0f, 1.0f)
            if (!(localP > 0.0f)) continue
            val invLocal = 1.0f - localP
            // Ease-out curve: at localP 0.5 the factor is 1-0.25 = 0.75. A visible ring is never
            // smaller than 16dp.
            val radius = 0.66f * baseRadius * (1.0f - invLocal * invLocal) + with(drawScope) { 16.dp.toPx() }
            // The stroke thins from 1px+5dp down to 1px while the alpha falls from 0.4 to 0.
            val ringStroke = Stroke(1.0f + with(drawScope) { 5.dp.toPx() } * invLocal)
            drawScope.drawCircle(Color(AppTheme.getDisabledColor().toULong()), radius, Offset(startTime), 0.4f * invLocal, ringStroke)
        }

        for (particle in particles) {
            val localP = ((progressValue - particle.delay) / (1.0f - particle.delay)).coerceIn(0.0f, 1.0f)
            if (localP <= 0.0f) continue
            val invLocal = 1.0f - localP
            val currentRadius = particle.distance * baseRadius * (1.0f - invLocal * invLocal)

            // The downward pull grows with the square of localP and reaches 130dp at the end of
            // the flight.
            val gravityOffset = with(drawScope) { 130.dp.toPx() } * localP * localP

            val cx = Offset(startTime).x + (cos(particle.angle) * currentRadius)
            val cy = sin(particle.angle) * currentRadius + Offset(startTime).y + gravityOffset
            val pPos = Offset(cx, cy)

            // Fully opaque for most of the flight, then fade out
            val alpha = if (localP < 0.7f) 1.0f else (1.0f - ((localP - 0.7f) / 0.3f)).coerceIn(0.0f, 1.0f)
            val size = with(drawScope) { particle.sizeDp.dp.toPx() }
            // This value is used as the rotation angle in degrees about the particle's own
            // position.
            val dy = particle.offsetY + (particle.scale * localP)

            val translate = drawScope.drawContext
            val count = translate.size
            // Saving here and restoring in finally keeps each rotation from carrying over to the
            // next particle or to later drawing.
            translate.canvas.save()
            try {
                translate.transform.rotate(dy, pPos)
                // Kind 1 draws a heart and kind 2 draws a rounded rectangle. Any other kind draws
                // a circle whose diameter equals size.
                when (particle.kind) {
                    1 -> {
                        // Heart shape built from two cubic curves
                        val current = particle.color
                        val s = size * 0.55f
                        val icon = Dimens.AvatarSize
                        val iconCx = pPos.x
                        val iconCy = pPos.y

                        val p = Path()
                        val path = p
                        // The shape starts at the bottom tip, 0.9s below the centre. Two mirrored
                        // curves meet at a notch 0.55s above it.
                        path.moveTo(iconCx, iconCy + s * 0.9f)
                        path.cubicTo(iconCx - s * 2.2f, iconCy - s * 0.5f, iconCx - s * 1.0f, iconCy - s * 2.1f, iconCx, iconCy - s * 0.55f)
                        path.cubicTo(iconCx + s * 1.0f, iconCy - s * 2.1f, iconCx + s * 2.2f, iconCy - s * 0.5f, iconCx, iconCy + s * 0.9f)
                        path.close()

                        drawScope.drawPath(path, current, alpha)
                    }
                    2 -> {
                        val color = particle.color
                        // Height is 0.7 of size and the top sits 0.35 above the centre, so the
                        // rectangle is centred on pPos.
                        val rectTopLeft = Offset(pPos.x - (size * 0.5f), pPos.y - (size * 0.35f))
                        val rectSize = Size(size, size * 0.7f)
                        val corner = CornerRadius(size * 0.12f, size * 0.12f)
                        drawScope.drawRoundRect(color, rectTopLeft, rectSize, corner, alpha = alpha)
                    }
                    else -> {
                        val color = particle.color
                        drawScope.drawCircle(color, size * 0.5f, pPos, alpha)
                    }
                }
            } finally {
                translate.canvas.restore()
                translate.size = count
            }
        }
    }
}
