/*
 * Turns the flag off for 320 ms, then back on.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun delayedBlink(blinkState: MutableState<Boolean>) {
    blinkState.value = false
    delay(320)
    blinkState.value = true
}
