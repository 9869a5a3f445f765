// Stand-in for androidx.compose.ui.text.TextLayoutResult (minified L0.H_2): (layoutInput, multiParagraph, size packed);
// b = multiParagraph, c = size, real = the TextLayoutResult.
package L0

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize

class H_2(layoutInput: G_2, @JvmField val b: p_2, @JvmField val c: Long) {
    @JvmField val real = TextLayoutResult(layoutInput.a, b.real, IntSize((c shr 32).toInt(), c.toInt()))
}
