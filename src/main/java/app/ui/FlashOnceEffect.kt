package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class FlashOnceEffect(private val flashState: MutableState<Boolean>) {
    suspend operator fun invoke() {
        flashState.value = true
        // The flag stays true for 1500 ms, and it stays true if the coroutine is cancelled during
        // the delay.
        delay(1500)
        flashState.value = false
    }
}
