/*
 * Applies one of three layer effects chosen by kind, and the secondary constructor selects kind 1.
 * Kind 0 calls source for progress t. Kind 1 rotates by a State value about the left edge and
 * moves down by amount times 18. Other kinds rotate by a BubbleConfig angle and use amount as
 * alpha.
 */
package app.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class GraphicsLayerBlock2(
    val source: Any,
    val amount: Float,
    val kind: Int,
) : Function1<GraphicsLayerScope, Unit> {
    constructor(amount: Float, source: State<Float>) : this(source, amount, 1)

    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        when (kind) {
            0 -> {
                val t = ((source as () -> Any?)() as Number).toFloat()
                // Scale runs from 1 at t 0 to amount at t 1. For example, amount 1.5 and t 0.5
                // give scale 1.25 and alpha 0.4.
                val s = 1f + (amount - 1f) * t
                graphicsLayerScope.scaleX = s
                graphicsLayerScope.scaleY = s
                graphicsLayerScope.alpha = 0.8f * (1f - t)
            }

            1 -> {
                graphicsLayerScope.rotationY = ((source as State<*>).value as Number).toFloat()
                graphicsLayerScope.transformOrigin = TransformOrigin(0.0f, 0.5f)
                graphicsLayerScope.translationY = amount * 18f
            }

            else -> {
                graphicsLayerScope.rotationZ = (source as BubbleConfig).angle
                graphicsLayerScope.alpha = amount
            }
        }
    }
}
