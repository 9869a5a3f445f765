// Stand-in for androidx.compose.ui.graphics.GraphicsLayerModifierKt (minified a_2): a = graphicsLayer(block); the block
// receives the scope as k0.U_2.
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic fun a(modifier: Modifier?, block: Function1<*, *>): d0.q_2 {
        @Suppress("UNCHECKED_CAST") val b = block as (Any?) -> Any?
        return d0.q_2.of(modifier!!.graphicsLayer { b(k0.U_2(this)) })
    }
}
