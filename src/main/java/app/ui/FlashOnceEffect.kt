/*
 * Raises a flash flag, waits 1500 ms and lowers it again. The coroutine-scope entry point ignores
 * its scope, and the two-argument constructor ignores its extra argument; both lead to the same
 * no-argument call.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FlashOnceEffect(private val flashState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    constructor(flashState: MutableState<Boolean>, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(flashState)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        flashState.value = true
        delay(1500)
        flashState.value = false
    }
}
