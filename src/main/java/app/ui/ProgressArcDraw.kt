/*
 * Uses one progress value either to draw a circular progress arc or to scale a graphics layer,
 * depending on mode.
 */
package app.ui

import androidx.compose.runtime.FloatState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.icons.AppTheme

class ProgressArcDraw(
    val progress: FloatState,
    val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
            val canvas = p1 as DrawScope
            // The arc starts at the top (-90°) and sweeps clockwise with a 3 dp rounded stroke; a
            // progress of 0.25 gives a 90° quarter arc.
            canvas.drawArc(
                color = AppTheme.getSecondaryColor(),
                startAngle = -90f,
                sweepAngle = progress.floatValue * 360f,
                useCenter = false,
                style = Stroke(width = with(canvas) { 3.dp.toPx() }, cap = StrokeCap.Round),
            )
        }
            else -> {
                val scope = p1 as GraphicsLayerScope
                // Both axes get the same scale, so 0.5 halves the layer in each direction.
                scope.scaleX = progress.floatValue
                scope.scaleY = progress.floatValue
            }
        }
    }
}
