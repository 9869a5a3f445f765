/*
 * Loops forever, adding 1 to the counter through IntStateHelper after each 60-second delay; only
 * cancellation ends it, and delay responds to it.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

class PeriodicTickCoroutine(
    private val counter: MutableIntState,
) {
    suspend operator fun invoke(): Nothing {
        // 每分钟触发一次
        while (true) {
            delay(60_000)
            IntStateHelper.add(1, counter)
        }
    }
}
