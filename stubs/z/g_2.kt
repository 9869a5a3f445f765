// Stand-in for androidx.compose.foundation.layout.Arrangement.Vertical (minified z.g_2): the real interface; HV gives a
// real arrangement this face by delegation.
package z

import androidx.compose.foundation.layout.Arrangement

interface g_2 : Arrangement.Vertical {
    class HV(private val a: Arrangement.HorizontalOrVertical) : g_2, Arrangement.HorizontalOrVertical by a {
        override fun equals(other: Any?) = other is HV && a == other.a
        override fun hashCode() = a.hashCode()
        override fun toString() = a.toString()
    }

    class V(private val a: Arrangement.Vertical) : g_2, Arrangement.Vertical by a {
        override fun equals(other: Any?) = other is V && a == other.a
        override fun hashCode() = a.hashCode()
        override fun toString() = a.toString()
    }
}
