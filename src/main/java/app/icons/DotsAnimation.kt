/*
 * Draws one four-pointed leaf per entry of PaperTints, each filled with the given color at an
 * opacity that pulses with the progress state. It is called as a draw function with a DrawScope
 * and reads progress.value on every call, so each redraw uses the current phase. Dot positions and
 * radii are unscaled and are multiplied by scale.
 */
package app.icons

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.PI
import kotlin.math.cos

class DotsAnimation(
    private val scale: Float,
    private val color: Color,
    private val progress: State<Float>,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        for (dot in PaperTints) {
            // Each dot gets brighter, then fades, as the progress cycles.
            val far = cos(((progress.value + dot.phase) * 2f * PI).toFloat()) * 0.5f + 0.5f
            val opacity = (0.25f + far * 0.75f).coerceIn(0f, 1f)
            val center = Offset(dot.x * scale, dot.y * scale)
            val r = dot.radius * scale
            val c = color.copy(alpha = opacity)
            // Each quadTo uses the center as its control point, so the sides bow inward and form a
            // star with points r away, above, right, below and left.
            val leaf = Path().apply {
                val androidPath = asAndroidPath()
                moveTo(center.x, center.y - r)
                androidPath.quadTo(center.x, center.y, center.x + r, center.y)
                androidPath.quadTo(center.x, center.y, center.x, center.y + r)
                androidPath.quadTo(center.x, center.y, center.x - r, center.y)
                androidPath.quadTo(center.x, center.y, center.x, center.y - r)
                close()
            }
            drawScope.drawPath(leaf, c)
        }
    }

}
