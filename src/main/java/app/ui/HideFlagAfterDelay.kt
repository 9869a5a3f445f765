/*
 * Clears a visible flag after 1600 ms; a flag that is already false returns at once.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun hideFlagAfterDelay(visibleState: MutableState<Boolean>) {
    if (!visibleState.value) {
        return
    }

    delay(1600)
    visibleState.value = false
}
