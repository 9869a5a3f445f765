// Stand-in for androidx.compose.ui.graphics.Brush.Companion (minified C3.g_2); the $default masks keep the real
// parameter order (colors, start, end/radius, tileMode).
package C3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ShaderBrush
import k0.I_2
import k0.P_2

object g_2 {
    private fun colors(l: List<*>) = k0.w_2.list(l)

    @JvmStatic fun A(colors: List<*>): I_2 = I_2(Brush.horizontalGradient(colors(colors)) as ShaderBrush)

    /** linearGradient(colors, start, end, tileMode)$default; R8 folded start to Offset.Zero. */
    @JvmStatic fun C(colors: List<*>, end: Long, mask: Int): I_2 = I_2(Brush.linearGradient(colors(colors),
        Offset.Zero, if (mask and 4 != 0) Offset.Infinite else Offset(end)) as ShaderBrush)

    @JvmStatic fun D(colors: List<*>, center: Long, radius: Float, mask: Int): P_2 = P_2(Brush.radialGradient(colors(colors),
        if (mask and 2 != 0) Offset.Unspecified else Offset(center),
        if (mask and 4 != 0) Float.POSITIVE_INFINITY else radius) as ShaderBrush)

    @JvmStatic fun F(colors: List<*>, startY: Float, endY: Float, mask: Int): I_2 = I_2(Brush.verticalGradient(colors(colors),
        if (mask and 2 != 0) 0f else startY,
        if (mask and 4 != 0) Float.POSITIVE_INFINITY else endY) as ShaderBrush)
}
