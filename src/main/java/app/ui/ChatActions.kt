package app.ui

/** Chat screen tap: clears the held value (the reply target). */
class IndexedStateAction(private val state: R.Y_2<Any?>, private val kind: Int) : V4.a_2 {
    override fun a(): Any? { state.value = null; return Unit }
}
