// Stand-in for androidx.compose.ui.text.font.FontListFontFamily (minified Q0.l_2) = FontFamily(fonts); a is the real family.
package Q0

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

class l_2(fonts: List<*>) {
    @Suppress("UNCHECKED_CAST")
    @JvmField val a: FontFamily = FontFamily(fonts as List<Font>)

    override fun equals(other: Any?) = other is l_2 && a == other.a
    override fun hashCode() = a.hashCode()
}
