// Stand-in for androidx.compose.ui.focus.FocusState (minified i0.q_2): the real interface; b() = isFocused.
package i0

import androidx.compose.ui.focus.FocusState

interface q_2 : FocusState {
    fun b(): Boolean = isFocused

    private class W(s: FocusState) : q_2, FocusState by s

    companion object {
        @JvmStatic fun of(state: FocusState): q_2 = state as? q_2 ?: W(state)
    }
}
