/*
 * A suspend effect that calls startSession with the stored list and scope. It first casts each
 * untyped holder to the type startSession takes, in order: the message list, a flag, an optional
 * string, a flag, an optional string, an optional int and an optional Job. These generic casts are
 * not checked, so a holder of another type fails only when its value is read. The completion
 * argument and the launched scope are ignored.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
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
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launched: CoroutineScope) {
        startSession(stateK as MutableState<List<AiMessage>>, stateL as MutableState<Boolean>, stateM as MutableState<String?>,
            stateN as MutableState<Boolean>, stateO as MutableState<String?>, stateP as MutableState<Int?>,
            stateQ as MutableState<kotlinx.coroutines.Job?>, list, scope)
    }
}
