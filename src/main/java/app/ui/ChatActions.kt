package app.ui

import kotlinx.coroutines.launch

/** Chat screen tap: scrolls the message list back to the newest message. */
class HolderScopeAction(private val holder: A.H_2, private val kind: Int, private val scope: g5.x_2) : V4.a_2 {
    override fun a(): Any? { scope.launch { holder.r.animateScrollToItem(0) }; return Unit }
}

/** Chat screen tap: clears the held value (the reply target). */
class IndexedStateAction(private val state: R.Y_2<Any?>, private val kind: Int) : V4.a_2 {
    override fun a(): Any? { state.value = null; return Unit }
}
