package app.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import app.icons.AppTheme
import kotlin.math.cos
import kotlin.math.sin

/**
 * The check-in burst at [progress] (0..1) around the packed [center] offset: two expanding rings, then each
 * particle flies out on its angle, falls, turns and fades (the drawing ParticleRenderer does).
 */
fun DrawScope.drawConfetti(progress: Float, particles: List<ConfettiParticle>, center: Long) {
    val origin = Offset(center)
    val baseRadius = size.minDimension * 0.42f
    for (start in listOf(0f, 0.16f)) {
        val p = ((progress - start) / (1f - start)).coerceIn(0f, 1f)
        if (p <= 0f) continue
        val inv = 1f - p
        drawCircle(Color(AppTheme.getDisabledColor().toULong()), 0.66f * baseRadius * (1f - inv * inv) + 16.dp.toPx(),
            origin, 0.4f * inv, Stroke(1f + 5.dp.toPx() * inv))
    }
    for (particle in particles) {
        val p = ((progress - particle.delay) / (1f - particle.delay)).coerceIn(0f, 1f)
        if (p <= 0f) continue
        val inv = 1f - p
        val radius = particle.speed * baseRadius * (1f - inv * inv)
        val pos = Offset(origin.x + cos(particle.angle) * radius, origin.y + sin(particle.angle) * radius + 130.dp.toPx() * p * p)
        val alpha = if (p < 0.7f) 1f else (1f - (p - 0.7f) / 0.3f).coerceIn(0f, 1f)
        val s = particle.size.dp.toPx()
        rotate(particle.rotation + particle.spin * p, pos) {
            when (particle.kind) {
                1 -> {
                    val h = s * 0.55f
                    val path = Path().apply {
                        moveTo(pos.x, pos.y + h * 0.9f)
                        cubicTo(pos.x - h * 2.2f, pos.y - h * 0.5f, pos.x - h, pos.y - h * 2.1f, pos.x, pos.y - h * 0.55f)
                        cubicTo(pos.x + h, pos.y - h * 2.1f, pos.x + h * 2.2f, pos.y - h * 0.5f, pos.x, pos.y + h * 0.9f)
                        close()
                    }
                    drawPath(path, particle.color, alpha)
                }
                2 -> drawRoundRect(particle.color, Offset(pos.x - s * 0.5f, pos.y - s * 0.35f), Size(s, s * 0.7f),
                    CornerRadius(s * 0.12f, s * 0.12f), alpha = alpha)
                else -> drawCircle(particle.color, s * 0.5f, pos, alpha)
            }
        }
    }
}
