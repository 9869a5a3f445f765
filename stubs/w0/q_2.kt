// Stand-in for androidx.compose.ui.input.pointer.PointerInputChange (minified w0.q_2): a = consume(), c = position (packed).
package w0

import androidx.compose.ui.input.pointer.PointerInputChange

class q_2(private val s: PointerInputChange) {
    @JvmField val c: Long = s.position.packedValue

    fun a() = s.consume()
}
