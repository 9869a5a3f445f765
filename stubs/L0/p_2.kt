// Stand-in for androidx.compose.ui.text.MultiParagraph (minified L0.p_2): (intrinsics, constraints packed, maxLines,
// ellipsis); a = the intrinsics stand-in, d = width, e = height, real = the MultiParagraph.
package L0

import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints

class p_2(@JvmField val a: F2.i_2, constraints: Long, maxLines: Int, ellipsis: Boolean) {
    @JvmField val real = MultiParagraph(a.r, Constraints(constraints), maxLines,
        if (ellipsis) TextOverflow.Ellipsis else TextOverflow.Clip)
    @JvmField val d: Float = real.width
    @JvmField val e: Float = real.height
}
