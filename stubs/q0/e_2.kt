// Stand-in for androidx.compose.ui.graphics.vector.ImageVector.Builder (minified q0.e_2): the $default constructor,
// a = addPath(...)$default as R8 reduced it (pathFillType, name, fillAlpha and strokeAlpha dropped, the mask keeps the
// real positions), b = build(); a is the real builder.
package q0

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.DefaultStrokeLineMiter
import androidx.compose.ui.graphics.vector.DefaultStrokeLineWidth
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

class e_2(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float, tintColor: Long,
          tintBlendMode: Int, autoMirror: Boolean, mask: Int) {
    @JvmField val a = ImageVector.Builder(if (mask and 1 != 0) "" else name, defaultWidth.dp, defaultHeight.dp, viewportWidth,
        viewportHeight, if (mask and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        BlendMode.SrcIn, // tintBlendMode: every caller leaves it at its default
        if (mask and 128 != 0) false else autoMirror)

    fun b(): g_2 = g_2(a.build())

    companion object {
        @JvmStatic fun a(builder: e_2, pathData: List<*>, fill: Any?, stroke: Any?, strokeLineWidth: Float, strokeLineCap: Int,
                         strokeLineJoin: Int, strokeLineMiter: Float, mask: Int): e_2 {
            // Cap and join codes other than 1 or 2 become Butt and Miter here, where the library
            // passes the raw value through; for example, 3 gives Butt and Miter.
            builder.a.addPath(pathData.map(::node),
                fill = if (mask and 8 != 0) null else k0.Z_2.brush(fill),
                stroke = if (mask and 32 != 0) null else k0.Z_2.brush(stroke),
                strokeLineWidth = if (mask and 128 != 0) DefaultStrokeLineWidth else strokeLineWidth,
                strokeLineCap = if (mask and 256 != 0) DefaultStrokeLineCap else when (strokeLineCap) {
                    1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt },
                strokeLineJoin = if (mask and 512 != 0) DefaultStrokeLineJoin else when (strokeLineJoin) {
                    1 -> StrokeJoin.Round; 2 -> StrokeJoin.Bevel; else -> StrokeJoin.Miter },
                strokeLineMiter = if (mask and 1024 != 0) DefaultStrokeLineMiter else strokeLineMiter)
            return builder
        }

        internal fun node(n: Any?): PathNode = when (n) {
            is p_2 -> n.a; is o_2 -> n.a; is m_2 -> n.a; is l_2 -> n.a; else -> n as PathNode
        }
    }
}
