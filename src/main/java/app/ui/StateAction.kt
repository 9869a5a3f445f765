package app.ui

import androidx.compose.runtime.MutableState
import java.time.YearMonth

/**
 * A tap that changes one state, chosen by kind: a Boolean flips (opens or closes what it guards), a YearMonth steps back
 * (13) or forward (14), kind 21 clears the value, anything else unset becomes true. With an action the shared sheet
 * state closes first, then the action runs.
 */
class StateAction private constructor(private val state: MutableState<Any?>, private val kind: Int, private val action: (() -> Any?)?) : V4.a_2 {
    @Suppress("UNCHECKED_CAST")
    constructor(state: MutableState<*>, kind: Int) : this(state as MutableState<Any?>, kind, null)
    @Suppress("UNCHECKED_CAST")
    constructor(action: () -> Any?, state: MutableState<*>, kind: Int) : this(state as MutableState<Any?>, kind, action)

    override fun a(): Any? {
        if (action != null) { state.value = false; action.invoke(); return Unit }
        val v = state.value
        state.value = when {
            kind == 21 -> null
            v is YearMonth -> if (kind == 13) v.minusMonths(1) else v.plusMonths(1)
            v is Boolean -> !v
            else -> true
        }
        return Unit
    }
}
