// Stand-in for androidx.compose.material3.CheckboxColors (minified O.F_2): the 12 colors packed, fields a..l in
// constructor order; real is the CheckboxColors they make.
package O

import androidx.compose.material3.CheckboxColors
import androidx.compose.ui.graphics.Color

/**
 * Equality is identity here, unlike CheckboxColors, whose equals compares the twelve colors.
 */
class F_2(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Long, @JvmField val d: Long, @JvmField val e: Long,
          @JvmField val f: Long, @JvmField val g: Long, @JvmField val h: Long, @JvmField val i: Long, @JvmField val j: Long,
          @JvmField val k: Long, @JvmField val l: Long) {
    val real: CheckboxColors by lazy {
        fun c(v: Long) = Color(v.toULong())
        CheckboxColors(c(a), c(b), c(this.c), c(d), c(e), c(f), c(g), c(h), c(i), c(j), c(k), c(l))
    }

    companion object {
        internal fun of(x: CheckboxColors) = x.run {
            F_2(checkedCheckmarkColor.l, uncheckedCheckmarkColor.l, checkedBoxColor.l, uncheckedBoxColor.l,
                disabledCheckedBoxColor.l, disabledUncheckedBoxColor.l, disabledIndeterminateBoxColor.l, checkedBorderColor.l,
                uncheckedBorderColor.l, disabledBorderColor.l, disabledUncheckedBorderColor.l, disabledIndeterminateBorderColor.l)
        }

        private val Color.l get() = value.toLong()
    }
}
