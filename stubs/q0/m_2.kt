// Stand-in for androidx.compose.ui.graphics.vector.PathNode.CurveTo (minified q0.m_2); a is the real node.
package q0

import androidx.compose.ui.graphics.vector.PathNode

class m_2(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
    @JvmField val a = PathNode.CurveTo(x1, y1, x2, y2, x3, y3)
}
