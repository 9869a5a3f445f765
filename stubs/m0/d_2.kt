// Stand-in for androidx.compose.ui.graphics.drawscope.DrawScope (minified m0.d_2): the real interface plus its minified
// members (e = size, E = Dp.toPx, D = drawCircle) and the R8-reduced $default bridges, whose masks keep the real
// parameter positions; sizes, offsets, colors and corner radii travel packed.
package m0

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

interface d_2 : DrawScope {
    fun e(): Long = size.packedValue
    fun E(dp: Float): Float = dp.dp.toPx()
    fun E(dp: Int): Float = dp.dp.toPx()
    fun D(brush: Brush, radius: Float, center: Long) = drawCircle(brush, radius, Offset(center))

    private class W(s: DrawScope) : d_2, DrawScope by s

    companion object {
        @JvmStatic fun of(s: DrawScope): d_2 = s as? d_2 ?: W(s)

        private fun style(s: Any?): DrawStyle = if (s is h_2) s.a else s as DrawStyle? ?: Fill

        /** drawRect(brush, topLeft, size, alpha, style, colorFilter, blendMode)$default. */
        @JvmStatic fun t(s: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: Any?, blendMode: Int, mask: Int) {
            val tl = if (mask and 2 != 0) Offset.Zero else Offset(topLeft)
            s.drawRect(brush, tl, if (mask and 4 != 0) Size(s.size.width - tl.x, s.size.height - tl.y) else Size(size),
                if (mask and 8 != 0) 1f else alpha, if (mask and 16 != 0) Fill else style(style))
        }

        /** drawPath(path, color, alpha, style, colorFilter, blendMode)$default. */
        @JvmStatic fun U(s: DrawScope, path: Any, color: Long, alpha: Float, style: Any?, mask: Int) =
            s.drawPath(if (path is k0.Q_2.AndroidPath) path.a else path as Path, Color(color.toULong()),
                if (mask and 4 != 0) 1f else alpha, if (mask and 8 != 0) Fill else style(style))

        /** drawLine(brush, start, end, strokeWidth, cap, pathEffect, alpha, colorFilter, blendMode)$default; R8 folded cap. */
        @JvmStatic fun V(s: DrawScope, brush: Brush, start: Long, end: Long, strokeWidth: Float, alpha: Float, mask: Int) =
            s.drawLine(brush, Offset(start), Offset(end), if (mask and 8 != 0) Stroke.HairlineWidth else strokeWidth,
                if (mask and 16 != 0) Stroke.DefaultCap else StrokeCap.Round, alpha = if (mask and 64 != 0) 1f else alpha)

        /** drawRoundRect(brush, topLeft, size, cornerRadius, alpha, style, colorFilter, blendMode)$default. */
        @JvmStatic fun m0(s: DrawScope, brush: Brush, topLeft: Long, size: Long, cornerRadius: Long, alpha: Float, style: Any?, mask: Int) {
            val tl = if (mask and 2 != 0) Offset.Zero else Offset(topLeft)
            s.drawRoundRect(brush, tl, if (mask and 4 != 0) Size(s.size.width - tl.x, s.size.height - tl.y) else Size(size),
                if (mask and 8 != 0) CornerRadius.Zero else CornerRadius(cornerRadius), if (mask and 16 != 0) 1f else alpha,
                if (mask and 32 != 0) Fill else style(style))
        }

        /** drawLine(color, start, end, strokeWidth, cap, pathEffect, alpha, colorFilter, blendMode)$default. */
        @JvmStatic fun x(s: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, pathEffect: Any?, mask: Int) =
            s.drawLine(Color(color.toULong()), Offset(start), Offset(end), if (mask and 8 != 0) Stroke.HairlineWidth else strokeWidth)

        /** drawRect(color, topLeft, size, alpha, style, colorFilter, blendMode)$default. */
        @JvmStatic fun z0(s: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, style: Any?, mask: Int) {
            val tl = if (mask and 2 != 0) Offset.Zero else Offset(topLeft)
            s.drawRect(Color(color.toULong()), tl, if (mask and 4 != 0) Size(s.size.width - tl.x, s.size.height - tl.y) else Size(size),
                if (mask and 8 != 0) 1f else alpha, if (mask and 16 != 0) Fill else style(style))
        }
    }
}
