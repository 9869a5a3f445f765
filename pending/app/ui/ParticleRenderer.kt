package app.ui

import anim.ProgressState
import app.icons.AppTheme
import canvasutil.ComposeRecomposeHelper
import drawing.DrawScope
import drawing.Paint2
import geometry.CanvasMath
import geometry.Density
import kotlin.math.cos
import kotlin.math.sin
import offsets.Offset
import paths.Paths
import sizes.AudioDirs
import transforms.DrawResult
import util.CollectionUtils

class ParticleRenderer(
    val progress: ProgressState,
    val particles: List<ParticleData>,
    val startTime: Long
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val pVal = progress.currentValue() as Number
        val progressValue = pVal.toFloat()
        // The base radius is 42% of the canvas's shorter side, so a 300 px wide canvas gives 126
        // px.
        val density = Density.minDimension(drawScope.size())
        val baseRadius = density * 0.42f

        // Two expanding rings, the second one starting slightly later
        val ringStart = 0.0f
        val ringLife = 0.16f
        for (i in listOf(ringStart, ringLife)) {
            // Maps progress from [i, 1] onto [0, 1]. For the later ring (i = 0.16), progress 0.58
            // gives (0.42 / 0.84) = 0.5.
            val localP = CollectionUtils.clamp((progressValue - i) / (1.0f - i), 0.0f, 1.0f)
            // A ring that has not started yet draws nothing.
            if (!(localP > 0.0f)) continue
            val invLocal = 1.0f - localP
            // Ease-out growth of 1 - (1 - p)^2, so the ring is at 75% of its span at p = 0.5. The
            // 16 dp is added on top so a ring never starts at radius zero.
            val radius = 0.66f * baseRadius * (1.0f - invLocal * invLocal) + drawScope.dpToPx(16)
            val ringStroke = Paint2(1.0f + drawScope.dpToPx(5) * invLocal, 0.0f, 0, 0, null, 30)
            DrawScope.drawCircle(drawScope, AppTheme.getDisabledColor(), radius, startTime, 0.4f * invLocal, ringStroke, 0, 96)
        }

        for (particle in particles) {
            val localP = CollectionUtils.clamp((progressValue - particle.delay) / (1.0f - particle.delay), 0.0f, 1.0f)
            if (localP <= 0.0f) continue
            val invLocal = 1.0f - localP
            // Same ease-out as the rings, scaled by this particle's own distance factor.
            val currentRadius = particle.distance * baseRadius * (1.0f - invLocal * invLocal)

            // The drop grows with the square of progress: 32.5 dp at localP 0.5 and 130 dp at the
            // end.
            val gravityOffset = drawScope.dpToPx(130) * localP * localP

            val cx = CanvasMath.x(startTime) + (cos(particle.angle) * currentRadius)
            val cy = sin(particle.angle) * currentRadius + CanvasMath.y(startTime) + gravityOffset
            val pPos = Offset.of(cx, cy)

            // Fully opaque for most of the flight, then fade out
            val alpha = if (localP < 0.7f) 1.0f else CollectionUtils.clamp(1.0f - ((localP - 0.7f) / 0.3f), 0.0f, 1.0f)
            val size = drawScope.dpToPx(particle.sizeDp)
            // Rotation grows linearly with progress from the particle's starting offset.
            val dy = particle.offsetY + (particle.scale * localP)

            val translate = drawScope.drawContext()
            val count = translate.currentSize()
            // The rotation applies only to this particle. The restore in finally undoes it even if
            // drawing throws, so it never carries over to the next particle.
            translate.canvas().save()
            try {
                (translate.transform as DrawResult).rotate(dy, pPos)
                when (particle.kind) {
                    1 -> {
                        // Heart shape built from two cubic curves
                        val current = particle.color
                        val s = size * 0.55f
                        val icon = Dimens.AvatarSize
                        val iconCx = CanvasMath.x(pPos)
                        val iconCy = CanvasMath.y(pPos)

                        val p = Paths.create()
                        val path = p
                        // Starts at the bottom tip, 0.9 s below center. Each curve meets the other
                        // at the top notch, 0.55 s above center.
                        path.moveTo(iconCx, iconCy + s * 0.9f)
                        path.cubicTo(iconCx - s * 2.2f, iconCy - s * 0.5f, iconCx - s * 1.0f, iconCy - s * 2.1f, iconCx, iconCy - s * 0.55f)
                        path.cubicTo(iconCx + s * 1.0f, iconCy - s * 2.1f, iconCx + s * 2.2f, iconCy - s * 0.5f, iconCx, iconCy + s * 0.9f)
                        path.close()

                        DrawScope.drawPath(drawScope, path, current, alpha, null, 56)
                    }
                    2 -> {
                        val color = particle.color
                        // Centers a rectangle of size by 0.7 size on the particle: 0.35 is half of
                        // 0.7.
                        val rectTopLeft = Offset.of(CanvasMath.x(pPos) - (size * 0.5f), CanvasMath.y(pPos) - (size * 0.35f))
                        val rectSize = AudioDirs.size(size, size * 0.7f)
                        val corner = CollectionUtils.cornerRadius(size * 0.12f, size * 0.12f)
                        DrawScope.drawRoundRect(drawScope, color, rectTopLeft, rectSize, corner, null, alpha, 208)
                    }
                    else -> {
                        val color = particle.color
                        // A radius of half the size makes the circle's diameter equal the size.
                        DrawScope.drawCircle(drawScope, color, size * 0.5f, pPos, alpha, null, 0, 112)
                    }
                }
            } finally {
                ComposeRecomposeHelper.restore(translate, count)
            }
        }
    }
}
