/*
 * If the counter is positive, waits 1.2 seconds and then resets it to zero; a zero or negative
 * counter returns at once.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

class CounterResetCoroutine(
    private val counter: MutableIntState,
) {
    suspend operator fun invoke() {
        if (counter.intValue > 0) {
            delay(1200)
            counter.intValue = 0
        }
    }
}
