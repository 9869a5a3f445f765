/*
 * Suspends for four seconds, then sets the given flag to false.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun resetAfterDelayJob(flag: MutableState<Boolean>) {
    delay(4000L)
    flag.value = false
}
