/*
 * Never returns on its own; the calling coroutine must be cancelled to stop it. After the first
 * delay, scale holds 1.06, then alternates with 0.97 every 3.5 seconds.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.delay

private suspend fun runScalePulse(scale: MutableFloatState) {
    // 第一次动画延迟 900ms
    delay(900)
    scale.floatValue = 1.06f
    delay(3500)
    while (true) {
        scale.floatValue = 0.97f
        delay(3500)
        scale.floatValue = 1.06f
        delay(3500)
    }
}
