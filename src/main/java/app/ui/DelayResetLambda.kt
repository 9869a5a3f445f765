/*
 * Suspending step that waits 220 ms and then resets progress to zero, but only if progress sits
 * strictly between zero and threshold.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayResetLambda(val threshold: Float, val progress: MutableFloatState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The range is checked once, before the delay. With threshold 1, a value of 0.4 is reset,
        // while 0 or 1.0 is left as is.
        if (progress.floatValue > 0f && progress.floatValue < threshold) {
            delay(220L)
            progress.floatValue = 0f
        }
    }
}
