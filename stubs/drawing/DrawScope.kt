// Stand-in alias for androidx.compose.ui.graphics.drawscope.DrawScope as the code names it (drawing.DrawScope),
// wrapping the real scope: D = drawCircle(brush, radius, center); i0 = drawCircle(color, radius, center, alpha,
// style) and U = drawPath(path, color, alpha, style), each with its $default mask (a set bit takes the default;
// the callers always default the blend mode).
package drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope as Scope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

class DrawScope(val scope: Scope) {
    fun D(brush: Brush, radius: Float, center: Long) = scope.drawCircle(brush, radius, Offset(center))

    companion object {
        @JvmStatic fun i0(s: DrawScope, color: Long, radius: Float, center: Long, alpha: Float, style: DrawStyle?, blendMode: Int, mask: Int) =
            s.scope.drawCircle(Color(color.toULong()), radius, Offset(center), if (mask and 8 != 0) 1f else alpha, if (mask and 16 != 0) Fill else style!!)

        @JvmStatic fun U(s: DrawScope, path: Path, color: Long, alpha: Float, style: DrawStyle?, mask: Int) =
            s.scope.drawPath(path, Color(color.toULong()), if (mask and 4 != 0) 1f else alpha, if (mask and 8 != 0) Fill else style!!)
    }
}
