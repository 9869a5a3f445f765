// Stand-in for androidx.compose.ui.graphics.SolidColor (minified k0.Z_2): holds the real SolidColor (a) of a packed color.
package k0

import androidx.compose.ui.graphics.SolidColor

class Z_2(color: Long) {
    @JvmField val a = SolidColor(w_2.real(color))

    override fun equals(other: Any?) = other is Z_2 && a == other.a
    override fun hashCode() = a.hashCode()

    companion object {
        /** A brush argument as the real Brush (k0.Z_2 unwrapped). */
        internal fun brush(b: Any?) = if (b is Z_2) b.a else b as androidx.compose.ui.graphics.Brush?
    }
}
