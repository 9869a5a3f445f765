/*
 * Suspends 1600 ms, then sets the given flag to false.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun delayedFalseJob(flag: MutableState<Boolean>) {
    delay(1600)
    flag.value = false
}
