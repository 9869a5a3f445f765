// Stand-in for androidx.compose.ui.unit.Dp (boxed): g = value, ordered as Dp.
package X0

import androidx.compose.ui.unit.Dp

class e_2(@JvmField val g: Float) : Comparable<e_2> {
    override fun compareTo(other: e_2): Int = Dp(g).compareTo(Dp(other.g))
}
