/*
 * Sets a shared unlock flag to true after a 60 ms pause, and does nothing if it is already true.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private class UnlockDelayJob(
    private val unlockedState: androidx.compose.runtime.MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!unlockedState.value) {
            delay(60)
            unlockedState.value = true
        }
    }
}
