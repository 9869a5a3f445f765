// Stand-in for androidx.compose.ui.unit.Density: E = Dp.toPx, q() = density, B = px.toSp (TextUnit packed as in
// androidx.compose.ui.unit.TextUnit: Sp type bit over the float bits), x0 = px.toDp. of() gives a real Density this face
// by delegation (R.q_2.k hands LocalDensity out so).
package X0

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

interface b_2 : Density {
    fun E(dp: Float): Float = Dp(dp).toPx()

    fun q(): Float = density

    fun B(px: Float): Long = 0x100000000L or (px.toSp().value.toRawBits().toLong() and 0xffffffffL)

    fun x0(px: Float): Float = px.toDp().value

    companion object {
        @JvmStatic fun of(density: Density): b_2 = density as? b_2 ?: W(density)
    }

    private class W(val d: Density) : b_2, Density by d {
        override fun equals(other: Any?) = other is W && d == other.d
        override fun hashCode() = d.hashCode()
    }
}
