/*
 * Draws rising heart shapes for one animation frame. Each seed starts at its own delay along the
 * shared 0–1 animation value, then drifts up from the bottom with a sideways wobble, grows and
 * fades.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.sin

class WaveCanvasDraw(private val animState: Animatable<Float, AnimationVector1D>, private val points: List<HeartSeed>, private val strokeWidth: Dp, private val amplitude: Dp, private val waveColor: Color) :
    Function1<DrawScope, Unit> {
    override fun invoke(p1: DrawScope) {
        val value = animState.value
        with(p1) {
            for (item in points) {
                val delay = item.delay
                // 每个点按各自的延迟错开出现
                val progress = ((value - delay) / (1f - delay)).coerceIn(0f, 1f)
                if (progress <= 0f) {
                    continue
                }
                val remaining = 1f - progress
                val halfViewPort = size.width / 2f
                // strokeWidth scales the seed's dx away from the horizontal center, and the
                // distance grows as progress increases.
                val startX = (0.4f + progress) * (strokeWidth.toPx() * item.dx) + halfViewPort
                val wobble = sin(6.5f * progress)
                // The rise eases out as 1 - (1 - p)^2, so at p = 0.5 a heart has risen 75% of the
                // amplitude.
                val center = Offset(8.dp.toPx() * wobble + startX, size.height - amplitude.toPx() * (1f - remaining * remaining))
                val radius = (progress * 0.5f + 0.55f) * Dp(item.size).toPx() * 0.5f
                // 前 12% 淡入，之后逐渐淡出
                val alpha = if (progress < 0.12f) progress / 0.12f else (1f - (progress - 0.12f) / 0.88f).coerceIn(0f, 1f)
                drawPath(CommonUtils.buildHeartShape(center.x, center.y, radius), color = waveColor, alpha = alpha)
            }
        }
    }
}
