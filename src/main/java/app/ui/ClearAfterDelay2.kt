/*
 * Clears a shown value after 1.7 seconds, but only when the counter is positive; otherwise the
 * value stays untouched.
 */
package app.ui

import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun <T> clearAfterDelay(counter: IntState, visible: MutableState<T?>) {
    if (counter.intValue > 0) {
        delay(1700)
        visible.value = null
    }
}
