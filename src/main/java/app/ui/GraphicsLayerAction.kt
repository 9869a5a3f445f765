/*
 * Turns one animated float into a visual effect chosen by an integer id, and is used as a function
 * from a receiver to a result. Id 5 casts the receiver to DrawScope and paints a progress ring.
 * Ids outside 0..12 ignore the receiver and return a pixel offset. Every other id casts the
 * receiver to GraphicsLayerScope and sets scale, alpha, translation or transform origin. The state
 * is read on each call, so the caller's State drives every frame, and a receiver of the wrong type
 * for its id throws ClassCastException.
 */
package app.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.icons.AppTheme.accent as AccentColor
import kotlin.math.roundToInt

class GraphicsLayerAction(
    private val state: State<Float>,
    private val id: Int
) : (Any) -> Any {
    override fun invoke(receiver: Any): Any {
        // Checked before the range test because 5 lies inside 0..12 but needs a DrawScope rather
        // than a GraphicsLayerScope.
        if (id == 5) {
            // Progress ring: a faint full track plus a gradient arc for the current value
            with(receiver as DrawScope) {
                val strokeWidth = 14.dp.toPx()
                // Strokes are centred on their path, so insetting by half the width keeps the arc
                // inside the bounds; at density 2 the stroke is 28px and the inset is 14px.
                val inset = strokeWidth / 2f
                val arcSize = Size(size.width - strokeWidth, size.height - strokeWidth)
                drawCircle(
                    color = AccentColor.copy(alpha = 0.12f),
                    radius = (size.minDimension - strokeWidth) / 2f,
                    style = Stroke(width = strokeWidth)
                )
                val colors = listOf(AccentColor, AccentColor.copy(alpha = 0.55f))
                // The sweep starts at the top (-90) and runs clockwise by value times 360, so a
                // value of 0.25 gives a quarter arc ending at the 3 o'clock position.
                drawArc(
                    brush = Brush.linearGradient(
                        colors = colors,
                        start = Offset.Zero,
                        end = Offset(size.width, size.height)
                    ),
                    startAngle = -90f,
                    sweepAngle = state.value * 360f,
                    useCenter = false,
                    topLeft = Offset(inset, inset),
                    size = arcSize,
                    style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
                )
            }
            return Unit
        }
        // Any id outside 0..12, negatives included, lands here, and the receiver is never used.
        if (id !in 0..12) {
            // Horizontal offset in whole pixels
            return IntOffset(state.value.roundToInt(), 0)
        }
        val graphicsLayer = receiver as GraphicsLayerScope
        when (id) {
            0 -> {
                graphicsLayer.scaleX = state.value
                graphicsLayer.scaleY = state.value
            }
            1 -> {
                graphicsLayer.scaleX = state.value
                graphicsLayer.scaleY = state.value
            }
            // Maps 0..1 to alpha 0.5..0.95, so the layer never fully fades out.
            2 -> graphicsLayer.alpha = state.value * 0.45f + 0.5f
            3 -> {
                // Maps 0..1 to a scale of 0.95..1.3; a value of 0.5 gives 1.125.
                val scale = state.value * 0.35f + 0.95f
                graphicsLayer.scaleX = scale
                graphicsLayer.scaleY = scale
            }
            4 -> {
                graphicsLayer.scaleX = state.value
                // The origin sits at the left edge and vertical middle, so the width grows from
                // the left.
                graphicsLayer.transformOrigin = TransformOrigin(0.0f, 0.5f)
            }
            6 -> {
                graphicsLayer.alpha = state.value
                // Slides up from 24px below while fading in: a value of 0 gives an offset of 24,
                // and a value of 1 gives 0.
                graphicsLayer.translationY = (1f - state.value) * 24f
            }
            7 -> graphicsLayer.alpha = state.value
            8 -> graphicsLayer.alpha = state.value
            9 -> {
                graphicsLayer.scaleX = state.value
                graphicsLayer.scaleY = state.value
            }
            10 -> {
                graphicsLayer.scaleX = state.value
                graphicsLayer.scaleY = state.value
            }
            // Maps 0..1 to -4..4 px, so a value of 0.5 leaves the layer in place.
            11 -> graphicsLayer.translationY = (state.value - 0.5f) * 8f
            12 -> {
                graphicsLayer.alpha = state.value
                graphicsLayer.translationY = (1f - state.value) * 24f
            }
        }
        return Unit
    }

}
