// Stand-in for androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt (minified w0.v_2): a = pointerInput(key1,
// block); the block (a compiled suspend lambda) receives the scope as w0.B_2.
package w0

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object v_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(modifier: Modifier?, key1: Any?, block: Function2<*, *, *>): d0.q_2 {
        val b = block as (Any?, Continuation<Unit>) -> Any?
        return d0.q_2.of(modifier!!.pointerInput(key1) {
            val scope = B_2(this)
            suspendCoroutineUninterceptedOrReturn<Unit> { b(scope, it) }
        })
    }
}
