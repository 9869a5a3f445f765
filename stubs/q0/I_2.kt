// Stand-in for the merged VectorKt / PathParserKt (minified q0.I_2): a = DefaultFillType, a(pathData) = addPathNodes.
package q0

import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.addPathNodes

object I_2 {
    @JvmField val a: Int = listOf(androidx.compose.ui.graphics.PathFillType.NonZero, androidx.compose.ui.graphics.PathFillType.EvenOdd).indexOf(DefaultFillType)

    @JvmStatic fun a(pathData: String): List<PathNode> = addPathNodes(pathData)
}
