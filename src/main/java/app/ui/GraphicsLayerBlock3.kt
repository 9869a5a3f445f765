/*
 * Layer callback that shifts content down by the state's current value times factor and makes it
 * fully visible or fully transparent based on opaque; for example, value 10 with factor 0.5 gives
 * translationY 5.
 */
package app.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerBlock3(
    val factor: Float,
    val opaque: Boolean,
    val sourceState: State<Number>,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.translationY = this.sourceState.value.toFloat() * this.factor
        graphicsLayer.alpha = if (this.opaque) 1.0f else 0.0f
    }
}
