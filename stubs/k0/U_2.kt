// Stand-in for androidx.compose.ui.graphics.ReusableGraphicsLayerScope (minified k0.U_2): the GraphicsLayerScope a
// graphicsLayer block receives, with its minified setters and fields.
package k0

import androidx.compose.ui.graphics.GraphicsLayerScope

class U_2(private val s: GraphicsLayerScope) : GraphicsLayerScope by s {
    val i: Float get() = s.scaleX
    val j: Float get() = s.scaleY
    val x: Long get() = s.size.packedValue
    fun a(v: Float) { s.alpha = v }
    fun l(v: Float) { s.rotationZ = v }
    fun m(v: Float) { s.scaleX = v }
    fun o(v: Float) { s.scaleY = v }
    fun z(v: Float) { s.translationX = v }
    fun F(v: Float) { s.translationY = v }
}
