// Stand-in for androidx.compose.ui.geometry.Offset (minified j0.b_2): the boxed value class (a_4 = packed value) and
// its x/y -impl statics.
package j0

import androidx.compose.ui.geometry.Offset

class b_2(@JvmField val a_4: Long) {
    override fun equals(other: Any?) = other is b_2 && Offset(a_4) == Offset(other.a_4)
    override fun hashCode() = Offset(a_4).hashCode()
    override fun toString() = Offset(a_4).toString()

    companion object {
        @JvmStatic fun e(packed: Long): Float = Offset(packed).x
        @JvmStatic fun f(packed: Long): Float = Offset(packed).y
    }
}
