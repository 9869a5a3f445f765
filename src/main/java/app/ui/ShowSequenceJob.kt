/*
 * Resets both flags, then raises the first after 16 ms and the second 340 ms later.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun showSequenceJob(
    firstFlag: MutableState<Boolean>,
    secondFlag: MutableState<Boolean>,
) {
    firstFlag.value = false
    secondFlag.value = false
    delay(16)
    firstFlag.value = true
    delay(340)
    secondFlag.value = true
}
