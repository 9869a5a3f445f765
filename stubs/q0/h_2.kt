// Stand-in for androidx.compose.ui.graphics.vector.PathBuilder (minified q0.h_2); a = its node list. i() is
// reflectiveCurveTo with x2 = 12f, the value R8 folded in.
package q0

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

class h_2 {
    private val p = PathBuilder()
    val a: List<PathNode> get() = p.nodes

    fun a() = apply { p.close() }
    fun b(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = apply { p.curveTo(x1, y1, x2, y2, x3, y3) }
    fun c(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) = apply { p.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun f(x: Float, y: Float) = apply { p.lineTo(x, y) }
    fun h(x: Float, y: Float) = apply { p.moveTo(x, y) }
    fun i(x1: Float, y1: Float, y2: Float) = apply { p.reflectiveCurveTo(x1, y1, 12f, y2) }
    fun j(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = apply { p.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
}
