/*
 * Sets a true flag back to false after 1.5 seconds.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private class FlagResetJob(private val flag: MutableState<Boolean>) {
    suspend fun run() {
        if (!flag.value) return
        delay(1500L)
        flag.value = false
    }
}
