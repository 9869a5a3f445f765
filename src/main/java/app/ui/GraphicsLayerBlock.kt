/*
 * Picks one of three behaviours by type: 0 and 1 move and fade a graphics layer by an Animatable's
 * value, and any other type draws a speech bubble with a brush. invoke casts receiver and
 * alphaAnim to match the type, so type must agree with the constructor used.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal class GraphicsLayerBlock private constructor(
    private val type: Int,
    private val alphaAnim: Any,
    private val translationMaxFraction: Float,
    private val alpha: Float
) : (Any) -> Unit {

    /**
     * The brush constructor always selects the drawing branch, where translationMaxFraction is the
     * tail length and alpha is the tail half-width, both in dp.
     */
    constructor(translationMaxFraction: Float, brush: Brush, alpha: Float) :
        this(2, brush, translationMaxFraction, alpha)

    constructor(
        alphaAnim: Animatable<Float, AnimationVector1D>,
        translationMaxFraction: Float,
        alpha: Float,
        type: Int
    ) : this(type, alphaAnim, translationMaxFraction, alpha)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any) {
        when (type) {
            0 -> {
                val graphicsLayerScope = receiver as GraphicsLayerScope
                val v = (alphaAnim as Animatable<Float, AnimationVector1D>).value
                // translationX multiplies by density, so translationMaxFraction acts as a dp
                // distance. With v = 0.5 the layer is halfway out and alpha is 1 - 0.25 = 0.75.
                graphicsLayerScope.translationX = graphicsLayerScope.density * translationMaxFraction * v
                graphicsLayerScope.translationY = -(graphicsLayerScope.density * 120) * alpha * v
                graphicsLayerScope.alpha = 1f - v * v
            }
            1 -> {
                val graphicsLayerScope = receiver as GraphicsLayerScope
                val v = (alphaAnim as Animatable<Float, AnimationVector1D>).value
                graphicsLayerScope.translationX = graphicsLayerScope.density * translationMaxFraction * v
                graphicsLayerScope.translationY = -(graphicsLayerScope.density * 160) * alpha * v
                // Unlike type 0, this fades linearly and rises 160 dp instead of 120, so at v =
                // 0.5 alpha is 0.5.
                graphicsLayerScope.alpha = 1f - v
            }
            else -> {
                // Rounded bubble with a triangular tail at the bottom centre
                val drawScope = receiver as DrawScope
                val brush = alphaAnim as Brush
                val tailLen = with(drawScope) { translationMaxFraction.dp.toPx() }
                val bodySize = Size(drawScope.size.width, drawScope.size.height - tailLen)
                val rCorner = with(drawScope) { 18.dp.toPx() }
                drawScope.drawRoundRect(brush, size = bodySize, cornerRadius = CornerRadius(rCorner, rCorner))
                val tailHalfW = with(drawScope) { alpha.dp.toPx() }
                // The tail's top starts 4 dp above the body's bottom, so the triangle overlaps the
                // rounded body. At density 2 with a height of 100 px and a 10 px tail, the body
                // ends at 90 px and the tail starts at 82 px.
                val topY = drawScope.size.height - tailLen - with(drawScope) { 4.dp.toPx() }
                val path = Path()
                val centerX = drawScope.size.width
                path.moveTo(centerX / 2f - tailHalfW, topY)
                path.lineTo(drawScope.size.width / 2f, drawScope.size.height)
                path.lineTo(drawScope.size.width / 2f + tailHalfW, topY)
                path.close()
                drawScope.drawPath(path, brush)
            }
        }
    }
}
