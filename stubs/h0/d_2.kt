// Stand-in for androidx.compose.ui.draw.CacheDrawScope (minified h0.d_2): a = onDrawBehind (the block receives an m0.d_2),
// g.e() = size.
package h0

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

class d_2(val s: CacheDrawScope) {
    @JvmField val g = this

    fun e(): Long = s.size.packedValue

    fun a(block: Function1<*, *>): DrawResult {
        @Suppress("UNCHECKED_CAST") val b = block as (Any?) -> Any?
        return s.onDrawBehind { b(m0.d_2.of(this)) }
    }
}
