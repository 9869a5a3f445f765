// Stand-in for androidx.compose.ui.input.pointer.PointerInputScope (minified w0.B_2): the real scope by delegation; C is
// its size (IntSize, packed), read again whenever a pointer event scope is entered.
package w0

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope

class B_2(private val s: PointerInputScope) : PointerInputScope by s {
    @JvmField var C: Long = s.size.packedValue

    override suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R {
        C = s.size.packedValue
        return s.awaitPointerEventScope(block)
    }
}
