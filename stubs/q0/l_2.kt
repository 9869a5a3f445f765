// Stand-in for the holder of the PathNode singletons (minified q0.l_2): c = PathNode.Close; a is the real node.
package q0

import androidx.compose.ui.graphics.vector.PathNode

class l_2 private constructor(@JvmField val a: PathNode) {
    companion object {
        @JvmField val c = l_2(PathNode.Close)
    }
}
