/*
 * Drives a progress value from 0 to 1 while enabled, computed from wall-clock time elapsed since
 * the millisecond timestamp in clock. withFrameNanos ties each update to the next frame, so this
 * must run where a Compose frame clock is available.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope

class ProgressAnimationLoop(
    private val enabled: MutableState<Boolean>,
    private val progress: MutableFloatState,
    private val clock: MutableLongState
) {
    suspend fun CoroutineScope.run() {
        if (!enabled.value) {
            // Only a disabled start resets progress; disabling mid-run leaves the last value.
            progress.floatValue = 0f
            return
        }
        // Fills from 0 to 1 over 3.5 seconds from the start time, updated once per frame
        while (enabled.value) {
            // After 1750 ms progress reads 0.5, and a start time in the future clamps it to 0.
            progress.floatValue = ((System.currentTimeMillis() - clock.longValue) / 3500.0)
                .coerceIn(0.0, 1.0)
                .toFloat()
            withFrameNanos { }
        }
    }

}
