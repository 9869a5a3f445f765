/*
 * Zeroes a nonzero counter after four seconds, but only if its value hasn't changed meanwhile.
 */
package app.ui

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

private class CounterResetJob(private val counter: MutableLongState) {
    suspend fun run() {
        val saved = counter.longValue
        if (saved == 0L) return
        delay(4000)
        if (counter.longValue == saved) counter.longValue = 0L
    }
}
