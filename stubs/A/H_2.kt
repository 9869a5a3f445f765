// Stand-in for androidx.compose.foundation.lazy.LazyListState (wraps the real state r): h() = layoutInfo,
// f(index) = animateScrollToItem, d.b.g() = firstVisibleItemIndex; statics j/f = scrollToItem/animateScrollToItem
// called with an explicit continuation.
package A

import androidx.compose.foundation.lazy.LazyListState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class H_2(@JvmField val r: LazyListState) {
    @JvmField
    val d = ScrollPosition()

    inner class ScrollPosition {
        @JvmField
        val b = Index()
    }

    inner class Index {
        fun g(): Int = r.firstVisibleItemIndex
    }

    fun h(): w_2 = w_2(r.layoutInfo)

    suspend fun f(index: Int) = r.animateScrollToItem(index)

    companion object {
        @JvmStatic
        fun j(state: H_2, index: Int, completion: Continuation<Any?>): Any? =
            suspend { state.r.scrollToItem(index) }.startCoroutineUninterceptedOrReturn(completion)

        @JvmStatic
        fun f(state: H_2, index: Int, completion: Continuation<Any?>): Any? =
            suspend { state.r.animateScrollToItem(index) }.startCoroutineUninterceptedOrReturn(completion)
    }
}
