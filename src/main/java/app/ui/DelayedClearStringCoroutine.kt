/*
 * Waits 1.6 seconds, then clears a non-null string state; null returns immediately.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun delayedClearString(state: MutableState<String?>) {
    if (state.value != null) {
        delay(1600)
        state.value = null
    }
}
