// Stand-in for androidx.compose.ui.text.TextStyle (minified L0.L): holds the real style (a). The constructor and a()
// are the R8-reduced $default bridges; their masks keep the real parameter positions (color 0, fontSize 1, fontWeight 2,
// fontFamily 5, letterSpacing 7, textAlign 15, lineHeight 17, platformStyle 19, lineHeightStyle 20).
package L0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

class L(@JvmField val a: TextStyle) {
    constructor(color: Long, fontSize: Long, fontWeight: Q0.t_2?, fontFamily: Q0.l_2?, letterSpacing: Long, textAlign: Int,
                lineHeight: Long, mask: Int) : this(TextStyle(
        color = if (mask and 1 != 0) Color.Unspecified else Color(color.toULong()),
        fontSize = if (mask and 2 != 0) TextUnit.Unspecified else tu(fontSize),
        fontWeight = if (mask and 4 != 0) null else fontWeight?.a,
        fontFamily = if (mask and 32 != 0) null else fontFamily?.a,
        letterSpacing = if (mask and 128 != 0) TextUnit.Unspecified else tu(letterSpacing),
        textAlign = if (mask and 32768 != 0) TextAlign.Unspecified else W0.i_2(textAlign).a,
        lineHeight = if (mask and 131072 != 0) TextUnit.Unspecified else tu(lineHeight)))

    override fun equals(other: Any?) = other is L && a == other.a
    override fun hashCode() = a.hashCode()
    override fun toString() = a.toString()

    companion object {
        /** A packed TextUnit (unit type in bits 32-39, value in the low 32 bits) as the real TextUnit. */
        internal fun tu(packed: Long): TextUnit = Float.fromBits(packed.toInt()).let {
            when (packed and 0xFF00000000L) { 0x100000000L -> it.sp; 0x200000000L -> it.em; else -> TextUnit.Unspecified }
        }

        /** copy(...)$default; the seventh argument was never passed. */
        @JvmStatic fun a(style: L, color: Long, fontSize: Long, fontWeight: Q0.t_2?, fontFamily: Q0.l_2?, letterSpacing: Long,
                         unused: Any?, lineHeight: Long, platformStyle: y_2?, lineHeightStyle: W0.g_2?, mask: Int): L {
            val s = style.a
            return L(s.copy(
                color = if (mask and 1 != 0) s.color else Color(color.toULong()),
                fontSize = if (mask and 2 != 0) s.fontSize else tu(fontSize),
                fontWeight = if (mask and 4 != 0) s.fontWeight else fontWeight?.a,
                fontFamily = if (mask and 32 != 0) s.fontFamily else fontFamily?.a,
                letterSpacing = if (mask and 128 != 0) s.letterSpacing else tu(letterSpacing),
                lineHeight = if (mask and 131072 != 0) s.lineHeight else tu(lineHeight),
                platformStyle = if (mask and 524288 != 0) s.platformStyle else platformStyle?.a,
                lineHeightStyle = if (mask and 1048576 != 0) s.lineHeightStyle else lineHeightStyle?.a))
        }
    }
}
