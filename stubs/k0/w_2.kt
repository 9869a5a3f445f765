// Stand-in for androidx.compose.ui.graphics.Color (minified k0.w_2): the boxed value class (a = packed value) and its
// companion constants and -impl statics, all on packed longs.
package k0

import androidx.compose.ui.graphics.Color

class w_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is w_2 && Color(a.toULong()) == Color(other.a.toULong())
    override fun hashCode() = Color(a.toULong()).hashCode()
    override fun toString() = Color(a.toULong()).toString()

    companion object {
        @JvmField val b: Long = Color.Black.value.toLong()
        @JvmField val c: Long = Color.White.value.toLong()
        @JvmField val f: Long = Color.Transparent.value.toLong()
        @JvmField val g: Long = Color.Unspecified.value.toLong()

        /** A static R8 reads only to initialise the class before an inlined member (TagHues.hashCode); its value is unused. */
        @JvmField val h: Int = 0

        /** copy(alpha = alpha) on a packed color. */
        @JvmStatic fun c(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

        @JvmStatic fun d(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

        @JvmStatic fun j(color: Long): String = Color(color.toULong()).toString()

        internal fun real(color: Long) = Color(color.toULong())

        /** A list of k0.w_2 boxes (or real Colors) as real Colors. */
        internal fun list(colors: List<*>): List<Color> = colors.map { if (it is w_2) real(it.a) else it as Color }
    }
}
