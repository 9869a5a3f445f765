// Stand-in for androidx.compose.foundation.layout.SizeKt (minified c_2); sizes in dp as floats.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object c_2 {
    /** FillWholeMaxSize = fillMaxSize(). */
    @JvmField val c: d0.q_2 = d0.q_2.of(Modifier.fillMaxSize())

    @JvmStatic fun e(modifier: Modifier?, fraction: Float): d0.q_2 = d0.q_2.of(modifier!!.fillMaxWidth(fraction))
    @JvmStatic fun g(modifier: Modifier?, height: Float): d0.q_2 = d0.q_2.of(modifier!!.height(height.dp))
    @JvmStatic fun o(modifier: Modifier?, size: Float): d0.q_2 = d0.q_2.of(modifier!!.size(size.dp))
    @JvmStatic fun p(modifier: Modifier?, width: Float, height: Float): d0.q_2 = d0.q_2.of(modifier!!.size(width.dp, height.dp))
    @JvmStatic fun s(modifier: Modifier?, width: Number): d0.q_2 = d0.q_2.of(modifier!!.width(width.toFloat().dp))

    /** heightIn(min, max)$default. */
    @JvmStatic fun i(modifier: Modifier?, min: Float, max: Float, mask: Int): d0.q_2 = d0.q_2.of(modifier!!.heightIn(
        if (mask and 1 != 0) Dp.Unspecified else min.dp, if (mask and 2 != 0) Dp.Unspecified else max.dp))

    /** widthIn(max = max), min left unspecified. */
    @JvmStatic fun t(modifier: Modifier?, max: Float): d0.q_2 = d0.q_2.of(modifier!!.widthIn(max = max.dp))
}
