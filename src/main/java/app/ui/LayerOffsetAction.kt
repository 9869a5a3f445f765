/*
 * A function object with two behaviours chosen by length. A value of 0 scales and fades a graphics
 * layer based on x and y. Any other value rounds x and y to an IntOffset.
 */
package app.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/** 按 length 分派:设置图层缩放与透明度,或返回取整后的偏移量。 */
internal class LayerOffsetAction(
    private val x: Float,
    private val y: Float,
    private val length: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        return when (length) {
            0 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                // For example, x 1 gives a scale of 1.45, y 0 gives alpha 0.4, and y 1 gives alpha
                // 0.
                val scale = 1f + x * 0.45f
                graphicsLayerScope.scaleX = scale
                graphicsLayerScope.scaleY = scale
                graphicsLayerScope.alpha = (1f - y) * 0.4f
                Unit
            }
            else -> {
                p1 as Density
                IntOffset(x.roundToInt(), y.roundToInt())
            }
        }
    }
}
