package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ResetAllEffect(
    private val list: List<AiMessage>,
    private val scope: CoroutineScope,
    private val stateK: MutableState<Any?>,
    private val stateL: MutableState<Any?>,
    private val stateM: MutableState<Any?>,
    private val stateN: MutableState<Any?>,
    private val stateO: MutableState<Any?>,
    private val stateP: MutableState<Any?>,
    private val stateQ: MutableState<Any?>,
) {
    operator fun invoke() {
        // The seven states are passed to startSession in K-to-Q order, and reordering them would
        // swap their roles.
        startSession(stateK, stateL, stateM, stateN, stateO, stateP, stateQ, list, scope)
    }
}
