/*
 * Copies selectionTimerTitleRes into selectionTimerStartTime and counts it down to zero one second
 * at a time, doing nothing when emptyTimer holds zero.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CountdownCoroutine2(
    private val emptyTimer: MutableLongState,
    private val selectionTimerTitleRes: MutableIntState,
    private val selectionTimerStartTime: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (emptyTimer.longValue == 0L) return
        selectionTimerStartTime.intValue = selectionTimerTitleRes.intValue
        // Count down once per second
        while (selectionTimerStartTime.intValue > 0) {
            delay(1000L)
            selectionTimerStartTime.intValue = selectionTimerStartTime.intValue - 1
        }
    }
}
