// Stand-in for androidx.compose.material3.TextKt (minified O.e3_2): b = Text(String, ...)$default with fontStyle,
// fontFamily, textDecoration and onTextLayout dropped by R8; the default mask keeps the real positions (modifier 1,
// color 2, fontSize 3, fontWeight 5, letterSpacing 7, textAlign 9, lineHeight 10, overflow 11, softWrap 12, maxLines 13,
// minLines 14, style 16).
package O

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

object e3_2 {
    /**
     * This stub takes no fontStyle, fontFamily, textDecoration or onTextLayout, so those keep the
     * library defaults, and it ignores changed and changed1; a null text throws, since the library
     * Text needs a String.
     */
    @JvmStatic fun b(text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: Q0.t_2?, letterSpacing: Long,
                     textAlign: W0.i_2?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
                     style: L0.L?, composer: Composer, changed: Int, changed1: Int, default: Int) {
        fun on(bit: Int) = default and (1 shl bit) == 0
        call(composer) {
            Text(text!!, if (on(1)) modifier!! else Modifier,
                color = if (on(2)) Color(color.toULong()) else Color.Unspecified,
                fontSize = if (on(3)) L0.L.tu(fontSize) else TextUnit.Unspecified,
                fontWeight = if (on(5)) fontWeight?.a else null,
                letterSpacing = if (on(7)) L0.L.tu(letterSpacing) else TextUnit.Unspecified,
                textAlign = if (on(9)) textAlign?.a else null,
                lineHeight = if (on(10)) L0.L.tu(lineHeight) else TextUnit.Unspecified,
                overflow = if (on(11)) overflow(overflow) else TextOverflow.Clip,
                softWrap = if (on(12)) softWrap else true,
                maxLines = if (on(13)) maxLines else Int.MAX_VALUE,
                minLines = if (on(14)) minLines else 1,
                style = if (on(16)) style!!.a else LocalTextStyle.current)
        }
    }

    private fun overflow(v: Int) = when (v) {
        2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; 4 -> TextOverflow.StartEllipsis; 5 -> TextOverflow.MiddleEllipsis
        else -> TextOverflow.Clip
    }

    @Suppress("UNCHECKED_CAST")
    private fun call(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 1)
}
