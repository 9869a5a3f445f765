// Stand-in for androidx.compose.ui.text.style.TextAlign (minified W0.i_2): the boxed value class; a = the real TextAlign.
package W0

import androidx.compose.ui.text.style.TextAlign

class i_2(value: Int) {
    val a: TextAlign = TextAlign.values().firstOrNull { it.value == value } ?: TextAlign.Unspecified

    override fun equals(other: Any?) = other is i_2 && a == other.a
    override fun hashCode() = a.hashCode()
    override fun toString() = a.toString()
}
