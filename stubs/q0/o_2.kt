// Stand-in for androidx.compose.ui.graphics.vector.PathNode.LineTo (minified q0.o_2); a is the real node.
package q0

import androidx.compose.ui.graphics.vector.PathNode

class o_2(x: Float, y: Float) {
    @JvmField val a = PathNode.LineTo(x, y)
}
