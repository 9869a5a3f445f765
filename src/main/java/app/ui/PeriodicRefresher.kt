/*
 * Adds one to the counter every 30 seconds, with the first increase after one full wait, until the
 * coroutine is cancelled.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

/** 每 30 秒把计数加一,以触发刷新。 */
internal class PeriodicRefresher(private val state: MutableIntState) {
    suspend fun run() {
        while (true) {
            delay(30_000L)
            state.intValue += 1
        }
    }
}
