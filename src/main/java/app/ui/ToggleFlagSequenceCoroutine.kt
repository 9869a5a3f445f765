/*
 * Sets the first flag, waits 340 ms, then sets the second.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun toggleFlagSequence(firstFlag: MutableState<Boolean>, secondFlag: MutableState<Boolean>) {
    firstFlag.value = true
    delay(340)
    secondFlag.value = true
}
