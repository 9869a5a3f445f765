/*
 * Counts secondsState down from 60 to 0, one step per second, as long as the calling coroutine
 * keeps running.
 */
package app.ui

import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

class CountdownCoroutine(
    val countdownState: LongState,
    val secondsState: MutableIntState,
) {
    suspend fun run() {
        // A zero countdown leaves secondsState untouched.
        if (countdownState.longValue == 0L) return
        secondsState.intValue = 60
        while (secondsState.intValue > 0) {
            delay(1000)
            secondsState.intValue--
        }
    }
}
