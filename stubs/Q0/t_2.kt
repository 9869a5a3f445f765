// Stand-in for androidx.compose.ui.text.font.FontWeight (minified Q0.t_2): holds the real weight (a); the four companion
// constants used, in declaration order.
package Q0

import androidx.compose.ui.text.font.FontWeight

class t_2(@JvmField val a: FontWeight) {
    override fun equals(other: Any?) = other is t_2 && a == other.a
    override fun hashCode() = a.hashCode()
    override fun toString() = a.toString()

    companion object {
        @JvmField val l = t_2(FontWeight.Normal)
        @JvmField val m = t_2(FontWeight.Medium)
        @JvmField val n = t_2(FontWeight.SemiBold)
        @JvmField val o = t_2(FontWeight.Bold)
    }
}
