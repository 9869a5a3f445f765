/*
 * Zeroes a nonzero AppStore.lastCheckin after 5.6 seconds, whatever value it holds by then.
 */
package app.ui

import com.lordalor.app.data.AppStore
import kotlinx.coroutines.delay

private class TimedCounterReset {
    suspend fun run() {
        if (AppStore.lastCheckin.longValue == 0L) return
        delay(5600L)
        AppStore.lastCheckin.longValue = 0L
    }
}
