package app.ui

import androidx.compose.runtime.MutableLongState
import com.lordalor.app.data.RealtimeSocketManager as TypingIndicator
import kotlinx.coroutines.delay

class ClearStatusAfterDelay(
    private val lastSendState: MutableLongState
) {
    // Turns the typing status off again once no new input came in for a while.
    suspend operator fun invoke () {
        delay(2500L)
        // Zeroing the timestamp lets the next keystroke send the typing status at once.
        lastSendState.longValue = 0L
        TypingIndicator.sendTyping(false)
    }
}
