/*
 * Counts secondsLeft from 60 down to 0, one step per second, but does nothing while sentAt is
 * still 0.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

suspend fun countdownTimer(
    sentAt: MutableLongState,
    secondsLeft: MutableIntState,
) {
    if (sentAt.longValue == 0L) {
        return
    }
    secondsLeft.intValue = 60
    while (secondsLeft.intValue > 0) {
        delay(1000L)
        secondsLeft.intValue = secondsLeft.intValue - 1
    }
}
