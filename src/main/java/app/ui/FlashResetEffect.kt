/*
 * If the flag is already false when called, this returns at once. Otherwise, after the delay it
 * writes false without checking the flag again.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** 闪现状态为 true 时，1600ms 后自动清除 */
class FlashResetEffect(private val flashState: MutableState<Boolean>) {
    suspend operator fun invoke() {
        if (flashState.value) {
            delay(1600)
            flashState.value = false
        }
    }
}
