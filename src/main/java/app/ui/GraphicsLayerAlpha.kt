/*
 * Graphics layer block that applies one uniform scale from stage to both axes, a Z rotation in
 * degrees from animatedValue, and loading as alpha.
 */
package app.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GraphicsLayerAlpha(
    private val stage: Float,
    private val animatedValue: Float,
    private val loading: Float
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.scaleX = stage
        graphicsLayerScope.scaleY = stage
        graphicsLayerScope.rotationZ = animatedValue
        graphicsLayerScope.alpha = loading
    }
}
