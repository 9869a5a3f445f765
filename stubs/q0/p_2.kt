// Stand-in for androidx.compose.ui.graphics.vector.PathNode.MoveTo (minified q0.p_2); a is the real node.
package q0

import androidx.compose.ui.graphics.vector.PathNode

class p_2(x: Float, y: Float) {
    @JvmField val a = PathNode.MoveTo(x, y)
}
