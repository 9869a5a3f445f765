/*
 * Draws rising, swaying heart shapes, one per DriftSeed, positioned from a shared progress value
 * so all particles animate from one FloatState.
 */
package app.ui

import androidx.compose.runtime.FloatState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.sin

class WaveDrawer(
    val particles: List<DriftSeed>,
    val progress: FloatState,
    val accentColor: Color,
    val baseColor: Color,
    val highContrast: Boolean
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val sway = size.height * 0.09f
            val travel = size.height * 1.18f
            particles.forEach { particle ->
                val laneSpeed = if (particle.far) 32f else 20f
                // The extra +1f and second %1f keep y in [0, 1). For example, progress 50 in a far
                // lane gives 50/32 = 1.5625, so 0.5625; with phase 0.6 the sum is 1.1625, so y is
                // 0.1625.
                val y = ((((progress.floatValue / laneSpeed) % 1f) + particle.phase) % 1f + 1f) % 1f
                val x = size.width * particle.x + sin(6.2832f * y) * if (particle.far) 6.dp.toPx() else 12.dp.toPx()
                val path = buildHeartShape(x, size.height + sway - travel * y, particle.size.dp.toPx() * 0.5f)
                drawPath(
                    path = path,
                    color = if (particle.mine) accentColor else baseColor,
                    alpha = sin(y * 3.1416f) * (if (highContrast) 0.30f else 0.22f) * if (particle.far) 0.5f else 1f
                )
            }
        }
    }
}
