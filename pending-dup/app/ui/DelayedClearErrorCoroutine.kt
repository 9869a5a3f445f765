/*
 * Clears a set share-request error after six seconds; a null error returns at once.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun delayedClearError(errorState: MutableState<ShareRequest?>) {
    if (errorState.value != null) {
        delay(6000)
        errorState.value = null
    }
}
