/*
 * Refreshes a Compose time state once a minute, writing the current local time only while the
 * lifecycle is at least RESUMED.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.time.LocalDateTime
import kotlinx.coroutines.delay

/**
 * 时钟逐分钟滴答 suspend
 *
 * @param lifecycleOwner 仅在 RESUMED 及以上时更新时间
 */
suspend fun clockTicker(
    lifecycleOwner: LifecycleOwner,
    now: MutableState<LocalDateTime>,
) {
    while (true) {
        // The first update comes a full minute after the ticker starts, not immediately.
        delay(60000)
        if (lifecycleOwner.lifecycle.currentState >= Lifecycle.State.RESUMED) {
            now.value = LocalDateTime.now()
        }
    }
}
